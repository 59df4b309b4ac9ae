/*
 * View binding for the analysis and notes sheet. inflate creates the layout without attaching it,
 * adds it to a parent if asked, and hands the root to bind. bind finds the four required children
 * by id and builds the binding, and it throws, naming the view, when a child is missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;
import com.tellario.vision.R;

/**
 * Binding of the analysis / notes sheet: tabs over a pager, with a close button.
 */
public final class ArticleAnalysisNoteBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout closeLayout;

    @NonNull
    public final SlidingTabLayoutViewPager2 tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public ArticleAnalysisNoteBinding(@NonNull RelativeLayout rootLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout closeLayout,
            @NonNull SlidingTabLayoutViewPager2 tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.closeLayout = closeLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ArticleAnalysisNoteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout; the root is added to parent only when attachToParent is true. */
    @NonNull
    public static ArticleAnalysisNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the view. With true, inflate would return the
        // parent rather than the inflated root, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.dialog_article_analysis_note, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every child view; throws NullPointerException naming the first one that is missing. */
    @NonNull
    public static ArticleAnalysisNoteBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first leaves the id it tries in id. Breaking out of this labeled block
        // therefore tells the code after it which view was missing.
        missingId: {
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.close_layout;
            LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
            if (closeLayout == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            SlidingTabLayoutViewPager2 tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new ArticleAnalysisNoteBinding((RelativeLayout) rootView, contentLayout, closeLayout, tabLayout, viewPager);
        }
        // Example: if content_layout is found but close_layout is not, id still holds
        // close_layout's id, and the message ends with that id's full resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
