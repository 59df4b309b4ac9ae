/*
 * View binding for the read-along details page. The constructor first passes eight of its views to
 * ReadDetailsBinding, then stores all twenty-one views in fields of their own. It adds three alias
 * fields that point at the same seek bar, current time text and player view. It also looks up five
 * subtitle views by id under the root, and getRoot returns the outer LinearLayout.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.example.core.widget.view.MyTitleView;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

/**
 * Binding of the read-along details page (player, cover, controls).
 */
public final class MineReadDetailsBinding extends ReadDetailsBinding {
    /**
     * Root of the page layout and the view getRoot returns; the five subtitle views are searched
     * under it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final ShapeTextView leftButton;

    @NonNull
    public final ShapeTextView rightButton;

    @NonNull
    public final AppCompatImageView nextButton;

    @NonNull
    public final LinearLayout controlLayout;

    /**
     * Stored here and also handed to the superclass, so both refer to the same container.
     */
    @NonNull
    public final FrameLayout playerContainer;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final AppCompatImageView prevButton;

    @NonNull
    public final TextView currentTimeText;

    @NonNull
    public final AppCompatImageView playButton;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView totalTimeText;

    @NonNull
    public final ShapeLinearLayout infoLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final SuperPlayerView superPlayerView;

    @NonNull
    public final MyTitleView titleView;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView subtitleText;

    /** The same view as seekBar, under the name some callers use. */
    @NonNull
    public final SeekBar progressBar;

    /** The same view as currentTimeText, under the name some callers use. */
    @NonNull
    public final TextView timeText;

    /** The same view as superPlayerView, under the name some callers use. */
    @NonNull
    public final SuperPlayerView playerView;

    /** The same view as @, under the name some callers use. */
    @NonNull
    public final TextView enText;

    /** The same view as @, under the name some callers use. */
    @NonNull
    public final TextView zhText;

    /** The same view as @, under the name some callers use. */
    @NonNull
    public final LinearLayout largeSubtitleLayout;

    /** The same view as @, under the name some callers use. */
    @NonNull
    public final TextView enTextLarge;

    /** The same view as @, under the name some callers use. */
    @NonNull
    public final TextView zhTextLarge;

    public MineReadDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout actionLayout,
            @NonNull ShapeTextView leftButton,
            @NonNull ShapeTextView rightButton,
            @NonNull AppCompatImageView nextButton,
            @NonNull LinearLayout controlLayout,
            @NonNull FrameLayout playerContainer,
            @NonNull TextView descText,
            @NonNull TextView labelText,
            @NonNull AppCompatImageView prevButton,
            @NonNull TextView currentTimeText,
            @NonNull AppCompatImageView playButton,
            @NonNull SeekBar seekBar,
            @NonNull TextView totalTimeText,
            @NonNull ShapeLinearLayout infoLayout,
            @NonNull TextView nameText,
            @NonNull ShapeableImageView coverImage,
            @NonNull SuperPlayerView superPlayerView,
            @NonNull MyTitleView titleView,
            @NonNull TextView headerText,
            @NonNull TextView subtitleText) {
        // The superclass takes these views in its own order, which differs from this
        // constructor's. Swapping two arguments of the same type would still compile but would
        // bind the wrong views.
        super(rightButton, controlLayout, nameText, subtitleText, coverImage, superPlayerView, titleView, playerContainer);
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.nextButton = nextButton;
        this.controlLayout = controlLayout;
        this.playerContainer = playerContainer;
        this.descText = descText;
        this.labelText = labelText;
        this.prevButton = prevButton;
        this.currentTimeText = currentTimeText;
        this.playButton = playButton;
        this.seekBar = seekBar;
        this.totalTimeText = totalTimeText;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.coverImage = coverImage;
        this.superPlayerView = superPlayerView;
        this.titleView = titleView;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        // The alias fields hold the same objects, not copies, so a change made through progressBar
        // shows on seekBar.
        this.progressBar = seekBar;
        this.timeText = currentTimeText;
        this.playerView = superPlayerView;
        // Looked up under rootView at construction. findViewById returns null when the layout has
        // no view with this id, and the cast throws ClassCastException if the view found has
        // another type.
        this.enText = (TextView) rootView.findViewById(R.id.en_text);
        this.zhText = (TextView) rootView.findViewById(R.id.zh_text);
        // This one must be a LinearLayout; it is found the same way as the subtitle texts around
        // it.
        this.largeSubtitleLayout = (LinearLayout) rootView.findViewById(R.id.large_subtitle_layout);
        this.enTextLarge = (TextView) rootView.findViewById(R.id.en_text_large);
        this.zhTextLarge = (TextView) rootView.findViewById(R.id.zh_text_large);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
