/*
 * Toggles an edit mode from the title bar's right action, stored in activity.isLoaded. While it is
 * on, the right title turns #FF9300 with a different label, and swiping and tab clicks are
 * disabled on the outer pager and on the current inner pager. The list fragment on screen also
 * switches its adapter into edit mode and shows its content layout.
 */
package app.drametro.listeners;

import android.graphics.Color;
import android.view.View;

import com.tellario.vision.ui.mine.read.DrameTroActivity;
import com.tellario.vision.ui.mine.read.fragment.DrameTroListFragment;
import com.tellario.vision.ui.mine.read.fragment.DrameTroTypeFragment;

import titlebar.CloseListener;
import titlebar.ReadActionListener;

public final class DrameTroEditDelegate implements ReadActionListener, CloseListener {

    private final DrameTroActivity activity;

    public DrameTroEditDelegate(DrameTroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        activity.isLoaded = !activity.isLoaded;
        activity.binding.titleView.setRightTitleColor(activity.isLoaded ? Color.parseColor("#FF9300") : Color.BLACK);
        activity.binding.titleView.setRightTitle(activity.getString(activity.isLoaded ? 2131886190 : 2131886213));
        activity.binding.viewPager.setUserInputEnabled(!activity.isLoaded);
        activity.binding.tabLayout.setTabIsClick(!activity.isLoaded);
        // The index checks keep getFragment within the adapter's items. For an out-of-range page,
        // only the title and the outer pager change.
        if (activity.selectedPage >= 0 && activity.selectedPage < activity.pagerAdapter.items.size()) {
            var currentFragment = (DrameTroTypeFragment) activity.pagerAdapter.getFragment(activity.selectedPage);
            var isEdited = activity.isLoaded;
            // A fragment whose binding is still null gets no pager or tab changes, but its list
            // fragment is still updated.
            if (currentFragment.binding != null) {
                currentFragment.binding.viewPager.setUserInputEnabled(!isEdited);
                currentFragment.binding.tabLayout.setTabIsClick(!isEdited);
            }

            if (currentFragment.position >= 0 && currentFragment.position < currentFragment.tabAdapter.items.size()) {
                var listFragment = (DrameTroListFragment) currentFragment.tabAdapter.getFragment(currentFragment.position);
                listFragment.loading = isEdited;
                // Loading follows the edit flag, paging is stopped, and the empty text is
                // formatted with a count of 0.
                listFragment.hasMore = false;
                listFragment.binding.emptyText.setText(listFragment.getString(2131886707, 0));
                listFragment.binding.contentLayout.setVisibility(isEdited ? View.VISIBLE : View.GONE);
                listFragment.binding.backIcon.setImageResource(2131231209);
                if (listFragment.listAdapter != null) {
                    listFragment.listAdapter.editMode = isEdited;
                    // notifyDataSetChanged rebinds every row so the new editMode value takes
                    // effect.
                    listFragment.listAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void close() {
        activity.finish();
    }
}
