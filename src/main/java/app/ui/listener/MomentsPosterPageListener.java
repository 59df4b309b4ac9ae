/*
 * Records each selected pager page into the fragment's currentPage, which ClickDispatcher checks
 * against the adapter size before sharing a poster.
 */
package app.ui.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.tellario.vision.ui.mine.share.fragment.ShareInviteMomentsPosterFragment;

public final class MomentsPosterPageListener extends ViewPager2.OnPageChangeCallback {

    public final ShareInviteMomentsPosterFragment fragment;

    public MomentsPosterPageListener(ShareInviteMomentsPosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // 切页后记录当前页面位置
        fragment.currentPage = position;
    }

}
