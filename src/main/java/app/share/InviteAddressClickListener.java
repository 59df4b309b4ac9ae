/*
 * Handles the two buttons of the invite address details screen. One opens a province/city/county
 * wheel picker fed from a bundled JSON asset. The other validates the form and sends it to the
 * server. The picker's preset comes from the activity's title, province and detail fields, and
 * InviteAddressDetailsCloser writes the pick back into those fields and name. Saving reads name
 * and three text fields. It then edits the activity's loaded address when jumpType is 1, or adds a
 * new one otherwise. Both paths build the same request chain on the activity's presenter and
 * register the observer with it.
 */
package app.share;

import app.util.StringUtil2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.example.core.network.bean.BaseResponse;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.impl.AssetAddressLoader;
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser;
import com.tellario.vision.ui.article.fragment.ParamsMap;
import com.tellario.vision.ui.mine.share.ShareInviteAddressDetailsActivity;

import java.util.Map;

import app.api.ApiService;
import app.article.dialog.DelegatingCallback;
import app.helper.RxHelper;
import app.share.invite.AddressDetailsConsumer;
import app.share.invite.AddressDetailsPresenter;
import progress.ProgressHelper;
import toast.ToastUtils;

public final class InviteAddressClickListener implements View.OnClickListener {
    // 0 opens the address picker, anything else saves the address
    public final int action;
    public final ShareInviteAddressDetailsActivity activity;

    public InviteAddressClickListener(ShareInviteAddressDetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // A new picker is built on every click, so between clicks nothing survives except
                // what is stored on the activity.
                AddressPicker picker = new AddressPicker(activity);
                AddressJsonParser.Builder parserBuilder = new AddressJsonParser.Builder();
                // field names of the address data
                TextUtils.isEmpty("code");
                TextUtils.isEmpty("name");
                TextUtils.isEmpty("cityList");
                TextUtils.isEmpty("code");
                TextUtils.isEmpty("name");
                TextUtils.isEmpty("areaList");
                TextUtils.isEmpty("code");
                TextUtils.isEmpty("name");
                AddressJsonParser parser = new AddressJsonParser(parserBuilder);
                Context context = picker.getContext();
                // The region tree is read from the app's assets under this file name and parsed
                // with the parser created just above.
                AssetAddressLoader addressLoader = new AssetAddressLoader(context, "china_address.json");
                picker.setAddressLoader(addressLoader, parser);
                // A preset is applied only when title is non-blank. Blank lower levels fall back
                // to the level above and are written back into the activity. For example, with
                // title "A" and province and detail blank, both become "A", so the preset is ("A",
                // "A", "A").
                if (!StringUtil2.isBlank(this.activity.title)) {
                    this.activity.province = StringUtil2.isBlank(this.activity.province) ? this.activity.title : this.activity.province;
                    this.activity.detail = StringUtil2.isBlank(this.activity.detail) ? this.activity.province : this.activity.detail;
                    picker.n.setDefaultValue(this.activity.title, this.activity.province, this.activity.detail);
                }
                // The closer stores the picked levels and the joined region on this activity,
                // where this preset and the save branch read them.
                picker.setOnAddressPickedListener(new InviteAddressDetailsCloser(this.activity));
                picker.show();
                break;
            default:
                // Fields are checked in order (region, detail, name, mobile) and only the first
                // failure is reported. For the three text fields the toast reuses that field's
                // hint text.
                if (StringUtil2.isBlank(activity.name)) {
                    ToastUtils.show("请选择地区");
                } else if (StringUtil2.isBlankEditable(activity.binding.etDetail.getText())) {
                    ToastUtils.show(activity.binding.etDetail.getHint().toString());
                } else if (StringUtil2.isBlankEditable(activity.binding.etName.getText())) {
                    ToastUtils.show(activity.binding.etName.getHint().toString());
                } else if (StringUtil2.isBlankEditable(activity.binding.etMobile.getText())) {
                    ToastUtils.show(activity.binding.etMobile.getHint().toString());
                } else if (activity.binding.etMobile.getText().toString().length() != 11) {
                    ToastUtils.show("请输入正确的手机号");
                } else {
                    // The progress indicator is shown before the branch. The missing-address case
                    // dismisses it itself, while the request paths do not dismiss it here.
                    ProgressHelper.show(activity);
                    // jumpType 1 takes the edit path, which sends the loaded address's id. Without
                    // that address the save is refused with a retry message.
                    if (activity.jumpType == 1) {
                        if (activity.address == null) {
                            ProgressHelper.dismiss();
                            ToastUtils.show("数据异常，请返回后重试");
                        } else {
                            AddressDetailsPresenter presenter = activity.presenter;
                            Map<String, Object> params = new ParamsMap();
                            params.put("id", activity.address.getId());
                            params.put("name", activity.binding.etName.getText().toString());
                            params.put("mobile", activity.binding.etMobile.getText().toString());
                            params.put("detail", activity.binding.etDetail.getText().toString());
                            // region carries name, the joined region set by the picker callback,
                            // rather than the three levels separately.
                            params.put("region", activity.name);
                            W4.e<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.request))
                                    .editAddress(params);
                            Object presenterView = presenter.view;
                            W4.h_2 subscribeScheduler = l5.g_2.b;
                            g5.h_2 subscribed = RxHelper.subscribeOn(subscribeScheduler, "scheduler is null", request, subscribeScheduler);
                            X4.f observeScheduler = X4.c_2.b;
                            // These scheduler and buffer-size checks run before the observer is
                            // attached. A failure throws out of onClick with the progress
                            // indicator still shown.
                            if (observeScheduler == null) {
                                throw new NullPointerException("scheduler == null");
                            }
                            int bufferSize = W4.c_2.b;
                            if (bufferSize <= 0) {
                                String message = RxHelper.appendNumber(bufferSize, "bufferSize > 0 required but it was ");
                                throw new IllegalArgumentException(message);
                            }
                            g5.f observed = new g5.f(subscribed, observeScheduler, bufferSize);
                            // The edit path passes codes 4 and 5 to its AddressDetailsConsumer
                            // handlers and the add path passes 2 and 3. These codes are the only
                            // difference between the two save chains' handlers.
                            DelegatingCallback loadingCallback = new DelegatingCallback(presenterView, 4);
                            W4.e withLoading = new g5.h_2(observed, loadingCallback, 0);
                            AddressDetailsConsumer onSuccess = new AddressDetailsConsumer(presenter, 4);
                            AddressDetailsConsumer onError = new AddressDetailsConsumer(presenter, 5);
                            e5.c_2 observer = new e5.c_2(onSuccess, onError);
                            withLoading.b(observer);
                            presenter.addSubscription(observer);
                        }
                    } else {
                        // Without jumpType 1 a new address is added. The fields are the same as in
                        // the edit path minus id, and no loaded address is needed.
                        AddressDetailsPresenter presenter = activity.presenter;
                        Map<String, Object> params = new ParamsMap();
                        params.put("name", activity.binding.etName.getText().toString());
                        params.put("mobile", activity.binding.etMobile.getText().toString());
                        params.put("detail", activity.binding.etDetail.getText().toString());
                        params.put("region", activity.name);
                        W4.e<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.request))
                                .addAddress(params);
                        Object presenterView = presenter.view;
                        W4.h_2 subscribeScheduler = l5.g_2.b;
                        g5.h_2 subscribed = RxHelper.subscribeOn(subscribeScheduler, "scheduler is null", request, subscribeScheduler);
                        X4.f observeScheduler = X4.c_2.b;
                        if (observeScheduler == null) {
                            throw new NullPointerException("scheduler == null");
                        }
                        int bufferSize = W4.c_2.b;
                        if (bufferSize <= 0) {
                            String message = RxHelper.appendNumber(bufferSize, "bufferSize > 0 required but it was ");
                            throw new IllegalArgumentException(message);
                        }
                        g5.f observed = new g5.f(subscribed, observeScheduler, bufferSize);
                        DelegatingCallback loadingCallback = new DelegatingCallback(presenterView, 4);
                        W4.e withLoading = new g5.h_2(observed, loadingCallback, 0);
                        AddressDetailsConsumer onSuccess = new AddressDetailsConsumer(presenter, 2);
                        AddressDetailsConsumer onError = new AddressDetailsConsumer(presenter, 3);
                        e5.c_2 observer = new e5.c_2(onSuccess, onError);
                        withLoading.b(observer);
                        presenter.addSubscription(observer);
                    }
                }
                break;
        }
    }
}
