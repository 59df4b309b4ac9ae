package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment pages of a (v1) ViewPager, one tab title per page, added in pairs so
 * {@code titles.get(i)} labels {@code fragments.get(i)}. Only the current page is resumed.
 * A screen that rebuilds its pages raises {@link #idOffset} first: the item ids change with it,
 * so the pager drops the old fragments instead of reusing them for the new pages.
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<CharSequence> titles = new ArrayList<>();
    /** Added to every page's item id; raised on each rebuild of the pages. */
    public long idOffset;

    public FragmentTabAdapter(@NonNull FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /** Adds a page with its tab title (call notifyDataSetChanged() afterwards). */
    public void addFragment(Fragment fragment, CharSequence title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /** {@link #addFragment} under the name some screens use. */
    public void addTab(Fragment fragment, CharSequence title) {
        addFragment(fragment, title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position >= 0 && position < titles.size() ? titles.get(position) : "";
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
