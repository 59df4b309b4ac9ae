package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment pages of a (non-ViewPager2) ViewPager, one title per page.
 */
public class PayDialogBase extends FragmentPagerAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<CharSequence> titles = new ArrayList<>();
    /**
     * Bumped by a screen that replaces its pages: item ids carry it, so replaced pages get new
     * fragments instead of the ones cached for the old ids.
     */
    public int version;

    public PayDialogBase(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /** Adds a page with its title. */
    public void addFragment(Fragment fragment, CharSequence title) {
        fragments.add(fragment);
        titles.add(title);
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

    @Override
    public long getItemId(int position) {
        return ((long) version << 32) + position;
    }

    /** Every page is looked up again on notifyDataSetChanged (pages may have been replaced). */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
