/*
 * Base dialog fragment showing a full-screen, edge-to-edge dialog built from a subclass's view
 * binding. The presenter is created in onCreate, attached in onViewCreated and detached in
 * onDestroyView, so it outlives each view; the shared "isDialogShow" setting follows the same view
 * lifecycle. onCreateDialog prepares the window and onStart sizes it and sets cutout handling.
 * onViewCreated records the root padding, installs the insets listener and calls initView. show
 * and dismiss skip or soften calls made after the FragmentManager saved its state.
 */
package com.example.core.base;

import mvp.BasePresenter;
import mvp.DatePickedListener;

import progress.ProgressHelper;

import app.util.SettingsStore;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.tencent.mmkv.MMKV;

import app.article.dialog.DelegatingCallback;

public abstract class BaseDialogFragment<P extends BasePresenter, VB extends ViewBinding> extends DialogFragment implements DatePickedListener {
    public Context context; // 持有一个独立的Context引用
    public P presenter;
    public VB binding;
    /**
     * The root view's padding as inflated, recorded in onViewCreated before the insets listener is
     * installed.
     */
    public int paddingLeft, paddingTop, paddingRight, paddingBottom;


    public abstract BasePresenter createPresenter();


    @Override
    public final void releaseResources() {
        ProgressHelper.dismiss();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // 在onAttach中从宿主获取Context
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MMKV.mmkvWithID("first").getBoolean("app_landscape", false);

        presenter = (P) createPresenter();
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Must run before the dialog's content is set, which DialogFragment does later; the
        // transparent background lets the binding's own layout draw the whole window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 启用边到边显示
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            View decorView = window.getDecorView();
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(flags);
        }
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }



        // Back is consumed for both down and up but dismisses only on ACTION_DOWN, so one press
        // dismisses once; other keys return false and keep default handling.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    dismiss();
                }
                return true;
            }
            return false;
        });

        return dialog;
    }

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (VB) createBinding(inflater, container);
        return binding.getRoot();
    }


    /**
     * 重写dismiss方法，防止在FragmentManager状态保存后调用
     */
    @Override
    public final void dismiss() {
        // Also reached from the back-key handler, so pressing back after the state is saved still
        // dismisses instead of throwing.
        if (getParentFragmentManager().isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This is one shared flag: with two such dialogs, destroying either view writes false even
        // while the other is still shown.
        SettingsStore.putValue("isDialogShow", false);
        // As in BaseFragment: answers still pending find no dialog; onViewCreated attaches again.
        if (presenter != null) {
            presenter.detach();
        }
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay()
                    .getMetrics(metrics);
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowCompat.setDecorFitsSystemWindows(window, false);
                // Runs after super.onStart, where DialogFragment shows the dialog, so the
                // full-screen size and edge-to-edge drawing apply to the shown window.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    // API 35 and up use ALWAYS and API 28 to 34 use SHORT_EDGES; below 28 the
                    // attributes are left unchanged.
                    layoutParams.layoutInDisplayCutoutMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    window.setAttributes(layoutParams);
                }
            }
        }

    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached once per view and paired with the detach in onDestroyView.
        if (presenter != null) {
            presenter.attach(this);
        }
        SettingsStore.putValue("isDialogShow", true);


        paddingLeft = view.getPaddingLeft();
        paddingTop = view.getPaddingTop();
        paddingRight = view.getPaddingRight();
        paddingBottom = view.getPaddingBottom();

        ViewCompat.setOnApplyWindowInsetsListener(view, new DelegatingCallback(this,3));
        // Requested right away so the listener installed above runs without waiting for a later
        // inset change.
        ViewCompat.requestApplyInsets(view);
        initView();
    }

    /**
     * Silently does nothing when the manager is null, the fragment is already added or the state
     * is saved; calling show twice therefore shows one dialog.
     */
    @Override
    public final void show(FragmentManager manager, String tag) {

        // 只有当manager不为空且Fragment未被添加、状态未保存时才显示
        if (manager != null && !isAdded() && !manager.isStateSaved()) {
            super.show(manager, tag);
        }
    }

    /** The activity this fragment is attached to, or null once detached. */
    public final FragmentActivity getHostActivity() {
        return getActivity();
    }

    public abstract void initView();
}
