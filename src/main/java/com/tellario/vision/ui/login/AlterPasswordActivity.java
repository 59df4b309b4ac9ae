/*
 * Screen for setting a new password, reusing a generic four-row edit form with only its second and
 * third rows shown. Phone and code arrive as intent extras, and the presenter reports back through
 * the view callbacks. A successful save returns RESULT_OK to the caller before the screen closes.
 */
package com.tellario.vision.ui.login;

import app.ui.adapter.ClickDispatcher;
import app.ui.adapter.TaggedDispatcher;
import app.ui.binding.EditFormBinding;

import app.common.ToastUtils;

import app.contract.PasswordView;

import app.presenter.PasswordPresenter;

import mvp.BasePresenter;

import progress.ProgressHelper;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseActivity;
import com.tellario.vision.R;

public class AlterPasswordActivity extends BaseActivity<PasswordPresenter, EditFormBinding> implements PasswordView {
    public static final int DEFAULT_STATE = 0;

    /**
     * Both fields are read once in initView from the extras of the same name. Each is null when
     * the starting intent lacks that extra.
     */
    public String phone;
    public String code;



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
        // The first and fourth rows are hidden so the shared layout shows only the two password
        // rows.
        binding.fourthRow.setVisibility(View.GONE);
        binding.firstRow.setVisibility(View.GONE);
        binding.secondRow.setVisibility(View.VISIBLE);
        binding.thirdRow.setVisibility(View.VISIBLE);
        binding.submitButton.setText(getString(R.string.title_save));
        binding.thirdLabel.setText("修改密码");
        binding.secondLabel.setText("");
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");

        binding.submitButton.setOnClickListener(new ClickDispatcher(this, 9));
        binding.titleView.setLeftViewListener(new TaggedDispatcher(this, 19));
    }

    @Override
    public final void onCodeResult(String body) {
        ProgressHelper.hide();
        ToastUtils.show(body);
    }

    @Override
    public final void onError(String error) {
        ProgressHelper.hide();
        ToastUtils.show(error);
    }

    @Override
    public final void onSuccess(String message) {
        ProgressHelper.hide();
        ToastUtils.show(message);
        // The caller sees RESULT_OK only on this path. Errors and code results leave the screen
        // open.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void onCountdownStart() {
    }
}
