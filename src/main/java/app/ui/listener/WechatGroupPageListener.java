/*
 * Shows the fragment's bottom layout only on the fourth pager page; on every other page the layout
 * is set to GONE, so it also takes up no space.
 */
package app.ui.listener;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.tellario.vision.ui.mine.share.fragment.ShareInviteWechatGroupMaterialFragment;

public final class WechatGroupPageListener extends ViewPager2.OnPageChangeCallback {

    public final ShareInviteWechatGroupMaterialFragment fragment;

    public WechatGroupPageListener(ShareInviteWechatGroupMaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // 仅在第4页显示底部布局
        fragment.binding.bottomLayout.setVisibility(
                position == 3 ? View.VISIBLE : View.GONE);
    }

}
