/*
 * Screen for resetting a forgotten password on the shared edit form, with the phone field
 * prefilled from the starting intent. A countdown timer is bound to the first label, which is
 * clicked to request a verification code. onCountdownStart starts the timer, while onError and
 * teardown cancel it. The screen also closes itself when a child activity returns RESULT_OK under
 * request code 1001.
 */
package com.tellario.vision.ui.login;

import app.ui.adapter.TaggedDispatcher;
import app.ui.binding.EditFormBinding;
import app.ui.login.FindPasswordClickListener;
import app.util.StringUtil2;
import app.util.VerifyCodeTimer;

import app.common.ToastUtils;

import app.contract.PasswordView;

import app.presenter.PasswordPresenter;

import mvp.BasePresenter;

import progress.ProgressHelper;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseActivity;
import com.tellario.vision.R;

public class FindPasswordActivity extends BaseActivity<PasswordPresenter, EditFormBinding> implements PasswordView {
    public static final int DEFAULT_STATE = 0;

    /**
     * The timer is created in initView and bound to firstLabel. It is null before then, which is
     * why every callback checks for null first.
     */
    public VerifyCodeTimer timer;

    @Override
    public final BasePresenter createPresenter() {
        return new PasswordPresenter();
    }

    @Override
    public final ViewBinding createBinding() {
        return EditFormBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        binding.thirdLabel.setText("重置密码");
        binding.secondLabel.setText("");
        String phone = getIntent().getStringExtra("phone");
        // A blank or missing phone extra leaves the field empty rather than showing null.
        binding.fourthInput.setText(!StringUtil2.isBlank(phone) ? phone : "");

        timer = new VerifyCodeTimer(binding.firstLabel, R.drawable.ic_sms_img, R.drawable.ic_sms_img);
        binding.firstLabel.setOnClickListener(new FindPasswordClickListener(this, 0));
        binding.submitButton.setOnClickListener(new FindPasswordClickListener(this, 1));
        binding.titleView.setLeftViewListener(new TaggedDispatcher(this, 20));
    }

    @Override
    public final void onBeforeDestroy() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onCodeResult(String body) {
    }

    @Override
    public final void onError(String error) {
        ProgressHelper.hide();
        ToastUtils.show(error);
        // Cancelling here stops a countdown that is still running after a failed request.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or any result other than RESULT_OK, leave this screen open.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public final void onSuccess(String message) {
    }

    @Override
    public final void onCountdownStart() {
        if (timer != null) {
            timer.start();
        }
    }
}
