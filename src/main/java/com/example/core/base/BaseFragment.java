/*
 * Base fragment pairing a view binding with a presenter that is created once per instance and
 * attached for each view. onViewCreated attaches the presenter, sizes an optional status_bar_mask
 * view to the status bar, disables saved state for web and pager views and calls initView. The
 * first onResume after each new view calls onLazyLoad. Key events flow down through resumed child
 * BaseFragments before this fragment's onKeyDown. Only fragments for which isArticleListenFragment
 * is true register with EventBus, from onViewCreated to onDestroyView.
 */
package com.example.core.base;

import toast.ToastUtils;

import mvp.BasePresenter;
import mvp.DatePickedListener;

import app.tag.TaggedValue;

import app.util.ScreenUtil;

import progress.ProgressHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.tellario.vision.R;
import com.tellario.vision.ui.article.fragment.ArticleListenFragment;

import org.greenrobot.eventbus.ThreadMode;

import v6.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment<P extends BasePresenter, VB extends ViewBinding> extends Fragment implements DatePickedListener {
    public Context context; // 持有一个独立的Context引用
    /** The same context under the name some screens read. */
    public Context mContext;
    public P presenter;
    public VB binding;
    /** The same binding under the name some screens use; set and cleared with binding. */
    public VB mBinding;
    /**
     * Reset in onDestroyView, so a recreated view triggers onLazyLoad again on its next onResume.
     */
    public boolean loaded = false;

    /**
     * The same walk as BaseActivity.disableSaveState, applied here to the fragment's root view.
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

    public boolean isArticleListenFragment() {
        return this instanceof ArticleListenFragment;
    }


    /**
     * Reached from dispatchKeyEvent for ACTION_DOWN only, after no resumed child consumed the
     * event; returning true stops it.
     */
    public  boolean onKeyDown(int keyCode, KeyEvent event){
         return false;
    }

    public void handleEvent(TaggedValue taggedValue) {
        // 子类实现事件的具体处理逻辑
    }

    public void onBeforeDestroy() {

    }

    public final void showToast(final String text) {
        // Skipped once the fragment is detached, or before onAttach has set context.
        if (isAdded() && context != null) {
            ToastUtils.show(text);
        }
    }
    public final void showLoading() {
        ProgressHelper.show(getActivity());
    }

    /**
     * Called by BaseActivity and by a parent BaseFragment, and children go first, depth-first. For
     * a back press, the deepest resumed child's onKeyDown sees ACTION_DOWN before this one's.
     * ACTION_UP is never passed to onKeyDown and returns false.
     */
    public final boolean dispatchKeyEvent(KeyEvent event) {
        FragmentManager fm = getChildFragmentManager();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof BaseFragment) {
                if (f.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    if (((BaseFragment<?, ?>) f).dispatchKeyEvent(event)) {
                        return true; // 子Fragment处理了事件
                    }
                }
            }
        }
        // 子Fragment未处理，则由自己决定
        int action = event.getAction();
        switch (action) {
            case KeyEvent.ACTION_DOWN:
                return onKeyDown(event.getKeyCode(), event);
            case KeyEvent.ACTION_UP:
                event.getKeyCode();
                break;
        }
        return false; // 事件未被处理
    }

    @Override
    public final void releaseResources() {
        ProgressHelper.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 在onAttach中从宿主获取Context
        this.context = context;
        this.mContext = context;
    }

    public abstract BasePresenter createPresenter();

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        } else {
            arguments = getArguments();
        }

        // Created once per fragment instance: onViewCreated attaches it for each view,
        // onDestroyView detaches it and onDestroy drops it.
        presenter = (P) createPresenter();
    }

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (VB) createBinding(inflater, container);
        mBinding = binding;
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // binding and mBinding are cleared here, not in onDestroyView, so between the two calls
        // they still point to the destroyed view. onBeforeDestroy runs before they are cleared.
        ProgressHelper.dismiss();
        onBeforeDestroy();
        if (presenter != null) {
            presenter = null;
        }
        binding = null;
        mBinding = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loaded = false;
        // The presenter is detached and its disposable disposed, but the presenter itself is kept,
        // so the next onViewCreated attaches the same one.
        ProgressHelper.dismiss();
        if (presenter != null) {
            presenter.detach();
            if (presenter.disposable != null) {
                presenter.disposable.dispose();
            }
        }

        if (isArticleListenFragment() && EventBus.c().f(this)) {
            EventBus.c().m(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TaggedValue taggedValue) {
        if (taggedValue != null) {
            handleEvent(taggedValue);
        }
    }

    /**
     * 实现此方法以执行懒加载操作。
     * 它会在视图创建后首次 onResume 时被调用。
     */
    public abstract void onLazyLoad();

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after a view is created calls onLazyLoad once. Later resumes, such as
        // returning from another screen, skip it until onDestroyView clears loaded.
        if (!loaded) {
            loaded = true;
            onLazyLoad();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Registered before super.onViewCreated and removed in onDestroyView, so events reach the
        // fragment only while it has a view.
        if (isArticleListenFragment() && !EventBus.c().f(this)) {
            EventBus.c().k(this);
        }
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.attach(this);
        }

        // 统一处理顶部间距
        // 1. 检查当前Fragment的根布局中是否有名为"status_bar_mask"的可选视图
        View statusBarMaskView = view.findViewById(R.id.status_bar_mask);

        // 2. 如果这个视图存在
        if (statusBarMaskView != null) {
            // 3. 调整这个遮罩的高度，使其填满系统状态栏的空间。
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) statusBarMaskView.getLayoutParams();
            // Only the height changes, set from ScreenUtil.getStatusBarHeight with the context
            // stored in onAttach; layouts without this view are untouched.
            params.height = ScreenUtil.getStatusBarHeight(context);
            statusBarMaskView.setLayoutParams(params);
        }
        disableSaveState(view);
        // initView runs last, after the presenter is attached and the mask is sized.
        initView();
    }

    /** The activity this fragment is attached to, or null once detached. */
    public final FragmentActivity getHostActivity() {
        return getActivity();
    }

    public abstract void initView();
}
