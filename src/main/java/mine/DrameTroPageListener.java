/*
 * Keeps the fragment's position field equal to the ViewPager2 page last selected, updated on every
 * page-selected callback.
 */
package mine;

import androidx.viewpager2.widget.ViewPager2;

import com.tellario.vision.ui.mine.read.fragment.DrameTroTypeFragment;

public final class DrameTroPageListener extends ViewPager2.OnPageChangeCallback{

    public final DrameTroTypeFragment fragment;
    public DrameTroPageListener(DrameTroTypeFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onPageSelected(int position) {
        fragment.position = position;
    }
}
