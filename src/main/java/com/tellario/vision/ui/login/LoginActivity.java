/*
 * Login screen whose single layout switches between three modes, chosen by loginType, by toggling
 * view visibility in updateLoginMode. initView wires up a clickable agreement sentence, a
 * send-code countdown timer and an IME layout listener. adjustPanelHeight and setPanelHeight size
 * a bottom panel for the keyboard and queue hidePanelRunnable. requestTexts fetches admin texts
 * through the presenter, and handleLoginResult stores the user, posts an event and finishes. When
 * the screen was opened with jumpType 1, finish also closes every other stacked activity except
 * TabsActivity, and onBeforeDestroy releases the listener, the pending runnable and the timer.
 */
package com.tellario.vision.ui.login;

import app.common.HidePanelRunnable;
import app.common.ToastUtils;

import app.norlalio.NorlaLioManager;

import app.contract.LoginView;

import app.presenter.LoginPresenter;
import app.presenter.PresenterDispatcher;

import mvp.BasePresenter;

import progress.ProgressHelper;

import app.navigation.ActivityNavigator;

import W4.h_2;

import X4.f;

import app.util.ActivityStack;
import app.util.EventUtils;
import app.util.VerifyCodeTimer;

import app.article.dialog.DelegatingCallback;
import app.article.reading.ResultDispatcher;
import app.share2.UserCacheHelper;
import app.share2.UserSession;
import app.share2.WindowInsetsHelper;
import app.tag.TaggedValue;
import app.ui.binding.LoginBinding;
import app.ui.login.LoginAgreementSpan;
import app.ui.login.LoginCallbacks;
import app.ui.login.LoginClickListener;
import app.word.WordRecentFavoritesCallback;

import api.facade.ApiService;

import l5.g_2;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.R;
import com.tellario.vision.databean.DataBean;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.databean.UserBean;
import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.auxiliary.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class LoginActivity extends BaseActivity<LoginPresenter, LoginBinding> implements LoginView {
    public static final int DEFAULT_STATE = 0;

    public boolean agreementChecked = false;
    /**
     * updateLoginMode reads this mode: 1 and 2 each select their own layout, while 0 or any other
     * value selects the default layout.
     */
    public int loginType = 0;
    /**
     * The value is read from the starting intent and is 0 when absent. A value of 1 makes finish
     * close the other stacked activities.
     */
    public int jumpType = 0;

    public VerifyCodeTimer countDownTimer;

    /**
     * openAgreement reads the agreement URLs from this bean. initView does not set it, so it has
     * to be assigned before an agreement link is opened.
     */
    public TextBean textBean;
    /**
     * Holds the IME layout listener from initView so that onBeforeDestroy can remove it. It is set
     * to null afterwards, so the removal runs at most once.
     */
    public WordRecentFavoritesCallback disposable;

    /**
     * A single shared instance, so that removeCallbacks in adjustPanelHeight and onBeforeDestroy
     * cancels exactly what was posted.
     */
    public final HidePanelRunnable hidePanelRunnable = new HidePanelRunnable(this, 9);

    @Override
    public final BasePresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public final ViewBinding createBinding() {
        return LoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        // Padding is applied here before the first layout, and again on every configuration
        // change.
        updatePadding(getResources().getConfiguration());

        jumpType = getIntent().getIntExtra("jumpType", 0);

        countDownTimer = new VerifyCodeTimer(binding.sendCodeButton, R.drawable.shape_btn_white, R.drawable.shape_btn_white);

        disposable = WindowInsetsHelper.attachImeListener(this, new LoginCallbacks(this));

        // Build SpannableString for privacy and terms
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The finished sentence is text_1, then clickable text_2, then text_3, then clickable
        // text_4. Each span covers its whole piece.
        builder.append(getResources().getString(R.string.login_text_1));

        SpannableString userPrivacy = new SpannableString(getResources().getString(R.string.login_text_2));
        userPrivacy.setSpan(new LoginAgreementSpan(this, 0), 0, userPrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString privacyPolicy = new SpannableString(getResources().getString(R.string.login_text_4));
        privacyPolicy.setSpan(new LoginAgreementSpan(this, 1), 0, privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(userPrivacy)
               .append(getResources().getString(R.string.login_text_3))
               .append(privacyPolicy);

        binding.agreementText.setText(builder);
        // Without a LinkMovementMethod the TextView does not pass taps on to the clickable spans.
        binding.agreementText.setMovementMethod(new LinkMovementMethod());

        // Click listeners
        binding.sendCodeButton.setOnClickListener(new LoginClickListener(this, 0));
        binding.backButton.setOnClickListener(new LoginClickListener(this, 1));
        binding.forgotButton.setOnClickListener(new LoginClickListener(this, 2));
        binding.titleView.setLeftViewListener(new LoginCallbacks(this));
        binding.registerLayout.setOnClickListener(new LoginClickListener(this, 3));
        binding.registerText.setOnClickListener(new LoginClickListener(this, 4));
        binding.tipText.setOnClickListener(new LoginClickListener(this, 5));
        binding.loginLayout.setOnClickListener(new LoginClickListener(this, 6));
    }

    @Override
    public final void onBeforeDestroy() {
        if (binding != null) {
            binding.panelAnchor.removeCallbacks(hidePanelRunnable);
        }

        if (disposable != null) {
            disposable.removeGlobalLayoutListener();
            disposable = null;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public final void finish() {
        // super.finish runs first. If this activity is in the stack, it already reports
        // isFinishing during the sweep below, so it is only removed rather than finished twice.
        super.finish();
        if (jumpType == 1) {
            ActivityStack.getInstance();
            String tabsClassName = TabsActivity.class.getName();
            // Iterate over a copy so entries can be removed from the stack
            for (Activity activity : new ArrayList<Activity>(ActivityStack.activities)) {
                // TabsActivity is matched by class name and skipped, and null entries are skipped
                // too. For example, a stack of TabsActivity, a detail screen and this screen ends
                // with the detail screen finishing, this screen removed and TabsActivity
                // untouched.
                if (activity != null && !activity.getClass().getName().equals(tabsClassName)) {
                    if (activity.isFinishing()) {
                        ActivityStack.activities.remove(activity);
                    } else {
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * Called when device configuration changes.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePadding(newConfig);
    }

    /**
     * Updates horizontal padding based on screen orientation.
     */
    public final void updatePadding(Configuration configuration) {
        int paddingPx;
        // Landscape uses the x60 dimension, and portrait or undefined orientations use the x30
        // one.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            paddingPx = getResources().getDimensionPixelSize(R.dimen.x60);
        } else {
            paddingPx = getResources().getDimensionPixelSize(R.dimen.x30);
        }

        // Only update if padding actually changes
        if (binding.scrollView.getPaddingLeft() != paddingPx || binding.scrollView.getPaddingRight() != paddingPx) {
            // Top and bottom padding are kept and only the two horizontal sides change. For
            // example, turning to landscape moves both sides from the x30 size to the x60 size.
            binding.scrollView.setPadding(paddingPx,
                    binding.scrollView.getPaddingTop(),
                    paddingPx,
                    binding.scrollView.getPaddingBottom());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        NorlaLioManager.getInstance().onVisibilityChanged(0);
    }

    public static void requestTexts(LoginActivity activity, int type) {
        // The progress indicator is shown before the request is built, and nothing in this method
        // hides it.
        ProgressHelper.show(activity);
        LoginPresenter presenter = activity.presenter;
        // The presenter's api object is cast to ApiService, and getAdminText supplies the request
        // that the steps below wrap.
        W4.e<BaseResponse<DataBean<TextBean>>> observable = ((ApiService) androidx.constraintlayout.core.motion.key.b_2
                .h(presenter.api)).getAdminText();
        h_2 subscribeScheduler = g_2.b;
        g5.h_2 subscribed = C4.b_2.i(subscribeScheduler, "scheduler is null", observable, subscribeScheduler);
        f scheduler = X4.c_2.b;
        // A null observation scheduler fails fast with NullPointerException before anything is
        // subscribed.
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        // A buffer size of zero or less is rejected with an IllegalArgumentException that names
        // the bad value.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observeOn = new g5.f(subscribed, scheduler, bufferSize);
        W4.e map = new g5.h_2(observeOn, new DelegatingCallback(presenter.target, 4), 0);
        // The observer combines two dispatchers. One is a ResultDispatcher built with the
        // requested type and this presenter; the other is a PresenterDispatcher for the same
        // presenter.
        ResultDispatcher resultDispatcher = new ResultDispatcher(type, 3, presenter);
        PresenterDispatcher presenterDispatcher = new PresenterDispatcher(presenter, 4);
        e5.c_2 observer = new e5.c_2(resultDispatcher, presenterDispatcher);
        // The same observer object is first attached to the chain and then passed to
        // presenter.subscribe.
        map.b(observer);
        presenter.subscribe(observer);
    }

    public final void handleLoginResult(UserBean userBean) {
        // Progress is hidden first, so both outcomes, a null user and success, dismiss it.
        ProgressHelper.hide();

        // A null user only shows a failure toast, and the screen stays open for another attempt.
        if (userBean == null) {
            ToastUtils.show("登录失败，未获取到用户信息");
            return;
        }

        ToastUtils.show("登录成功");

        new UserSession();
        new UserCacheHelper();
        // Saving comes before the event post and before finish, and finish may also close other
        // activities when jumpType is 1.
        UserCacheHelper.saveUserInfo(userBean);

        EventUtils.postEvent(new TaggedValue(1));
        finish();
    }

    public static void updateLoginMode(LoginActivity activity) {
        // Every case sets the same ten visibilities, so the result never depends on the previous
        // mode. The one exception is titleText, which mode 2 leaves as it was.
        switch (activity.loginType) {
            case 1:
                activity.binding.titleText.setText(activity.getString(R.string.global_login_password));
                activity.binding.submitText.setText(activity.getString(R.string.global_login_password_new));
                activity.binding.codeLayout.setVisibility(View.GONE);
                activity.binding.passwordLayout.setVisibility(View.VISIBLE);
                activity.binding.phoneLayout.setVisibility(View.GONE);
                activity.binding.forgetLayout.setVisibility(View.VISIBLE);
                activity.binding.registerLayout.setVisibility(View.VISIBLE);
                activity.binding.tipText.setVisibility(View.VISIBLE);
                activity.binding.passwordInput.setVisibility(View.VISIBLE);
                activity.binding.loginLayout.setVisibility(View.VISIBLE);
                activity.binding.privacyText.setVisibility(View.GONE);
                activity.binding.registerText.setVisibility(View.GONE);
                break;

            case 2:
                // Mode 2 shows the phone and code rows and hides both password views.
                activity.binding.submitText.setText(activity.getString(R.string.global_login_code_new));
                activity.binding.codeLayout.setVisibility(View.VISIBLE);
                activity.binding.passwordLayout.setVisibility(View.GONE);
                activity.binding.phoneLayout.setVisibility(View.VISIBLE);
                activity.binding.forgetLayout.setVisibility(View.GONE);
                activity.binding.registerLayout.setVisibility(View.GONE);
                activity.binding.tipText.setVisibility(View.GONE);
                activity.binding.passwordInput.setVisibility(View.GONE);
                activity.binding.loginLayout.setVisibility(View.VISIBLE);
                activity.binding.privacyText.setVisibility(View.VISIBLE);
                activity.binding.registerText.setVisibility(View.VISIBLE);
                break;

            // Any value other than 1 or 2 gets this phone-and-password layout, with loginLayout
            // hidden.
            case 0:
            default:
                activity.binding.titleText.setText(activity.getString(R.string.global_login));
                activity.binding.submitText.setText(activity.getString(R.string.global_login_new));
                activity.binding.passwordLayout.setVisibility(View.VISIBLE);
                activity.binding.phoneLayout.setVisibility(View.VISIBLE);
                activity.binding.forgetLayout.setVisibility(View.GONE);
                activity.binding.registerLayout.setVisibility(View.GONE);
                activity.binding.codeLayout.setVisibility(View.GONE);
                activity.binding.tipText.setVisibility(View.VISIBLE);
                activity.binding.passwordInput.setVisibility(View.VISIBLE);
                activity.binding.loginLayout.setVisibility(View.GONE);
                activity.binding.privacyText.setVisibility(View.VISIBLE);
                activity.binding.registerText.setVisibility(View.VISIBLE);
                break;
        }
    }

    public static void adjustPanelHeight(LoginActivity activity, boolean isKeyboardVisible, int panelHeight) {
        // A hidden keyboard collapses the panel to height 0, although setPanelHeight still marks
        // it visible.
        if (!isKeyboardVisible) {
            activity.setPanelHeight(0);
            return;
        }

        int imeHeight = WindowInsetsHelper.getImeHeight(activity);
        // A negative IME height is treated the same as a hidden keyboard.
        if (imeHeight < 0) {
            activity.setPanelHeight(0);
            return;
        }

        activity.setPanelHeight(panelHeight);
        HidePanelRunnable hidePanelRunnable = activity.hidePanelRunnable;
        // Posting is skipped once the activity is finishing or destroyed. Removing first keeps at
        // most one pending copy of the runnable, so two quick keyboard events leave a single
        // queued run.
        if (activity.binding != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.binding.panelAnchor.removeCallbacks(hidePanelRunnable);
            activity.binding.panelAnchor.post(hidePanelRunnable);
        }
    }

    public final void setPanelHeight(int panelHeight) {
        ViewGroup.LayoutParams params = binding.panel.getLayoutParams();

        // Layout params are reassigned only when the height really changes, which avoids a
        // needless layout request when the same height repeats.
        if (params.height != panelHeight) {
            params.height = panelHeight;
            binding.panel.setLayoutParams(params);
        }

        // Visibility is set on every call, including calls with height 0.
        binding.panel.setVisibility(View.VISIBLE);
    }

    public final void openAgreement(int type) {
        HashMap<String, Object> params = new HashMap<>();
        // Type 2 opens the privacy text URL and any other type opens the user agreement URL, each
        // with its own title.
        params.put("titleName", type == 2 ? "隐私政策" : "用户协议");
        params.put("h5Url", type == 2 ? textBean.getPrivate_text() : textBean.getUser_text());
        // The type extra is always 2, whatever type argument was passed in.
        params.put("type", 2);

        ActivityNavigator.open(activity, params, WebViewActivity.class);
    }
}
