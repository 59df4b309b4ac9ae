/*
 * Reacts to an app bar's vertical offset in one of two ways, chosen by the mode given at
 * construction. Mode 0 tints the home toolbar's background according to how far the bar has
 * collapsed. Any other mode sets two flags on a nested-scroll animator. The target is cast to
 * match the mode, so a mismatched pair throws on the first offset change.
 */
package app.dispatch;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener;
import app.scroll.NestedScrollAnimator;
import app.ui.binding.HomeBinding;
import com.tellario.vision.ui.fragment.HomeFragment;

public final class HomeAppBarListener implements OnOffsetChangedListener {
    public final int mode;
    public final Object target;

    public HomeAppBarListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        boolean z;
        int currentMode = this.mode;
        Object obj = this.target;
        switch (currentMode) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) obj;
                if (homeFragment.isReady()) {
                    int totalScrollRange = appBarLayout.getTotalScrollRange();
                    // A zero scroll range means there is nothing to collapse, and this guard also
                    // avoids dividing by zero; in that case the color is left as it was.
                    if (totalScrollRange > 0) {
                        // The offset is 0 when the bar is fully expanded and -totalScrollRange
                        // when it is fully collapsed, so the fraction runs from 0 to 1; for
                        // example, offset -150 with range 300 gives 0.5.
                        float abs = (Math.abs(i) * 1.0f) / totalScrollRange;
                        // white toolbar whose alpha follows the collapse fraction
                        int channel = (int) (0.0f * abs + 255.0f);
                        int alpha = (int) (255.0f * abs + 0.0f);
                        ((HomeBinding) homeFragment.binding).toolbarContainer.setBackgroundColor(channel | (alpha << 24 | channel << 16 | channel << 8));
                        break;
                    }
                }
                break;
            default:
                NestedScrollAnimator nestedScrollAnimator = (NestedScrollAnimator) obj;
                // Nested scrolling stays enabled only while the offset is 0 or more, which means
                // the bar is fully expanded.
                if (i >= 0) {
                    z = true;
                } else {
                    z = false;
                }
                boolean collapsed = false;
                // Counts as collapsed once the upward offset reaches the whole range; for example,
                // range 300 with offset -300 gives 0.
                if (appBarLayout.getTotalScrollRange() + i <= 0) {
                    collapsed = true;
                }
                nestedScrollAnimator.nestedScrollEnabled = z;
                nestedScrollAnimator.flingEnabled = collapsed;
                return;
        }
    }
}
