package com.tellario.vision.ui.mine.setting;

import mvp.BasePresenter;

import app.util.StringUtil2;
import app.util.VerifyCodeTimer;

import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseActivity;
import com.google.android.material.button.e;

import phoneview.AlterPhoneView;

import app.mine.phone.AlterPhonePresenter;

import app.ui.binding.EditFormBinding;

import ui.mine.listener.AlterPhoneClickListener;

/**
 * 换绑手机
 */
public class AlterPhoneActivity extends BaseActivity<AlterPhonePresenter, EditFormBinding> implements AlterPhoneView {
    public String phone;

    public static final int DEFAULT_TYPE = 0;

    /** The same constant under the name the click handler reads. */
    public static final int sharedFlag = DEFAULT_TYPE;

    public VerifyCodeTimer countDownTimer;

    @Override
    public final BasePresenter createPresenter() {
        return new AlterPhonePresenter();
    }

    @Override
    public final ViewBinding createBinding() {
        return EditFormBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        // The extra may be absent, so phone can be null.
        phone = getIntent().getStringExtra("phone");
        // The current number is shown in the phone input, where the new number is typed (the code
        // is sent to and checked for the number in this input). A null or blank phone shows empty text.
        binding.fourthInput.setEnabled(true);
        binding.fourthInput.setText(StringUtil2.isBlank(phone) ? "" : phone);
        countDownTimer = new VerifyCodeTimer(binding.firstLabel, 2131231234, 2131231234);
        binding.firstLabel.setOnClickListener(new AlterPhoneClickListener(this, 0));
        binding.submitButton.setOnClickListener(new AlterPhoneClickListener(this, 1));
        binding.titleView.setLeftViewListener(new e(this, 11));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the countdown tied to firstLabel when the activity is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
