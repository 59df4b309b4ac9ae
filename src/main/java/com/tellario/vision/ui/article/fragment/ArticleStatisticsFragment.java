/*
 * Shows statistics in a grid list that adapts to the screen: on lazy load it shows the loading
 * state and requests data through the holder's service, sending the current style as a parameter.
 * initView applies the layout for the configuration present at creation and wires three buttons,
 * and onConfigurationChanged repeats the layout step once a binding exists. The adapter is given
 * the items list the fragment owns, and a global layout listener is added to the container at most
 * once per fragment instance.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.databean.ArticleStatisticsBean;

import app.ui.adapter.BindingItemAdapter;
import api.ApiService;
import app.ui.binding.NestedListBinding;
import common.TitleBarBinding;
import contract.StatisticsUiCallback;
import app.article.dialog.DelegatingCallback;
import app.article.dialog.ViewLayoutListener;
import mine.ParamMap;
import mvp.BasePresenter;
import outline.Outlines;
import app.article.reading.StatisticsRequestHolder;
import app.article.reading.StatisticsResultHandler;

import java.util.AbstractMap;
import java.util.ArrayList;

/**
 * 文章统计数据
 */

public class ArticleStatisticsFragment extends BaseFragment<StatisticsRequestHolder, NestedListBinding> implements StatisticsUiCallback {

    /**
     * Passed to the adapter in initView; kept final so the reference the adapter received never
     * changes.
     */
    public final ArrayList items = new ArrayList<>();

    public BindingItemAdapter adapter;

    /**
     * Sent as the "style" parameter on each loadStatistics call, so it must hold the wanted value
     * before a reload; starts at 0.
     */
    public int style = 0;

    public com.google.android.material.button.e tabButton;

    @Override
    public final void onLazyLoad() {
        // The loading state is shown before the request starts, so the screen is covered while
        // loadStatistics waits for a result.
        showLoading();
        loadStatistics();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new StatisticsRequestHolder();
    }

    @Override
    public final void initView() {
        // Applies padding, background and the layout listener for the configuration in effect now,
        // since onConfigurationChanged only covers later changes.
        updateLayout(getResources().getConfiguration());
        // The initial selection is set directly, not through the click listeners attached below.
        binding.cancelButton.setSelected(true);
        binding.actionButton.setSelected(false);

        // One listener class serves all three buttons; the second argument (0, 1 or 2) tells it
        // which button it belongs to, so these numbers must stay in step with its handling.
        binding.submitButton.setOnClickListener(new ArticleStatisticsClickListener(this, 0));
        binding.cancelButton.setOnClickListener(new ArticleStatisticsClickListener(this, 1));
        binding.actionButton.setOnClickListener(new ArticleStatisticsClickListener(this, 2));
        // Seven columns per row, so 14 items fill exactly two rows and a 15th starts a third.
        binding.list.setLayoutManager(new GridLayoutManager(context, 7));
        adapter = new BindingItemAdapter(2131492960, items, 3);
        binding.list.setAdapter(adapter);
    }

    /**
     * Builds the request with the current style through the holder's service class, wraps it with
     * two schedulers, a buffer size and a callback bound to the holder's view, and hands the
     * result to an observer carrying separate success and error handlers.
     */
    public final void loadStatistics() {
        StatisticsRequestHolder requestHolder = (StatisticsRequestHolder) presenter;
        // Only the style key is put into the parameters.
        AbstractMap params = new ParamMap();
        params.put("style", style);
        W4.e<BaseResponse<ArticleStatisticsBean>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2
                .h(requestHolder.serviceClass)).getClockStatistics(params);
        Object view = requestHolder.view;
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = Outlines.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        // The second scheduler must exist; a null one fails fast before any further wrapping.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        // A buffer size of zero or less is rejected; for example 0 throws with a message ending in
        // "but it was 0".
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        DelegatingCallback callback = new DelegatingCallback(view, 4);
        W4.e mapped = new g5.h_2(observed, callback, 0);
        StatisticsResultHandler onSuccess = new StatisticsResultHandler(requestHolder, 0);
        StatisticsResultHandler onError = new StatisticsResultHandler(requestHolder, 1);
        e5.c_2 observer = new e5.c_2(onSuccess, onError);
        mapped.b(observer);
        // The observer is registered with the holder through addDisposable after the call on
        // mapped has been made.
        requestHolder.addDisposable(observer);
    }

    /**
     * Set once the listener is attached, so repeated updateLayout calls, one per configuration
     * change, do not stack extra listeners on the same container.
     */
    public boolean layoutListenerAdded;
    public final void addLayoutListener() {
        if (layoutListenerAdded) return;
        View container = binding.container;
        ViewTreeObserver observer = container.getViewTreeObserver();
        // A dead observer cannot take listeners; returning before the flag is set lets a later
        // call try again.
        if (!observer.isAlive()) {
            return;
        }
        layoutListenerAdded = true;
        observer.addOnGlobalLayoutListener(new ViewLayoutListener(this, container, 11));
    }

    /**
     * Landscape, or a smallest width of at least 600dp, gives side padding from a dimension
     * resource; otherwise it is 0. For example, a portrait phone at 360dp gets 0 and a portrait
     * tablet at 600dp gets the resource value. The width test reads the fragment's current
     * resources rather than config.
     */
    public final void updateLayout(Configuration config) {
        int horizontal;
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE || getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            horizontal = getResources().getDimensionPixelOffset(2131165633);
        } else {
            horizontal = 0;
        }
        // Top and bottom padding keep their current values; only left and right change.
        binding.scrollView.setPadding(horizontal, binding.scrollView.getPaddingTop(), horizontal, binding.scrollView.getPaddingBottom());
        // Background depends on orientation alone, unlike padding, which also looks at screen
        // width.
        binding.container.setBackgroundResource(config.orientation == Configuration.ORIENTATION_LANDSCAPE ? 2131230876 : 2131230874);
        // Runs on every layout update; the flag inside keeps it to a single listener.
        addLayoutListener();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Looks up each required child in a fixed order and records the id being looked up in
        // missingId first, so the exception names the first view that is not found.
        View root = inflater.inflate(2131492961, container, false);
        int missingId = 2131296494;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131296494);
        if (contentLayout != null) {
            missingId = 2131296495;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131296495);
            if (titleText != null) {
                missingId = 2131296498;
                ShapeTextView actionButton = (ShapeTextView) ViewBindings.findChildViewById(root, 2131296498);
                if (actionButton != null) {
                    missingId = 2131296499;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, 2131296499);
                    if (subtitleText != null) {
                        missingId = 2131296500;
                        TextView countText = (TextView) ViewBindings.findChildViewById(root, 2131296500);
                        if (countText != null) {
                            missingId = 2131296501;
                            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, 2131296501);
                            if (list != null) {
                                missingId = 2131296502;
                                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root,
                                        2131296502);
                                if (scrollView != null) {
                                    missingId = 2131296503;
                                    ShapeTextView submitButton = (ShapeTextView) ViewBindings.findChildViewById(root,
                                            2131296503);
                                    if (submitButton != null) {
                                        missingId = 2131296504;
                                        ShapeTextView cancelButton = (ShapeTextView) ViewBindings.findChildViewById(root,
                                                2131296504);
                                        if (cancelButton != null) {
                                            missingId = 2131296988;
                                            View headerView = ViewBindings.findChildViewById(root, 2131296988);
                                            if (headerView != null) {
                                                // The header child gets its own title bar binding
                                                // before everything is wrapped in NestedListBinding,
                                                // with the root cast to RelativeLayout.
                                                TitleBarBinding header = TitleBarBinding.bind(headerView);
                                                return new NestedListBinding((RelativeLayout) root, contentLayout,
                                                        titleText, actionButton, subtitleText, countText, list,
                                                        scrollView, submitButton, cancelButton, header);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds that view's id.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            getArguments().getInt("id");
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The configuration can change while no binding exists; without this check updateLayout
        // would dereference a null binding.
        if (binding == null) return;
        updateLayout(newConfig);
    }

    /**
     * Returns the view's line height in pixels, falling back to the paint's font metrics when that
     * height is 0 or negative.
     */
    public static int getTextLineHeight(TextView textView) {
        int lineHeight = textView.getLineHeight();
        if (lineHeight > 0) {
            return lineHeight;
        }
        // 当 getLineHeight() 返回 0 时，回退到基于 TextPaint 的度量
        TextPaint textPaint = textView.getPaint();
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        // Top is negative and bottom positive, so top -30 and bottom 8 give 38.
        return metrics.bottom - metrics.top;

    }

}
