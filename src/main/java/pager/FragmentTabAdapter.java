package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * {@link PayDialogBase} (fragment pages of a v1 ViewPager, one tab title per page) as the tab screens
 * use it. A screen that rebuilds its pages raises {@link #idOffset} first: the item ids change with
 * it, so the pager drops the old fragments instead of reusing them for the new pages.
 */
public class FragmentTabAdapter extends PayDialogBase {
    /** Added to every page's item id; raised on each rebuild of the pages. */
    public long idOffset;

    public FragmentTabAdapter(@NonNull FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /** {@link #addFragment} under the name some screens use. */
    public void addTab(Fragment fragment, CharSequence title) {
        addFragment(fragment, title);
    }

    /** Ids are shifted by idOffset (spaced far apart), so a rebuild never reuses an old page. */
    @Override
    public long getItemId(int position) {
        return (idOffset << 16) + position;
    }

    /** Pages no longer in the list are removed from the pager on notifyDataSetChanged(). */
    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
