package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

/**
 * {@link FragmentTabAdapter} (fragment pages of a v1 ViewPager with tab titles) under the name the
 * classmate-works page uses.
 */
public class TabFragmentAdapter extends FragmentTabAdapter {
    public TabFragmentAdapter(@NonNull FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
