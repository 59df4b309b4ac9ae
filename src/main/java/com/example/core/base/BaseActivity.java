/*
 * Base screen pairing a view binding with a presenter. onCreate sets the orientation from a stored
 * setting, registers the activity in ActivityStack, shows the binding, installs an insets listener
 * and attaches the presenter. It then drops any fragments restored after recreation and calls
 * initView. Key events go first to resumed BaseFragments. onDestroy releases the presenter,
 * EventBus registration, binding, progress indicator and stack entry, and onStart may relaunch the
 * class at the top of ActivityStack.
 */
package com.example.core.base;

import mvp.BasePresenter;
import mvp.DatePickedListener;

import app.tag.TaggedValue;
import app.util.ActivityStack;

import app.navigation.ActivityNavigator;
import progress.ProgressHelper;
import toast.ToastUtils;
import app.article.dialog.DelegatingCallback;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.tellario.vision.ui.SplashActivity;
import com.tellario.vision.ui.TabsActivity;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import v6.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity<P extends BasePresenter, VB extends ViewBinding> extends AppCompatActivity implements DatePickedListener {
    public BaseActivity activity;
    /** The same activity, under the name some handlers read. */
    public BaseActivity context;
    public VB binding;
    public P presenter;
    public static final int DEFAULT_ORIENTATION = 0;


    /**
     * Recursively walks the tree and turns off state saving on WebView, ViewPager and ViewPager2
     * views, so a recreated activity does not restore their saved state; other views keep theirs.
     * Children of a pager are still visited, since it is a ViewGroup too.
     */
    public static void disableSaveState(View view) {
        if (view == null) return;
        if (view instanceof WebView || view instanceof ViewPager || view instanceof ViewPager2) {
            view.setSaveEnabled(false);
            view.setSaveFromParentEnabled(false);
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                disableSaveState(vg.getChildAt(i));
            }
        }
    }

    public abstract BasePresenter createPresenter();

    public abstract ViewBinding createBinding();

    /**
     * Registration in onCreate and removal in onDestroy both happen only when this returns true,
     * so onEventBus is reached only for such activities.
     */
    public boolean isTabsActivity() {
        return this instanceof TabsActivity;
    }


    public void handleEvent(TaggedValue taggedValue) {
        // 子类实现事件的具体处理逻辑
    }

    public final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view with a window token, because the keyboard is hidden through that
        // window; with nothing focused the call does nothing.
        if (inputMethodManager.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** Same as {@link #hideKeyboard}. */
    public final void hideSoftInput() {
        hideKeyboard();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Offers the event to each top-level BaseFragment that is RESUMED, in FragmentManager
        // order, and the first one returning true consumes it. Nested fragments are reached
        // through BaseFragment.dispatchKeyEvent. Otherwise the activity's default handling runs.
        FragmentManager fm = getSupportFragmentManager();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof BaseFragment) {
                if (f.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    if (((BaseFragment) f).dispatchKeyEvent(event)) {
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        // This undoes the add in onCreate; onDestroy also removes the activity, so one destroyed
        // without finish() leaves the list too.
        ActivityStack.getInstance().activities.remove(this);
        super.finish();
    }

    /**
     * Shows a short toast; screens that also take down their progress indicator override this.
     */
    public void showToast(String text) {
        ToastUtils.show(text);
    }

    public abstract void initView();


    @Override
    public final void releaseResources() {
        // Also called from onDestroy, so destroying any screen dismisses the indicator shown
        // through ProgressHelper.
        ProgressHelper.dismiss();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Insets are requested again so the listener installed in onCreate recomputes for the new
        // configuration.
        ViewCompat.requestApplyInsets(this.getWindow().getDecorView());

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate, and SplashActivity is skipped. A
        // smallest width of 600dp or more counts as a tablet. With the flag set, an 800dp tablet
        // on API 34 is locked to landscape, but on API 35 nothing is requested. A 411dp phone gets
        // portrait unless the flag is set.
        if (!(this instanceof SplashActivity)) {

            boolean isTablet = getResources().getConfiguration().smallestScreenWidthDp >= 600;
            // 获取应用是否开启横屏模式的设置
            boolean isAppLandscape = MMKV.mmkvWithID("first").getBoolean("app_landscape", false);
            if (isTablet) {
                // 仅在 Android 15 以下设置屏幕方向
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    setRequestedOrientation(isAppLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }

            } else {
                if (!isAppLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }

        }


        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().activities.add(this);
        activity = this;
        context = this;
        binding = (VB) createBinding();
        setContentView(binding.getRoot());
        disableSaveState(binding.getRoot());

        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new DelegatingCallback(this, 2));
        // The presenter is created after the binding, so binding is already set when attach runs;
        // a subclass returning null skips attaching.
        presenter = (P) createPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        // On recreation, the fragments restored by FragmentManager are removed synchronously, so
        // initView starts with none and can add fresh ones without duplicates.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            List<Fragment> fragments = fragmentManager.getFragments();
            if (!fragments.isEmpty()) {
                // 使用事务来移除所有已存在的Fragment
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for (Fragment fragment : fragments) {
                    if (fragment != null && fragment.isAdded()) {
                        transaction.remove(fragment);
                    }
                }
                transaction.commitNowAllowingStateLoss();
            }
        }
        initView();
        if (isTabsActivity() && !EventBus.c().f(this)) {
            EventBus.c().k(this);
        }
    }

    /**
     * Subclass hook run by onDestroy after the keyboard is hidden and before the presenter and
     * binding are released.
     */
    public void onBeforeDestroy() {

    }

    @Override
    public void onDestroy() {
        // Order matters here. The keyboard is hidden while a focused view still exists,
        // onBeforeDestroy still sees the presenter and binding, and the stack entry is removed
        // just before super.onDestroy.
        hideKeyboard();
        onBeforeDestroy();
        if (presenter != null) {
            presenter.detach();
            if (presenter.disposable != null) {
                presenter.disposable.dispose();
            }
            presenter = null;
        }

        if (isTabsActivity() && EventBus.c().f(this)) {
            EventBus.c().m(this);
        }
        binding = null;
        releaseResources();
        ActivityStack.getInstance().activities.remove(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TaggedValue taggedValue) {
        if (taggedValue != null) {
            handleEvent(taggedValue);
        }
    }

    @Override
    public final void onStart() {
        // Compares class names, not instances. If the top of ActivityStack is class A while this
        // is B, and activityList holds an A (searched from its end), ActivityNavigator starts A
        // from this activity; without a match nothing happens.
        if (ActivityStack.getInstance().getTopActivity() != null && !ActivityStack.getInstance().getTopActivity().getClass().getName().equals(this.getClass().getName())) {
            if (!ActivityStack.getInstance().activityList.isEmpty()) {
                for (int i = ActivityStack.getInstance().activityList.size() - 1; i >= 0; i--) {
                    if (ActivityStack.getInstance().activityList.get(i).getClass().getName().equals(ActivityStack.getInstance().getTopActivity().getClass().getName())) {
                        ActivityNavigator.start(activity, ActivityStack.getInstance().getTopActivity().getClass());
                        break;
                    }
                }
            }
        }
        super.onStart();
    }
}
