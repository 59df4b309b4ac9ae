/*
 * A single click listener whose action code picks one of four behaviours, each of which casts
 * target to the fragment type it expects. Code 0 opens a share dialog for the current moments
 * poster, 1 shares a mini program card, 2 shows a word prompt popup above the result list, and 3
 * toggles the vocabulary screen's edit mode; any other code does nothing. A target of the wrong
 * type for its code throws ClassCastException at the cast.
 */
package app.ui.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.popup.PopupConfig;
import app.share.poster.PosterTask;
import app.share2.WeChatShareHelper;
import toast.ToastUtils;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.h_2;
import com.tellario.vision.R;
import com.tellario.vision.databean.MomentsPosterBean;
import com.tellario.vision.ui.mine.share.dialog.ShareInvitePosterShareDialog;
import com.tellario.vision.ui.mine.share.fragment.ShapeInvitePosterFragment;
import com.tellario.vision.ui.mine.share.fragment.ShareInviteMomentsPosterFragment;
import com.tellario.vision.ui.mine.share.fragment.ShareInviteWechatGroupMaterialFragment;
import com.tellario.vision.ui.word.dialog.WordPromptPopupView;
import com.tellario.vision.ui.word.fragment.WordCollectAlbumFragment;
import com.tellario.vision.ui.word.fragment.WordRecentFavoritesFragment;
import com.tellario.vision.ui.word.fragment.WordSplitFragment;
import com.tellario.vision.ui.word.fragment.WordVocabularyFragment;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch taken in onClick; only the values 0 to 3 have behaviour.
     */
    public final int action;
    public final Object target;

    public ClickDispatcher(Object object, int type) {
        this.action = type;
        this.target = object;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: // 朋友圈分享
                ShareInviteMomentsPosterFragment fragment = (ShareInviteMomentsPosterFragment) target;
                // 需要判断页面索引及滚动的页面是否存在
                if (fragment.currentPage >= 0 && fragment.currentPage < fragment.pagerAdapter.fragments.size()) {
                    // The page to share comes from the pager's live current item, while the range
                    // check above used the currentPage value recorded by
                    // MomentsPosterPageListener.
                    int currentSelectedIndex = fragment.binding.viewPager.getCurrentItem();
                    // 根据页面索引获取当前是在存在的页面
                    Fragment page = null;
                    if (fragment.pagerAdapter != null && fragment.pagerAdapter.fragments.size() > currentSelectedIndex) {
                        page = fragment.pagerAdapter.getFragment(currentSelectedIndex);
                    }
                    // 当前创建时是否存在页面或创建的页面类型存在差别则直接跳过
                    if (page != null && page.getClass().getName().equals(ShapeInvitePosterFragment.class.getName())) {
                        // Only ShapeInvitePosterFragment pages reach this point; a missing page or
                        // a page of another class ends the click with no dialog and no message.
                        ShapeInvitePosterFragment thisFragment = (ShapeInvitePosterFragment) page;
                        MomentsPosterBean posterBean = thisFragment.poster;
                        // A page whose poster has not loaded yet gets a toast asking the user to
                        // go back and refresh, and no dialog is built.
                        if (posterBean == null) {
                            thisFragment.showToast("暂无相关数据，请返回刷新后重试");
                            return;
                        }
                        String imgUrl = posterBean.getImage_url();
                        String content = thisFragment.poster.getContent();
                        ShareInvitePosterShareDialog dialog = new ShareInvitePosterShareDialog(thisFragment.context, imgUrl);
                        // The poster's text and image URL go into a PosterTask bound to the page,
                        // which is registered as the dialog's share-operation listener.
                        dialog.setOnSentenceTextbookShareOperationListener(new PosterTask(
                                thisFragment,
                                content,
                                imgUrl,
                                12,
                                false
                        ));
                        PopupConfig config = new PopupConfig();
                        // Both back press and an outside touch close this dialog, and view mode
                        // stays off, unlike the word prompt in case 2.
                        config.closeOnBackPressed = config.closeOnTouchOutside = Boolean.TRUE;
                        config.isViewMode = false;
                        dialog.b = config;
                        dialog.q();
                    }
                } else {
                    fragment.showToast("数据异常，请刷新后重试");
                }
                break;
            case 1:
                // The mini program path and the share URL are each built from an invite-code
                // prefix passed through b_2.n.
                String path = androidx.constraintlayout.core.motion.key.b_2.n(
                        new StringBuilder("pages/index/index?invite_code="));
                String url = androidx.constraintlayout.core.motion.key.b_2.n(
                        new StringBuilder("https://invite.example/share_pc?invite_code="));
                ShareInviteWechatGroupMaterialFragment wechatFragment = (ShareInviteWechatGroupMaterialFragment) target;
                Context context = wechatFragment.context;
                // The title and the description both use the app name.
                String title = wechatFragment.getString(R.string.app_name);
                String description = wechatFragment.getString(R.string.app_name);
                // When canShareMiniProgram rejects the URL, the click does nothing and shows no
                // message.
                if (WeChatShareHelper.canShareMiniProgram(url)) {
                    Bitmap thumbnail = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share_word);
                    // decodeResource returns null when the drawable cannot be decoded; that case
                    // is reported by toast instead of sharing.
                    if (thumbnail == null) {
                        ToastUtils.show("分享缩略图无效");
                    } else {
                        WeChatShareHelper.shareMiniProgram(
                                0,          // 分享类型
                                title,      // 标题
                                description,// 描述
                                url,        // 分享链接
                                path,       // 小程序路径
                                thumbnail   // 缩略图
                        );
                    }
                }
                break;
            case 2: // 点击弹出窗显示内容
                WordSplitFragment wordSplit = (WordSplitFragment) target;
                // Without a loaded word bean the click is ignored.
                if (wordSplit.wordBean != null) {
                    // dismissPrompt runs before promptPopup is overwritten with the new popup.
                    wordSplit.dismissPrompt();
                    int heightPrompt = wordSplit.binding.resultList.getMeasuredHeight();
                    int adjustment = h_2.e(wordSplit.context, 15.0f);
                    int[] locatePointer = new int[2];
                    wordSplit.binding.resultList.getLocationOnScreen(locatePointer);
                    wordSplit.promptPopup = new WordPromptPopupView(
                            wordSplit.requireActivity(), wordSplit.wordBean.getWords(),
                            wordSplit.wordBean.getPhonetic()
                    );
                    wordSplit.requireActivity();
                    PopupConfig config = new PopupConfig();
                    // The prompt neither closes on back press nor draws a shadow, takes no focus,
                    // and is centred horizontally in view mode.
                    config.closeOnBackPressed = config.hasShadow = Boolean.FALSE;
                    config.requestFocus = false;
                    config.centerHorizontal = true;
                    config.position = 1;
                    config.isViewMode = true;
                    // This places the popup above the result list: with the list's top at screen y
                    // 800, a measured height of 300 and an adjustment of 45, offsetY is 800 - 300
                    // - 45 = 455.
                    config.offsetY = locatePointer[1] - heightPrompt - adjustment;
                    BasePopupView popup = wordSplit.promptPopup;
                    popup.b = config;
                    popup.q();
                }
                break;
            case 3: // 切换编辑状态
                WordVocabularyFragment vocabulary = (WordVocabularyFragment) target;
                // isInitialized serves as the edit-mode flag here, and true means editing.
                vocabulary.isInitialized = !vocabulary.isInitialized;
                vocabulary.binding.titleText.setText(
                        vocabulary.getString(vocabulary.isInitialized ? R.string.words_vocabulary_edit_completed : R.string.edit)
                );
                vocabulary.binding.titleText.setTextColor(
                        vocabulary.isInitialized ? Color.parseColor("#FF9300") : Color.BLACK
                );
                // While editing, both swiping between pages and tapping tabs are disabled, so the
                // user cannot switch tabs mid-edit.
                vocabulary.binding.viewPager.setUserInputEnabled(!vocabulary.isInitialized);
                vocabulary.binding.tabLayout.setTabIsClick(!vocabulary.isInitialized);
                // 设置编辑状态
                if (vocabulary.pageIndex == 0) {
                    // Only tabs 0 and 1 forward the flag to their child fragment; any other
                    // pageIndex changes the header alone.
                    WordRecentFavoritesFragment myCollect = (WordRecentFavoritesFragment) vocabulary.pagerAdapter.getFragment(vocabulary.pageIndex);
                    myCollect.setEditMode(vocabulary.isInitialized);
                } else if (vocabulary.pageIndex == 1) {
                    WordCollectAlbumFragment collectAlbum = (WordCollectAlbumFragment) vocabulary.pagerAdapter.getFragment(vocabulary.pageIndex);
                    collectAlbum.setEditMode(vocabulary.isInitialized);
                }
                break;
            default:
                // material's internal listener (the BottomSheetDialog's outside-touch cancel): the
                // served library runs its own copy; its private members can't be reached here.
                return;
        }
    }

}
