/*
 * Turns the results of the settings-screen requests into screen updates, with caseId choosing the
 * branch inside one accept method. MineSettingPresenter builds instances with fixed ids: 0 and 1
 * for the user-info request, 2 and 3 for the logout call, and 4 for the error side of the
 * agreement-text request. Each branch that reads the view casts the presenter's view to
 * MineSettingActivity, so the presenter must be attached to that activity. Every branch dismisses
 * the progress dialog before it shows anything.
 */
package app.mine.presenter;

import toast.ToastUtils;

import app.util.ImageLoader;
import app.util.StringUtil2;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.R;
import com.tellario.vision.databean.UserBean;
import com.tellario.vision.event.NotificationEvent;
import com.tellario.vision.ui.mine.setting.MineSettingActivity;
import com.tencent.mmkv.MMKV;

import app.share2.UserCacheHelper;
import app.share2.UserSession;

import app.ui.binding.MineSettingBinding;

import progress.ProgressHelper;

import app.tag.TaggedValue;

import a5.b_2;

public final class MineSettingConsumer implements b_2 {
    // Selects which of the presenter's callbacks this consumer handles
    public final int caseId;
    public final MineSettingPresenter presenter;

    public MineSettingConsumer(MineSettingPresenter mineSettingPresenter, int i) {
        this.caseId = i;
        this.presenter = mineSettingPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseId) {
            case 0:
                // userInfo on the activity is overwritten even when the response is null, so a
                // failed load clears any user loaded earlier.
                UserBean userBean = null;
                BaseResponse baseResponse = (BaseResponse) obj;
                MineSettingActivity mineSettingActivity = (MineSettingActivity) this.presenter.view;
                if (baseResponse != null) {
                    userBean = (UserBean) baseResponse.getResult();
                }
                mineSettingActivity.userInfo = userBean;
                if (mineSettingActivity.userInfo != null) {
                    new UserCacheHelper().saveUserInfo(mineSettingActivity.userInfo);
                    ((MineSettingBinding) mineSettingActivity.binding).tvMobile.setText((StringUtil2.isBlank(mineSettingActivity.userInfo.getMobile()) || mineSettingActivity.userInfo.getMobile().contains("@")) ? "" : mineSettingActivity.userInfo.getMobile());
                    ((MineSettingBinding) mineSettingActivity.binding).tvEmail.setText(StringUtil2.isBlank(mineSettingActivity.userInfo.getEmail()) ? "" : mineSettingActivity.userInfo.getEmail());
                    ((MineSettingBinding) mineSettingActivity.binding).tvBindMobile.setText((StringUtil2.isBlank(mineSettingActivity.userInfo.getMobile()) || mineSettingActivity.userInfo.getMobile().contains("@")) ? "绑定手机号" : "更换手机号");
                    ((MineSettingBinding) mineSettingActivity.binding).mobileItem.setVisibility((StringUtil2.isBlank(mineSettingActivity.userInfo.getMobile()) || mineSettingActivity.userInfo.getMobile().contains("@")) ? 8 : 0);
                    ((MineSettingBinding) mineSettingActivity.binding).mobileArrow.setVisibility((StringUtil2.isBlank(mineSettingActivity.userInfo.getMobile()) || mineSettingActivity.userInfo.getMobile().contains("@")) ? 8 : 0);
                    ((MineSettingBinding) mineSettingActivity.binding).mobileDivider.setVisibility((StringUtil2.isBlank(mineSettingActivity.userInfo.getMobile()) || mineSettingActivity.userInfo.getMobile().contains("@")) ? 8 : 0);
                    // The avatar path goes through StringUtil2.toCloudUrl before loading. Below
                    // it, the user id falls back to the numeric id when show_user_id is blank (id
                    // 1024 shows "1024"), gender 1 gives the male label and any other value the
                    // female label, and the email row is hidden when the email is blank.
                    ImageLoader.INSTANCE.loadActivityImage(mineSettingActivity.activity, StringUtil2.toCloudUrl(mineSettingActivity.userInfo.getAvatar()), ((MineSettingBinding) mineSettingActivity.binding).ivAvatar);
                    ((MineSettingBinding) mineSettingActivity.binding).tvNickname.setText(StringUtil2.isBlank(mineSettingActivity.userInfo.getNickname()) ? "" : mineSettingActivity.userInfo.getNickname());
                    ((MineSettingBinding) mineSettingActivity.binding).tvBio.setText(StringUtil2.isBlank(mineSettingActivity.userInfo.getBio()) ? "" : mineSettingActivity.userInfo.getBio());
                    ((MineSettingBinding) mineSettingActivity.binding).tvUserId.setText(StringUtil2.isBlank(mineSettingActivity.userInfo.getShow_user_id()) ? mineSettingActivity.userInfo.getId() + "" : mineSettingActivity.userInfo.getShow_user_id());
                    ((MineSettingBinding) mineSettingActivity.binding).tvGender.setText(mineSettingActivity.userInfo.getGender() == 1 ? "男" : "女");
                    ((MineSettingBinding) mineSettingActivity.binding).emailItem.setVisibility(StringUtil2.isBlank(mineSettingActivity.userInfo.getEmail()) ? 8 : 0);
                    ProgressHelper.dismiss();
                } else {
                    // Reached when the response or its result is null; the toast uses the
                    // activity's api_error string.
                    ProgressHelper.dismiss();
                    ToastUtils.show(mineSettingActivity.getString(R.string.api_error));
                }
                return;
            case 1:
                Throwable th = (Throwable) obj;
                // A null throwable gives an empty toast text instead of a NullPointerException.
                String message = th != null ? th.getMessage() : "";
                ProgressHelper.dismiss();
                ToastUtils.show(message);
                return;
            case 2:
                MineSettingActivity mineSettingActivity3 = (MineSettingActivity) this.presenter.view;
                ProgressHelper.dismiss();
                // On logout success, clears the cached login, removes "userId" from the MMKV store
                // with ID "first", passes NotificationEvent(7) and TaggedValue(2) to v6.e.c().g,
                // and closes the activity only after all of these steps.
                new UserCacheHelper().clearLoginCache();
                new UserSession();
                MMKV.mmkvWithID("first").removeValueForKey("userId");
                v6.e.c().g(new NotificationEvent(7));
                v6.e.c().g(new TaggedValue(2));
                mineSettingActivity3.finish();
                return;
            case 3:
                Throwable th2 = (Throwable) obj;
                String message2 = th2 != null ? th2.getMessage() : "";
                ProgressHelper.dismiss();
                ToastUtils.show(message2);
                return;
            case 4:
                Throwable th3 = (Throwable) obj;
                String message3 = th3 != null ? th3.getMessage() : "";
                ProgressHelper.dismiss();
                ToastUtils.show(message3);
                return;
            case 5:
                BaseResponse baseResponse3 = (BaseResponse) obj;
                // Shows the server's message from the response rather than a throwable's; a null
                // response gives an empty text.
                String msg = baseResponse3 != null ? baseResponse3.getMsg() : "";
                ProgressHelper.dismiss();
                ToastUtils.show(msg);
                return;
            case 6:
                Throwable th4 = (Throwable) obj;
                String message4 = th4 != null ? th4.getMessage() : "";
                ProgressHelper.dismiss();
                ToastUtils.show(message4);
                return;
            default:
                Throwable th5 = (Throwable) obj;
                // Any id not matched above takes the same toast-the-error path as ids 1, 3, 4 and
                // 6.
                String message5 = th5 != null ? th5.getMessage() : "";
                ProgressHelper.dismiss();
                ToastUtils.show(message5);
                return;
        }
    }
}
