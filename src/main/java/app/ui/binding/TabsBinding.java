/*
 * Binds the main screen's bottom navigation. inflate builds the activity_tabs layout, then bind
 * looks up fifteen child views by id and packs them, together with the root, into one holder of
 * final fields. Each of the five tabs is a LinearLayout holding an icon and a label, and the
 * fields keep that grouping. bind needs a tree whose root is a LinearLayout, because it casts
 * rootView. If an expected child is missing, bind stops at the first gap and throws, naming the id
 * that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;

/**
 * Binding of the main screen: the fragment container (R.id.fragment_container) and the five bottom tabs
 * (home, study, words, shop, mine), each an icon over a label.
 */
public final class TabsBinding implements ViewBinding {
    /**
     * Root of the inflated layout, cast from the view passed to bind.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout homeTab;

    @NonNull
    public final ImageView homeIcon;

    @NonNull
    public final ShapeTextView homeLabel;

    @NonNull
    public final LinearLayout studyTab;

    @NonNull
    public final ImageView studyIcon;

    @NonNull
    public final ShapeTextView studyLabel;

    @NonNull
    public final LinearLayout wordsTab;

    @NonNull
    public final ImageView wordsIcon;

    @NonNull
    public final ShapeTextView wordsLabel;

    @NonNull
    public final LinearLayout shopTab;

    @NonNull
    public final ImageView shopIcon;

    @NonNull
    public final ShapeTextView shopLabel;

    @NonNull
    public final LinearLayout mineTab;

    @NonNull
    public final ImageView mineIcon;

    @NonNull
    public final ShapeTextView mineLabel;

    public TabsBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout homeTab,
            @NonNull ImageView homeIcon,
            @NonNull ShapeTextView homeLabel,
            @NonNull LinearLayout studyTab,
            @NonNull ImageView studyIcon,
            @NonNull ShapeTextView studyLabel,
            @NonNull LinearLayout wordsTab,
            @NonNull ImageView wordsIcon,
            @NonNull ShapeTextView wordsLabel,
            @NonNull LinearLayout shopTab,
            @NonNull ImageView shopIcon,
            @NonNull ShapeTextView shopLabel,
            @NonNull LinearLayout mineTab,
            @NonNull ImageView mineIcon,
            @NonNull ShapeTextView mineLabel) {
        this.root = root;
        this.homeTab = homeTab;
        this.homeIcon = homeIcon;
        this.homeLabel = homeLabel;
        this.studyTab = studyTab;
        this.studyIcon = studyIcon;
        this.studyLabel = studyLabel;
        this.wordsTab = wordsTab;
        this.wordsIcon = wordsIcon;
        this.wordsLabel = wordsLabel;
        this.shopTab = shopTab;
        this.shopIcon = shopIcon;
        this.shopLabel = shopLabel;
        this.mineTab = mineTab;
        this.mineIcon = mineIcon;
        this.mineLabel = mineLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout; the root is added to parent only when attachToParent is true. */
    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false so that LayoutInflater returns the layout's own root;
        // passing true would make it return parent, and bind would then search the wrong tree. A
        // non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_tabs, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true.
            parent.addView(root);
        }
        // bind runs after any attach, so the lookup sees the same subtree either way.
        return bind(root);
    }

    /** Looks up every child view; throws NullPointerException naming the first one that is missing. */
    @NonNull
    public static TabsBinding bind(@NonNull View rootView) {
        // Holds the id most recently tried, so that when a lookup fails the code after the block
        // can name exactly that view.
        int id;
        // Labelled block: each failed lookup breaks out to the error path. Reaching the return
        // inside it means all fifteen views were found.
        missingId: {
            // Lookups go tab by tab, home to mine, with the tab first, then its icon, then its
            // label. The first null ends the search, so only the first missing id is reported. For
            // example, with both study_icon and shop_label absent, the message names study_icon.
            id = R.id.btnBottomNavHome;
            // findChildViewById searches the views below rootView, not rootView itself.
            LinearLayout homeTab = ViewBindings.findChildViewById(rootView, id);
            if (homeTab == null) {
                break missingId;
            }
            id = R.id.home_icon;
            ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
            if (homeIcon == null) {
                break missingId;
            }
            id = R.id.home_label;
            ShapeTextView homeLabel = ViewBindings.findChildViewById(rootView, id);
            if (homeLabel == null) {
                break missingId;
            }
            id = R.id.btnBottomNavMine;
            LinearLayout studyTab = ViewBindings.findChildViewById(rootView, id);
            if (studyTab == null) {
                break missingId;
            }
            id = R.id.study_icon;
            ImageView studyIcon = ViewBindings.findChildViewById(rootView, id);
            if (studyIcon == null) {
                break missingId;
            }
            id = R.id.study_label;
            ShapeTextView studyLabel = ViewBindings.findChildViewById(rootView, id);
            if (studyLabel == null) {
                break missingId;
            }
            id = R.id.btnBottomNavMine2;
            LinearLayout wordsTab = ViewBindings.findChildViewById(rootView, id);
            if (wordsTab == null) {
                break missingId;
            }
            id = R.id.words_icon;
            ImageView wordsIcon = ViewBindings.findChildViewById(rootView, id);
            if (wordsIcon == null) {
                break missingId;
            }
            id = R.id.words_label;
            ShapeTextView wordsLabel = ViewBindings.findChildViewById(rootView, id);
            if (wordsLabel == null) {
                break missingId;
            }
            id = R.id.btnBottomNavDiscovery;
            LinearLayout shopTab = ViewBindings.findChildViewById(rootView, id);
            if (shopTab == null) {
                break missingId;
            }
            id = R.id.shop_icon;
            ImageView shopIcon = ViewBindings.findChildViewById(rootView, id);
            if (shopIcon == null) {
                break missingId;
            }
            id = R.id.shop_label;
            ShapeTextView shopLabel = ViewBindings.findChildViewById(rootView, id);
            if (shopLabel == null) {
                break missingId;
            }
            id = R.id.btnBottomNavForum;
            LinearLayout mineTab = ViewBindings.findChildViewById(rootView, id);
            if (mineTab == null) {
                break missingId;
            }
            id = R.id.mine_icon;
            ImageView mineIcon = ViewBindings.findChildViewById(rootView, id);
            if (mineIcon == null) {
                break missingId;
            }
            id = R.id.mine_label;
            ShapeTextView mineLabel = ViewBindings.findChildViewById(rootView, id);
            if (mineLabel == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a LinearLayout. The
            // views found above are passed in the same order the constructor's parameters expect.
            return new TabsBinding((LinearLayout) rootView, homeTab, homeIcon, homeLabel, studyTab, studyIcon, studyLabel, wordsTab, wordsIcon, wordsLabel, shopTab, shopIcon, shopLabel, mineTab, mineIcon, mineLabel);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // It throws Resources.NotFoundException if the id is not a known resource.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
