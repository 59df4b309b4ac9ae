/*
 * Builds and holds typed references to the feedback form's views. inflate creates the layout and
 * passes its root to bind. bind looks up each child by id in a fixed order and either builds the
 * binding or throws on the first id it cannot find. The constructor then stores the views and sets
 * etContent and imageGrid on the same objects as content and imageChoiceView. getRoot returns the
 * root LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;
import com.tellario.vision.widget.imageGrid.NinePhotoChoiceView;

/**
 * Binding of the feedback form: type, text, images, WeChat id, submit.
 */
public final class ActivityFeedBackPushBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MyTitleView titleView;

    @NonNull
    public final LinearLayout styleLayout;

    @NonNull
    public final TextView questionLabel;

    @NonNull
    public final RecyclerView styleRecycler;

    @NonNull
    public final AppCompatEditText content;

    @NonNull
    public final NinePhotoChoiceView imageChoiceView;

    @NonNull
    public final AppCompatEditText wechatEdit;

    @NonNull
    public final TextView tipView;

    @NonNull
    public final ShapeTextView submitView;

    /** The same view as content, under the name some callers use. */
    @NonNull
    public final AppCompatEditText etContent;

    /** The same view as imageChoiceView, under the name some callers use. */
    @NonNull
    public final NinePhotoChoiceView imageGrid;

    public ActivityFeedBackPushBinding(@NonNull LinearLayout root,
            @NonNull MyTitleView titleView,
            @NonNull LinearLayout styleLayout,
            @NonNull TextView questionLabel,
            @NonNull RecyclerView styleRecycler,
            @NonNull AppCompatEditText content,
            @NonNull NinePhotoChoiceView imageChoiceView,
            @NonNull AppCompatEditText wechatEdit,
            @NonNull TextView tipView,
            @NonNull ShapeTextView submitView) {
        this.root = root;
        this.titleView = titleView;
        this.styleLayout = styleLayout;
        this.questionLabel = questionLabel;
        this.styleRecycler = styleRecycler;
        this.content = content;
        this.imageChoiceView = imageChoiceView;
        this.wechatEdit = wechatEdit;
        this.tipView = tipView;
        this.submitView = submitView;
        this.etContent = content;
        this.imageGrid = imageChoiceView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityFeedBackPushBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-specific layout params and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout; the root is added to parent only when attachToParent is true. */
    @NonNull
    public static ActivityFeedBackPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so inflate returns the layout's own root rather than
        // parent, while parent still supplies the layout params. The view is then added by hand,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_feed_back_push, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the inflated root, not parent, so the lookups search only the new layout.
        return bind(root);
    }

    /** Looks up every child view; throws NullPointerException naming the first one that is missing. */
    @NonNull
    public static ActivityFeedBackPushBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the view that was missing.
        int id;
        // Each null lookup breaks out of this block to the throw below; the block returns only
        // when all nine views are found. Example: if R.id.content is absent, id is R.id.content at
        // the break, and the message ends with that id's resource name.
        missingId: {
            id = R.id.title_view;
            MyTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.style_layout;
            LinearLayout styleLayout = ViewBindings.findChildViewById(rootView, id);
            if (styleLayout == null) {
                break missingId;
            }
            id = R.id.question_label;
            TextView questionLabel = ViewBindings.findChildViewById(rootView, id);
            if (questionLabel == null) {
                break missingId;
            }
            id = R.id.style_recycler;
            RecyclerView styleRecycler = ViewBindings.findChildViewById(rootView, id);
            if (styleRecycler == null) {
                break missingId;
            }
            id = R.id.content;
            AppCompatEditText content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.image_choice_view;
            NinePhotoChoiceView imageChoiceView = ViewBindings.findChildViewById(rootView, id);
            if (imageChoiceView == null) {
                break missingId;
            }
            id = R.id.wechat_edit;
            AppCompatEditText wechatEdit = ViewBindings.findChildViewById(rootView, id);
            if (wechatEdit == null) {
                break missingId;
            }
            id = R.id.tip_view;
            TextView tipView = ViewBindings.findChildViewById(rootView, id);
            if (tipView == null) {
                break missingId;
            }
            id = R.id.submit_view;
            ShapeTextView submitView = ViewBindings.findChildViewById(rootView, id);
            if (submitView == null) {
                break missingId;
            }
            // rootView itself is not looked up but cast, so a root that is not a LinearLayout
            // fails here with a ClassCastException.
            return new ActivityFeedBackPushBinding((LinearLayout) rootView, titleView, styleLayout, questionLabel, styleRecycler, content, imageChoiceView, wechatEdit, tipView, submitView);
        }
        // Reached only through a break; the resource name turns the numeric id into a readable one
        // for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
