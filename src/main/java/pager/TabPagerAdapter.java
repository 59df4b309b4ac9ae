package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab pages of a ViewPager2: one fragment and one tab title per page, added in pairs, so
 * {@code titles.get(i)} labels {@code fragments.get(i)}. {@link #pages} and {@link #items} are the
 * same list as {@link #fragments}.
 */
public class TabPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<Fragment> pages = fragments;
    public final List<Fragment> items = fragments;
    public final List<CharSequence> titles = new ArrayList<>();

    public TabPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    public TabPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    /** Adds a page with its tab title. */
    public void addFragment(Fragment fragment, CharSequence title) {
        fragments.add(fragment);
        titles.add(title);
        notifyItemInserted(fragments.size() - 1);
    }

    public void addTab(Fragment fragment, CharSequence title) {
        addFragment(fragment, title);
    }

    public void addPage(Fragment fragment, CharSequence title) {
        addFragment(fragment, title);
    }

    /** Replaces all pages and titles. */
    public void setData(List<? extends Fragment> newFragments, List<? extends CharSequence> newTitles) {
        fragments.clear();
        titles.clear();
        if (newFragments != null) {
            fragments.addAll(newFragments);
        }
        if (newTitles != null) {
            titles.addAll(newTitles);
        }
        notifyDataSetChanged();
    }

    public void setNewData(List<? extends Fragment> newFragments, List<? extends CharSequence> newTitles) {
        setData(newFragments, newTitles);
    }

    public void replaceData(List<? extends Fragment> newFragments, List<? extends CharSequence> newTitles) {
        setData(newFragments, newTitles);
    }

    /** The page fragment at index, or null when out of range. */
    public Fragment getFragment(int index) {
        return index >= 0 && index < fragments.size() ? fragments.get(index) : null;
    }

    /** The tab title at index, or "" when out of range. */
    public CharSequence getPageTitle(int index) {
        return index >= 0 && index < titles.size() ? titles.get(index) : "";
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /** Pages are identified by their fragment object, so replaced pages get new fragments. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment f : fragments) {
            if (System.identityHashCode(f) == itemId) {
                return true;
            }
        }
        return false;
    }
}
