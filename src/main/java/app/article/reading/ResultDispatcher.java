/*
 * Handles the success replies of list and detail actions across several screens. Each mode casts
 * the stored target to its presenter or holder and reaches the concrete activity or fragment
 * through that presenter's view. The position field holds a per-mode integer: a list index for
 * removals and status updates, -1 for the user's own classmate work, an agreement type in modes 3
 * and 6, and a study status in mode 10. Most modes hide the progress indicator, and the list
 * actions toast the response message.
 */
package app.article.reading;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ArticleClassmateWorkListBean;
import com.tellario.vision.databean.ArticleClassmateWorkUserBean;
import com.tellario.vision.databean.DataBean;
import com.tellario.vision.databean.InviteUserPointsListBean;
import com.tellario.vision.databean.PointsMallOrderBean;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.event.ClassmateWorkEvent;
import com.tellario.vision.event.WordEvent;
import com.tellario.vision.ui.article.fragment.ArticleNotesListFragment;
import com.tellario.vision.ui.article.fragment.ArticleSpeakClassmateWorkListFragment;
import com.tellario.vision.ui.auxiliary.WebViewActivity;
import com.tellario.vision.ui.fragment.MineFragment;
import com.tellario.vision.ui.login.LoginActivity;
import com.tellario.vision.ui.mine.EquipmentManagementActivity;
import com.tellario.vision.ui.mine.share.ShareInviteFriendActivity;
import com.tellario.vision.ui.mine.share.ShareInvitePointsMallExchangeRecordActivity;
import com.tellario.vision.ui.word.WordDetailsActivity;
import com.tellario.vision.ui.word.fragment.WordClassifyCollectFragment;

import java.util.ArrayList;
import java.util.HashMap;

import contract.ArticleListView;
import contract.ArticleNotesView;
import app.article.reading.ClassmateWorkConsumer;
import app.ui.binding.ArticleNotesListBinding;
import databinding.WordDetailsBinding;
import org.greenrobot.eventbus.EventBus;
import functions.ResponseConsumer;
import loginpresenter.RoutingHolder;
import app.contract.LoginView;
import app.mine.presenter.EquipmentPresenter;
import app.mine.presenter.MinePresenter;
import W3.EquipmentView;
import app.mine.view.MineView;
import app.navigation.ActivityNavigator;
import progress.ProgressHelper;
import app.share.invite.ExchangeRecordPresenter;
import app.share.invite.InviteFriendPresenter;
import contract.ExchangeRecordView;
import contract.InviteFriendView;
import toast.ToastUtils;
import utils.EventPoster;
import app.util.StringUtil2;
import app.word.WordClassifyCollectHolder;
import app.word.WordDetailsPresenter;
import app.word.WordPresenter;
import wordview.ListenWordView;
import wordview.WordCollectView;
import wordview.WordPresenterView;

public final class ResultDispatcher implements ResponseConsumer, AccessibilityViewCommand {
    /**
     * There is no case 4, so a mode of 4 runs the default WordPresenter branch, as does any value
     * above 10 or below 0.
     */
    public final int mode;
    /**
     * Its type depends on the mode; a mismatched target throws ClassCastException at the first
     * cast.
     */
    public final Object target;
    /**
     * The index checks below accept 0 to size minus 1; in the removal modes an out-of-range index
     * changes nothing, but the toast is still shown.
     */
    public final int position;

    public ResultDispatcher(int position, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        // Shared by modes 3 and 6; it stays null unless both the response and its result are
        // non-null.
        TextBean textBean = null;
        switch (this.mode) {
            case 0:
                SubmitRequestHolder submitRequestHolder = (SubmitRequestHolder) this.target;
                BaseResponse baseResponse = (BaseResponse) obj;
                ArticleSpeakClassmateWorkListFragment articleSpeakClassmateWorkListFragment = (ArticleSpeakClassmateWorkListFragment) ((contract.ClassmateWorkView) submitRequestHolder.view);
                String classmateMessage = null;
                if (baseResponse != null) {
                    classmateMessage = baseResponse.getMsg();
                }
                // The list is only read in this mode, never changed.
                ArrayList itemList = articleSpeakClassmateWorkListFragment.itemList;
                ProgressHelper.hide();
                articleSpeakClassmateWorkListFragment.showToast(classmateMessage);
                int itemPosition = this.position;
                // An in-range index posts a ClassmateWorkEvent with that item's id and 1; for
                // example, position 2 in a 5-item list uses the id of item 2. Any other negative
                // value, or one that is too large, posts nothing.
                if (itemPosition >= 0 && itemPosition < itemList.size()) {
                    EventPoster.post(new ClassmateWorkEvent(((ArticleClassmateWorkListBean) itemList.get(itemPosition)).getId(), 1));
                } else if (itemPosition == -1) {
                    // -1 stands for the user's own work shown outside the list
                    ArticleClassmateWorkUserBean userWork = articleSpeakClassmateWorkListFragment.userBean;
                    // If there is no user work bean, nothing is posted.
                    if (userWork != null) {
                        EventPoster.post(new ClassmateWorkEvent(userWork.getId(), 1));
                    }
                }
                return;
            case 1:
                ArticleNotesHolder articleNotesHolder = (ArticleNotesHolder) this.target;
                BaseResponse notesResponse = (BaseResponse) obj;
                ArticleNotesListFragment articleNotesListFragment = (ArticleNotesListFragment) ((ArticleNotesView) articleNotesHolder.view);
                String notesMessage = null;
                if (notesResponse != null) {
                    notesMessage = notesResponse.getMsg();
                }
                ArrayList notes = articleNotesListFragment.notes;
                ProgressHelper.hide();
                articleNotesListFragment.showToast(notesMessage);
                int notePosition = this.position;
                // The note is removed at the index and that same index is notified; for example,
                // deleting position 1 of 3 leaves 2 notes and shifts the later rows up.
                if (notePosition >= 0 && notePosition < notes.size()) {
                    notes.remove(notePosition);
                    articleNotesListFragment.adapter.notifyItemRemoved(notePosition);
                }
                // Once no notes remain, the empty placeholder replaces the list; 0 is VISIBLE and
                // 8 is GONE.
                if (!StringUtil2.isListEmpty(notes)) {
                    ((ArticleNotesListBinding) articleNotesListFragment.binding).recyclerView.setVisibility(0);
                    ((RelativeLayout) ((ArticleNotesListBinding) articleNotesListFragment.binding).emptyContainer.rootLayout).setVisibility(8);
                    return;
                }
                ((ArticleNotesListBinding) articleNotesListFragment.binding).recyclerView.setVisibility(8);
                ((RelativeLayout) ((ArticleNotesListBinding) articleNotesListFragment.binding).emptyContainer.rootLayout).setVisibility(0);
                return;
            case 2:
                ClassmateWorksPresenter articleListPresenter = (ClassmateWorksPresenter) this.target;
                BaseResponse listResponse = (BaseResponse) obj;
                app.article.contract.ClassmateWorksView articleListView = (app.article.contract.ClassmateWorksView) articleListPresenter.view;
                String listMessage = null;
                if (listResponse != null) {
                    listMessage = listResponse.getMsg();
                }
                // The index and the server message are passed on unchanged, with no progress hide
                // and no local list change here.
                articleListView.onCollectFailed(this.position, listMessage);
                return;
            case 3:
                RoutingHolder routingHolder = (RoutingHolder) this.target;
                BaseResponse loginResponse = (BaseResponse) obj;
                LoginActivity loginActivity = (LoginActivity) ((LoginView) routingHolder.view);
                // The result is read as a DataBean whose data is the TextBean.
                if (!(loginResponse == null || loginResponse.getResult() == null)) {
                    textBean = (TextBean) ((DataBean) loginResponse.getResult()).getData();
                }
                loginActivity.getClass();
                ProgressHelper.hide();
                // Stored even when null, which replaces any earlier text; openAgreement runs only
                // when text is present and receives position.
                loginActivity.textBean = textBean;
                if (textBean != null) {
                    loginActivity.openAgreement(this.position);
                }
                return;
            case 5:
                EquipmentPresenter equipmentPresenter = (EquipmentPresenter) this.target;
                BaseResponse equipmentResponse = (BaseResponse) obj;
                EquipmentManagementActivity equipmentManagementActivity = (EquipmentManagementActivity) ((EquipmentView) equipmentPresenter.view);
                String equipmentMessage = null;
                if (equipmentResponse != null) {
                    equipmentMessage = equipmentResponse.getMsg();
                }
                ArrayList dataList = equipmentManagementActivity.dataList;
                ProgressHelper.hide();
                // This screen toasts through ToastUtils rather than through a fragment method.
                ToastUtils.show(equipmentMessage);
                int equipmentPosition = this.position;
                if (equipmentPosition >= 0 && equipmentPosition < dataList.size()) {
                    dataList.remove(equipmentPosition);
                    equipmentManagementActivity.adapter.notifyItemRemoved(equipmentPosition);
                }
                return;
            case 6:
                MinePresenter minePresenter = (MinePresenter) this.target;
                BaseResponse mineResponse = (BaseResponse) obj;
                MineFragment mineFragment = (MineFragment) ((MineView) minePresenter.view);
                if (!(mineResponse == null || mineResponse.getResult() == null)) {
                    textBean = (TextBean) ((DataBean) mineResponse.getResult()).getData();
                }
                int agreementType = this.position;
                mineFragment.getClass();
                ProgressHelper.hide();
                // Missing text only toasts a string resource and opens nothing.
                if (textBean == null) {
                    mineFragment.showToast(mineFragment.context.getString(2131886124));
                } else {
                    mineFragment.textBean = textBean;
                    HashMap hashMap = new HashMap();
                    hashMap.put("type", 2);
                    // Type 1 opens the disclaimer, 2 the registration agreement and 3 the privacy
                    // agreement, each with its URL field from the TextBean; any other value still
                    // opens WebViewActivity with only type 2 in the map.
                    if (agreementType == 1) {
                        hashMap.put("titleName", "免责声明");
                        hashMap.put("h5Url", mineFragment.textBean.getDisclaimer_text());
                    } else if (agreementType == 2) {
                        hashMap.put("titleName", "注册协议");
                        hashMap.put("h5Url", mineFragment.textBean.getRegister_text());
                    } else if (agreementType == 3) {
                        hashMap.put("titleName", "隐私协议");
                        hashMap.put("h5Url", mineFragment.textBean.getPrivate_text());
                    }
                    ActivityNavigator.start(mineFragment.context, hashMap, WebViewActivity.class);
                    return;
                }
                return;
            case 7:
                InviteFriendPresenter inviteFriendPresenter = (InviteFriendPresenter) this.target;
                BaseResponse inviteResponse = (BaseResponse) obj;
                ShareInviteFriendActivity shareInviteFriendActivity = (ShareInviteFriendActivity) ((InviteFriendView) inviteFriendPresenter.view);
                String inviteMessage = null;
                if (inviteResponse != null) {
                    inviteMessage = inviteResponse.getMsg();
                }
                ArrayList rewardList = shareInviteFriendActivity.rewardList;
                ProgressHelper.hide();
                int rewardPosition = this.position;
                // Status 2 is written into the local bean and only that row is rebound; the toast
                // comes after the list update.
                if (rewardPosition >= 0 && rewardPosition < rewardList.size()) {
                    ((InviteUserPointsListBean) rewardList.get(rewardPosition)).setReceive_status(2);
                    shareInviteFriendActivity.rewardAdapter.notifyItemChanged(rewardPosition);
                }
                ToastUtils.show(inviteMessage);
                return;
            case 8:
                ExchangeRecordPresenter exchangeRecordPresenter = (ExchangeRecordPresenter) this.target;
                BaseResponse exchangeResponse = (BaseResponse) obj;
                ShareInvitePointsMallExchangeRecordActivity shareInvitePointsMallExchangeRecordActivity = (ShareInvitePointsMallExchangeRecordActivity) ((ExchangeRecordView) exchangeRecordPresenter.view);
                String exchangeMessage = null;
                if (exchangeResponse != null) {
                    exchangeMessage = exchangeResponse.getMsg();
                }
                ArrayList items = shareInvitePointsMallExchangeRecordActivity.items;
                ProgressHelper.hide();
                int orderPosition = this.position;
                // Same pattern as the reward list: the order's status is set to 2 in place and a
                // single row is refreshed.
                if (orderPosition >= 0 && orderPosition < items.size()) {
                    ((PointsMallOrderBean) items.get(orderPosition)).setStatus(2);
                    shareInvitePointsMallExchangeRecordActivity.adapter.notifyItemChanged(orderPosition);
                }
                ToastUtils.show(exchangeMessage);
                return;
            case 9:
                WordClassifyCollectHolder wordClassifyCollectHolder = (WordClassifyCollectHolder) this.target;
                BaseResponse collectResponse = (BaseResponse) obj;
                WordClassifyCollectFragment wordClassifyCollectFragment = (WordClassifyCollectFragment) ((WordCollectView) wordClassifyCollectHolder.view);
                String collectMessage = null;
                if (collectResponse != null) {
                    collectMessage = collectResponse.getMsg();
                }
                // The fragment's collection list is cast to ArrayList so an item can be removed by
                // index.
                ArrayList collectItems = (ArrayList) wordClassifyCollectFragment.collectItems;
                ProgressHelper.hide();
                int collectPosition = this.position;
                if (collectPosition >= 0 && collectPosition < collectItems.size()) {
                    collectItems.remove(collectPosition);
                    wordClassifyCollectFragment.collectAdapter.notifyItemRemoved(collectPosition);
                }
                wordClassifyCollectFragment.showToast(collectMessage);
                return;
            case 10:
                WordDetailsPresenter wordDetailsPresenter = (WordDetailsPresenter) this.target;
                WordDetailsActivity wordDetailsActivity = (WordDetailsActivity) ((WordPresenterView) wordDetailsPresenter.view);
                // Here position is the new study status: it goes into the WordEvent with the word
                // id and into words_study_log_status, and then the buttons are redrawn. Both study
                // buttons are re-enabled whether or not a word is loaded.
                if (wordDetailsActivity.wordBean != null) {
                    EventBus.getDefault().post(new WordEvent(wordDetailsActivity.wordBean.getId(), this.position));
                    wordDetailsActivity.wordBean.setWords_study_log_status(this.position);
                    wordDetailsActivity.updateStudyStatusButtons();
                }
                ((WordDetailsBinding) wordDetailsActivity.binding).masteredButton.setEnabled(true);
                ((WordDetailsBinding) wordDetailsActivity.binding).learningButton.setEnabled(true);
                ProgressHelper.hide();
                return;
            default:
                // Only position is forwarded to onActionSuccess; the reply object is not read.
                WordPresenter wordPresenter = (WordPresenter) this.target;
                ((ListenWordView) wordPresenter.view).onActionSuccess(this.position);
                return;
        }
    }

    /**
     * Always reports the command as handled, without touching the view or the arguments.
     */
    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // material's internal listener (side sheet state command): the served library has no SideSheetBehavior; its members can't be reached here.
        return true;
    }
}
