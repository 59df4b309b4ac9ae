/*
 * Handles successful responses for requests that carry an extra int index, with caseId choosing
 * the branch. Case 0 takes the agreement texts out of a DataBean, stores them on
 * MineSettingActivity and opens the agreement at index. Any other case reads an uploaded-image URL
 * list and hands its first URL to updateUserField together with the index. Both branches dismiss
 * the progress dialog before acting.
 */
package app.mine.presenter;

import toast.ToastUtils;

import app.util.StringUtil2;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.R;
import com.tellario.vision.databean.DataBean;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.databean.UpDataBean;
import com.tellario.vision.ui.mine.setting.MineSettingActivity;

import progress.ProgressHelper;

import a5.b_2;

public final class UploadResultConsumer implements b_2 {
    // Selects which of the presenter's callbacks this consumer handles
    public final int caseId;
    public final MineSettingPresenter presenter;
    public final int index;

    public UploadResultConsumer(MineSettingPresenter mineSettingPresenter, int i, int i2) {
        this.caseId = i2;
        this.presenter = mineSettingPresenter;
        this.index = i;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        switch (this.caseId) {
            case 0:
                TextBean textBean = null;
                MineSettingActivity mineSettingActivity = (MineSettingActivity) this.presenter.view;
                // Both the response and its result are null-checked; if either is missing, the
                // api_error toast is shown instead of casting null.
                if (baseResponse != null && baseResponse.getResult() != null) {
                    textBean = (TextBean) ((DataBean) baseResponse.getResult()).getData();
                }
                ProgressHelper.dismiss();
                if (textBean == null) {
                    ToastUtils.show(mineSettingActivity.activity.getString(R.string.api_error));
                } else {
                    mineSettingActivity.textBean = textBean;
                    mineSettingActivity.fetchAgreement(this.index);
                }
                return;
            default:
                MineSettingActivity mineSettingActivity2 = (MineSettingActivity) this.presenter.view;
                UpDataBean upDataBean = (UpDataBean) baseResponse.getResult();
                ProgressHelper.dismiss();
                // A null result or an empty url_arr counts as a failed upload. Otherwise only
                // element 0 is used, so ["a.png","b.png"] gives "a.png".
                if (upDataBean == null || StringUtil2.isListEmpty(upDataBean.getUrl_arr())) {
                    ToastUtils.show("上传图片失败，请重新上传");
                    return;
                } else {
                    mineSettingActivity2.updateUserField(this.index, (String) upDataBean.getUrl_arr().get(0));
                    return;
                }
        }
    }
}
