package listener;

import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import app.util.SettingsStore;
import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Page listener of a sliding tab layout, or button of the listen practice-mode popup.
 */
public final class DatePickedListener extends ViewPager2.OnPageChangeCallback implements View.OnClickListener {
    /** Setting holding the index of the practice mode tapped last, until it is confirmed. */
    public static final String PENDING_KEY = "listenModelStylePending";

    public final Object owner;
    public final int kind;

    /** Follows the pager of a tab layout: the indicator slides and the page's tab is highlighted. */
    public DatePickedListener(SlidingTabLayoutViewPager2 layout) {
        this.owner = layout;
        this.kind = -1;
    }

    /** A button of the practice-mode popup: 0 closes it, 1 confirms the chosen mode. */
    public DatePickedListener(BasePopupView dialog, int kind) {
        this.owner = dialog;
        this.kind = kind;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (owner instanceof SlidingTabLayoutViewPager2) {
            SlidingTabLayoutViewPager2 layout = (SlidingTabLayoutViewPager2) owner;
            layout.currentTab = position;
            layout.pageOffset = positionOffset;
            layout.scrollToCurrentTab();
            layout.invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (owner instanceof SlidingTabLayoutViewPager2) {
            ((SlidingTabLayoutViewPager2) owner).highlightTab(position);
        }
    }

    @Override
    public void onClick(View v) {
        if (!(owner instanceof BasePopupView)) {
            return;
        }
        if (kind == 1) {
            // The mode tapped last (ListenTextModeCallback keeps it, the first card by default) is
            // stored by its index (0, 1, 2), as the listen screens read it.
            SettingsStore.putValue("listenModelStyle", SettingsStore.getInt(PENDING_KEY, 0));
        }
        ((BasePopupView) owner).dismiss();
    }
}
