/*
 * Binds the word read-aloud layout to typed fields. inflate builds the view tree and passes it to
 * bind, which checks twenty required children by id in a fixed order and gives them, with the
 * LinearLayout root, to the constructor. The constructor also fills alias fields that point at
 * some of those same views, and it looks up four more views by id under the root. getRoot returns
 * that root for display.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.tellario.vision.R;

/**
 * Binding of the word read-aloud page: the word, its phonetics (UK/US), translation, record and playback.
 */
public final class FragmentWordReadBinding implements ViewBinding {
    /**
     * Comes from casting the inflated root in bind. The constructor searches under it for the four
     * views that bind does not check.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout wordInfoLayout;

    @NonNull
    public final TextView wordText;

    @NonNull
    public final RecyclerView letterSplitList;

    @NonNull
    public final LinearLayout voiceLayout;

    /**
     * Typed ShapeLinearLayout here, while its alias enButton is typed LinearLayout. Code that
     * reads the alias sees only LinearLayout methods on the same object.
     */
    @NonNull
    public final ShapeLinearLayout enSymbolLayout;

    @NonNull
    public final TextView enSymbolText;

    @NonNull
    public final AppCompatImageView enVoiceIcon;

    /**
     * Needs only to be a LinearLayout, unlike en_symbol_layout. A ShapeLinearLayout in the layout
     * file also passes, since that class extends LinearLayout.
     */
    @NonNull
    public final LinearLayout usSymbolLayout;

    @NonNull
    public final TextView usSymbolText;

    @NonNull
    public final AppCompatImageView usVoiceIcon;

    @NonNull
    public final LinearLayout translateLayout;

    @NonNull
    public final TextView translateText;

    @NonNull
    public final RecyclerView feedbackList;

    @NonNull
    public final LinearLayout relatedIndicatorLayout;

    @NonNull
    public final RecyclerView relatedWordList;

    @NonNull
    public final LinearLayout playbackLayout;

    /**
     * Also exposed as playButton and playIcon. All three names refer to one view, so an image or
     * listener set through one shows up under the others.
     */
    @NonNull
    public final AppCompatImageView playbackIcon;

    /**
     * Shared with startButton and actionButton. Setting a click listener through any of these
     * names replaces one set through another, because a view keeps a single click listener.
     */
    @NonNull
    public final LinearLayout recordLayout;

    @NonNull
    public final AppCompatImageView recordIcon;

    /**
     * The same object as statusText, so text written under either name replaces text written under
     * the other.
     */
    @NonNull
    public final TextView recordText;

    /** The same view as enSymbolLayout, under the name some callers use. */
    @NonNull
    public final LinearLayout enButton;

    /** The same view as usSymbolLayout, under the name some callers use. */
    @NonNull
    public final LinearLayout usButton;

    /** The same view as playbackIcon, under the name some callers use. */
    @NonNull
    public final AppCompatImageView playButton;

    /** The same view as playbackIcon, under the name some callers use. */
    @NonNull
    public final AppCompatImageView playIcon;

    /** The same view as recordLayout, under the name some callers use. */
    @NonNull
    public final LinearLayout startButton;

    /** The same view as recordLayout, under the name some callers use. */
    @NonNull
    public final LinearLayout actionButton;

    /** The same view as recordText, under the name some callers use. */
    @NonNull
    public final TextView statusText;

    /** The same view as @, under the name some callers use. */
    @NonNull
    public final LinearLayout layoutResult;

    /** The same view as @, under the name some callers use. */
    @NonNull
    public final AppCompatImageView imageCover;

    /** The same view as @, under the name some callers use. */
    @NonNull
    public final TextView textLabel;

    /** The same view as @, under the name some callers use. */
    @NonNull
    public final TextView textStatus;

    /**
     * Takes the root and then the twenty children in the order bind supplies them. Many parameters
     * share a type, so a reordered call still compiles. The alias fields below copy references and
     * create no new views.
     */
    public FragmentWordReadBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout wordInfoLayout,
            @NonNull TextView wordText,
            @NonNull RecyclerView letterSplitList,
            @NonNull LinearLayout voiceLayout,
            @NonNull ShapeLinearLayout enSymbolLayout,
            @NonNull TextView enSymbolText,
            @NonNull AppCompatImageView enVoiceIcon,
            @NonNull LinearLayout usSymbolLayout,
            @NonNull TextView usSymbolText,
            @NonNull AppCompatImageView usVoiceIcon,
            @NonNull LinearLayout translateLayout,
            @NonNull TextView translateText,
            @NonNull RecyclerView feedbackList,
            @NonNull LinearLayout relatedIndicatorLayout,
            @NonNull RecyclerView relatedWordList,
            @NonNull LinearLayout playbackLayout,
            @NonNull AppCompatImageView playbackIcon,
            @NonNull LinearLayout recordLayout,
            @NonNull AppCompatImageView recordIcon,
            @NonNull TextView recordText) {
        this.rootLayout = rootLayout;
        this.wordInfoLayout = wordInfoLayout;
        this.wordText = wordText;
        this.letterSplitList = letterSplitList;
        this.voiceLayout = voiceLayout;
        this.enSymbolLayout = enSymbolLayout;
        this.enSymbolText = enSymbolText;
        this.enVoiceIcon = enVoiceIcon;
        this.usSymbolLayout = usSymbolLayout;
        this.usSymbolText = usSymbolText;
        this.usVoiceIcon = usVoiceIcon;
        this.translateLayout = translateLayout;
        this.translateText = translateText;
        this.feedbackList = feedbackList;
        this.relatedIndicatorLayout = relatedIndicatorLayout;
        this.relatedWordList = relatedWordList;
        this.playbackLayout = playbackLayout;
        this.playbackIcon = playbackIcon;
        this.recordLayout = recordLayout;
        this.recordIcon = recordIcon;
        this.recordText = recordText;
        this.enButton = enSymbolLayout;
        this.usButton = usSymbolLayout;
        this.playButton = playbackIcon;
        this.playIcon = playbackIcon;
        this.startButton = recordLayout;
        this.actionButton = recordLayout;
        this.statusText = recordText;
        // These four are found with findViewById when the object is built, and bind never checks
        // them. Each holds whatever that search under rootLayout returns, which is null when no
        // view has the id. A view of another class with the id throws ClassCastException at the
        // cast.
        this.layoutResult = (LinearLayout) rootLayout.findViewById(R.id.layout_result);
        this.imageCover = (AppCompatImageView) rootLayout.findViewById(R.id.image_cover_alias);
        this.textLabel = (TextView) rootLayout.findViewById(R.id.text_label_alias);
        this.textStatus = (TextView) rootLayout.findViewById(R.id.text_status_alias);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attach, so the root's layout parameters are not resolved
     * against a parent.
     */
    @NonNull
    public static FragmentWordReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout; the root is added to parent only when attachToParent is true. */
    @NonNull
    public static FragmentWordReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attach and adds the view by hand only when attachToParent is
        // true. In that case parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_word_read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every child view; throws NullPointerException naming the first one that is missing. */
    @NonNull
    public static FragmentWordReadBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id set to the missing view. For example, if
        // en_voice_icon is absent, the six lookups before it pass, id is R.id.en_voice_icon at the
        // break, and the thirteen later ids are never searched.
        missingId: {
            id = R.id.word_info_layout;
            LinearLayout wordInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (wordInfoLayout == null) {
                break missingId;
            }
            id = R.id.word_text;
            TextView wordText = ViewBindings.findChildViewById(rootView, id);
            if (wordText == null) {
                break missingId;
            }
            id = R.id.letter_split_list;
            RecyclerView letterSplitList = ViewBindings.findChildViewById(rootView, id);
            if (letterSplitList == null) {
                break missingId;
            }
            id = R.id.voice_layout;
            LinearLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
            if (voiceLayout == null) {
                break missingId;
            }
            id = R.id.en_symbol_layout;
            // findChildViewById is generic, so assigning its result to ShapeLinearLayout inserts a
            // cast. A view with this id of another class throws ClassCastException instead of
            // reaching the missing-view message.
            ShapeLinearLayout enSymbolLayout = ViewBindings.findChildViewById(rootView, id);
            if (enSymbolLayout == null) {
                break missingId;
            }
            id = R.id.en_symbol_text;
            TextView enSymbolText = ViewBindings.findChildViewById(rootView, id);
            if (enSymbolText == null) {
                break missingId;
            }
            id = R.id.en_voice_icon;
            AppCompatImageView enVoiceIcon = ViewBindings.findChildViewById(rootView, id);
            if (enVoiceIcon == null) {
                break missingId;
            }
            id = R.id.us_symbol_layout;
            LinearLayout usSymbolLayout = ViewBindings.findChildViewById(rootView, id);
            if (usSymbolLayout == null) {
                break missingId;
            }
            id = R.id.us_symbol_text;
            TextView usSymbolText = ViewBindings.findChildViewById(rootView, id);
            if (usSymbolText == null) {
                break missingId;
            }
            id = R.id.us_voice_icon;
            AppCompatImageView usVoiceIcon = ViewBindings.findChildViewById(rootView, id);
            if (usVoiceIcon == null) {
                break missingId;
            }
            id = R.id.translate_layout;
            LinearLayout translateLayout = ViewBindings.findChildViewById(rootView, id);
            if (translateLayout == null) {
                break missingId;
            }
            id = R.id.translate_text;
            TextView translateText = ViewBindings.findChildViewById(rootView, id);
            if (translateText == null) {
                break missingId;
            }
            id = R.id.feedback_list;
            RecyclerView feedbackList = ViewBindings.findChildViewById(rootView, id);
            if (feedbackList == null) {
                break missingId;
            }
            id = R.id.related_indicator_layout;
            LinearLayout relatedIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (relatedIndicatorLayout == null) {
                break missingId;
            }
            id = R.id.related_word_list;
            RecyclerView relatedWordList = ViewBindings.findChildViewById(rootView, id);
            if (relatedWordList == null) {
                break missingId;
            }
            id = R.id.playback_layout;
            LinearLayout playbackLayout = ViewBindings.findChildViewById(rootView, id);
            if (playbackLayout == null) {
                break missingId;
            }
            id = R.id.playback_icon;
            AppCompatImageView playbackIcon = ViewBindings.findChildViewById(rootView, id);
            if (playbackIcon == null) {
                break missingId;
            }
            id = R.id.record_layout;
            LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordLayout == null) {
                break missingId;
            }
            id = R.id.record_icon;
            AppCompatImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
            if (recordIcon == null) {
                break missingId;
            }
            id = R.id.record_text;
            TextView recordText = ViewBindings.findChildViewById(rootView, id);
            if (recordText == null) {
                break missingId;
            }
            // Reached only after all twenty lookups succeed. The root cast needs the layout's top
            // element to be a LinearLayout.
            return new FragmentWordReadBinding((LinearLayout) rootView, wordInfoLayout, wordText, letterSplitList, voiceLayout, enSymbolLayout, enSymbolText, enVoiceIcon, usSymbolLayout, usSymbolText, usVoiceIcon, translateLayout, translateText, feedbackList, relatedIndicatorLayout, relatedWordList, playbackLayout, playbackIcon, recordLayout, recordIcon, recordText);
        }
        // Converts the numeric id left by the break into its resource name, so the exception names
        // the first required view that was missing.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
