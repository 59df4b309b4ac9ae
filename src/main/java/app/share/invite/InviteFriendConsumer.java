/*
 * Writes three kinds of result into ShareInviteFriendActivity: points-mall goods (kind 0), invite
 * reward tiers (kind 2) and the invite page texts (kind 4). Kinds 1, 3 and 5, and any other value,
 * pass the error message to the activity's onRequestError, using an empty string for a null
 * throwable. Success branches read the activity from the presenter's view when the value arrives.
 * The reward branch leaves the invited-user count in the activity's currentPage field, and the
 * reward hint is computed from that field.
 */
package app.share.invite;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.InvitePageDataBean;
import com.tellario.vision.databean.InvitePageRandTextBean;
import com.tellario.vision.databean.InviteUserPointsBean;
import com.tellario.vision.databean.InviteUserPointsListBean;
import com.tellario.vision.databean.PointsMallBean;
import com.tellario.vision.ui.mine.share.ShareInviteFriendActivity;

import java.util.ArrayList;

import app.share2.AdapterUpdates;
import contract.InviteFriendView;
import app.ui.binding.ActivityInviteFriendBinding;
import functions.ResponseConsumer;
import progress.ProgressHelper;
import app.util.StringUtil2;

public final class InviteFriendConsumer implements ResponseConsumer {
    public final int kind;
    public final InviteFriendPresenter presenter;

    public InviteFriendConsumer(InviteFriendPresenter inviteFriendPresenter, int i) {
        this.kind = i;
        this.presenter = inviteFriendPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // kinds 0, 2 and 4 handle responses (goods, reward points, page data); the others handle errors
        switch (this.kind) {
            case 0:
                BaseResponse baseResponse = (BaseResponse) obj;
                InviteFriendView inviteFriendView = (InviteFriendView) this.presenter.view;
                PointsMallBean pointsMallBean = baseResponse != null ? (PointsMallBean) baseResponse.getResult() : null;
                ShareInviteFriendActivity shareInviteFriendActivity = (ShareInviteFriendActivity) inviteFriendView;
                // arrayList refers to the activity's friendList itself, and goodsLayout is shown
                // only when that list is non-empty after AdapterUpdates runs.
                ArrayList arrayList = shareInviteFriendActivity.friendList;
                ArrayList list = new ArrayList<>();
                // Each link of the chain is checked, so a missing bean, goods list or data field
                // yields an empty list rather than an exception.
                if (pointsMallBean != null && pointsMallBean.getGoodsList() != null && !StringUtil2.isListEmpty(pointsMallBean.getGoodsList().getData())) {
                    list.addAll(pointsMallBean.getGoodsList().getData());
                }
                // The page is passed as the fixed value 1 here, whatever the activity's state.
                AdapterUpdates.updateItems(shareInviteFriendActivity.friendAdapter, arrayList, list, 1);
                if (!StringUtil2.isListEmpty(arrayList)) {
                    ((ActivityInviteFriendBinding) shareInviteFriendActivity.binding).goodsLayout.setVisibility(0);
                } else {
                    ((ActivityInviteFriendBinding) shareInviteFriendActivity.binding).goodsLayout.setVisibility(8);
                }
                ProgressHelper.dismiss();
                return;
            // Every error kind ends in the activity's onRequestError, and the progress dialog is
            // not touched in this class on that path.
            case 1:
                Throwable th = (Throwable) obj;
                InviteFriendView inviteFriendView2 = (InviteFriendView) this.presenter.view;
                String message = th != null ? th.getMessage() : "";
                ((ShareInviteFriendActivity) inviteFriendView2).onRequestError(message);
                return;
            case 2:
                BaseResponse baseResponse2 = (BaseResponse) obj;
                InviteFriendView inviteFriendView3 = (InviteFriendView) this.presenter.view;
                InviteUserPointsBean inviteUserPointsBean = baseResponse2 != null ? (InviteUserPointsBean) baseResponse2.getResult() : null;
                ShareInviteFriendActivity shareInviteFriendActivity2 = (ShareInviteFriendActivity) inviteFriendView3;
                ArrayList arrayList2 = shareInviteFriendActivity2.rewardList;
                // currentPage is reset to 0 first, so with a null response every tier counts from
                // zero invited users.
                shareInviteFriendActivity2.currentPage = 0;
                ArrayList list2 = new ArrayList<>();
                if (inviteUserPointsBean != null) {
                    // Here currentPage takes the invited-user count from the response, and the
                    // hint below subtracts that count from each tier's target.
                    shareInviteFriendActivity2.currentPage = inviteUserPointsBean.getInvite_user_num();
                    if (!StringUtil2.isListEmpty(inviteUserPointsBean.getList())) {
                        list2.addAll(inviteUserPointsBean.getList());
                    }
                }
                AdapterUpdates.updateItems(shareInviteFriendActivity2.rewardAdapter, arrayList2, list2, 1);
                ((ActivityInviteFriendBinding) shareInviteFriendActivity2.binding).rewardRecyclerView.post(new com.tencent.liteav.demo.superplayer.model.b_2(shareInviteFriendActivity2, 2));
                // The hint comes from the first tier whose receive_status is 0. If no tier has
                // that status, the hint keeps whatever text it showed before.
                if (!StringUtil2.isListEmpty(arrayList2)) {
                    int size = arrayList2.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        if (((InviteUserPointsListBean) arrayList2.get(i3)).getReceive_status() == 0) {
                            int invite_user_num = ((InviteUserPointsListBean) arrayList2.get(i3)).getInvite_user_num();
                            String points = ((InviteUserPointsListBean) arrayList2.get(i3)).getPoints();
                            // Remaining invites are clamped at 0: a tier of 5 with 3 invited gives
                            // "2", and with 7 invited it gives "0".
                            String valueOf = String.valueOf(Math.max(invite_user_num - shareInviteFriendActivity2.currentPage, 0));
                            String str = "还差" + valueOf + "人即可领取" + points + "积分";
                            SpannableString spannableString = new SpannableString(str);
                            // The span starts at index 2, just after the two-character prefix, and
                            // covers exactly the digits of the count: "2" gives [2, 3), and "12"
                            // gives [2, 4). 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FC475C")), 2, valueOf.length() + 2, 33);
                            ((ActivityInviteFriendBinding) shareInviteFriendActivity2.binding).rewardHintText.setText(spannableString);
                            break;
                        }
                    }
                }
                ((ActivityInviteFriendBinding) shareInviteFriendActivity2.binding).refreshLayout.finishRefresh();
                return;
            case 3:
                Throwable th2 = (Throwable) obj;
                InviteFriendView inviteFriendView4 = (InviteFriendView) this.presenter.view;
                String message2 = th2 != null ? th2.getMessage() : "";
                ((ShareInviteFriendActivity) inviteFriendView4).onRequestError(message2);
                return;
            case 4:
                BaseResponse baseResponse3 = (BaseResponse) obj;
                InviteFriendView inviteFriendView5 = (InviteFriendView) this.presenter.view;
                InvitePageDataBean invitePageDataBean = baseResponse3 != null ? (InvitePageDataBean) baseResponse3.getResult() : null;
                ShareInviteFriendActivity shareInviteFriendActivity3 = (ShareInviteFriendActivity) inviteFriendView5;
                shareInviteFriendActivity3.pageData = invitePageDataBean;
                // The records are cleared before the null check, so a null page response leaves
                // them empty and the texts unchanged.
                shareInviteFriendActivity3.inviteRecords.clear();
                InvitePageDataBean invitePageDataBean2 = shareInviteFriendActivity3.pageData;
                if (invitePageDataBean2 == null) {
                    ProgressHelper.dismiss();
                    return;
                }
                String text1 = invitePageDataBean2.getText1();
                SpannableString spannableString2 = new SpannableString(text1);
                int indexOf = text1.indexOf("新同学首次");
                // The highlight covers the five characters of the searched phrase at its first
                // occurrence. -65536 is ARGB 0xFFFF0000, and flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
                if (indexOf != -1) {
                    spannableString2.setSpan(new ForegroundColorSpan(-65536), indexOf, indexOf + 5, 17);
                }
                ((ActivityInviteFriendBinding) shareInviteFriendActivity3.binding).firstText.setText(spannableString2);
                ((ActivityInviteFriendBinding) shareInviteFriendActivity3.binding).directNumText.setText(String.valueOf(shareInviteFriendActivity3.pageData.getDirectNum()));
                ((ActivityInviteFriendBinding) shareInviteFriendActivity3.binding).allPointsText.setText(String.valueOf(shareInviteFriendActivity3.pageData.getAll_points()));
                ((ActivityInviteFriendBinding) shareInviteFriendActivity3.binding).secondText.setText(shareInviteFriendActivity3.pageData.getText2());
                ((ActivityInviteFriendBinding) shareInviteFriendActivity3.binding).thirdText.setText(shareInviteFriendActivity3.pageData.getText3());
                // All rand_text entries go into inviteRecords, but only the first entry's text is
                // put into randText. activeText is then parsed with Html.fromHtml flag 63,
                // FROM_HTML_MODE_COMPACT.
                if (!StringUtil2.isListEmpty(shareInviteFriendActivity3.pageData.getRand_text())) {
                    shareInviteFriendActivity3.inviteRecords.addAll(shareInviteFriendActivity3.pageData.getRand_text());
                    ((ActivityInviteFriendBinding) shareInviteFriendActivity3.binding).randText.setText(((InvitePageRandTextBean) shareInviteFriendActivity3.pageData.getRand_text().get(0)).getText());
                }
                ((ActivityInviteFriendBinding) shareInviteFriendActivity3.binding).activeText.setText(Html.fromHtml(shareInviteFriendActivity3.pageData.getActive_text(), 63));
                // The progress dialog is dismissed here and in the goods branch, while the reward
                // branch only ends the pull-to-refresh.
                ProgressHelper.dismiss();
                return;
            case 5:
                Throwable th3 = (Throwable) obj;
                InviteFriendView inviteFriendView6 = (InviteFriendView) this.presenter.view;
                String message3 = th3 != null ? th3.getMessage() : "";
                ((ShareInviteFriendActivity) inviteFriendView6).onRequestError(message3);
                return;
            default:
                Throwable th4 = (Throwable) obj;
                InviteFriendView inviteFriendView7 = (InviteFriendView) this.presenter.view;
                String message4 = th4 != null ? th4.getMessage() : "";
                ((ShareInviteFriendActivity) inviteFriendView7).onRequestError(message4);
                return;
        }
    }
}
