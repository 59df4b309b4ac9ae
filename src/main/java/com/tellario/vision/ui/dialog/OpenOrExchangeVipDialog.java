/*
 * Shows a centred popup with a code input and two buttons, loaded with data from
 * ApiFacade.getAppSetData. m() binds the input and two button and label pairs, and throws with the
 * resource name of the first missing view. It then shows a progress indicator on the host
 * Activity, starts the request and wires both buttons to one listener class told apart by index.
 * The request is built as a chain with a subscribe scheduler, an observe scheduler with a buffer
 * size, and a mapping step. Its result goes to a TaggedDispatcher bound to this dialog. Width is
 * 80% of the screen in portrait and 50% in landscape.
 */
package com.tellario.vision.ui.dialog;

import app.ui.adapter.TaggedDispatcher;

import C4.b_2;

import app.norlalio.ShopHost;
import app.norlalio.VipDialogClickListener;

import app.dispatch.MultiModeHandler;

import spannable.OpenExchangeBinding;

import W4.e;
import W4.h_2;

import progress.ProgressHelper;

import app.util.ScreenUtil;

import api.facade.ApiFacade;

import l5.g_2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.tellario.vision.databean.TextBean;

import actions.PostedAction;

import app.article.dialog.ViewLayoutListener;

public class OpenOrExchangeVipDialog extends CenterPopupView {
    public static final int DEFAULT_VALUE = 0;
    /**
     * m() casts this to Activity, so the dialog must be built with an Activity context.
     */
    public final Context context;
    public OpenExchangeBinding binding;
    public ShopHost inputCodeListener;
    public TextBean textBean;

    public OpenOrExchangeVipDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return 2131493112;
    }

    @Override
    public int getMaxWidth() {
        return (int) (ScreenUtil.getScreenWidth(context) * 0.8);
    }

    @Override
    public int getPopupWidth() {
        int ori = getResources().getConfiguration().orientation;
        float coreSize = ori == Configuration.ORIENTATION_LANDSCAPE ? 0.5f : 0.8f;
        return Math.round(ScreenUtil.getScreenWidth(context) * coreSize);
    }

    @Override
    public final void m() {
        View popupImplView = getPopupImplView();
        // missingId always names the view about to be looked up, for the error message at the end.
        int missingId = 2131297274;
        AppCompatEditText codeInput = (AppCompatEditText) ViewBindings.findChildViewById(popupImplView, 2131297274);
        if (codeInput != null) {
            missingId = 2131297275;
            ShapeTextView firstButton = (ShapeTextView) ViewBindings.findChildViewById(popupImplView, 2131297275);
            if (firstButton != null) {
                missingId = 2131297276;
                AppCompatTextView firstLabel = (AppCompatTextView) ViewBindings.findChildViewById(popupImplView, 2131297276);
                if (firstLabel != null) {
                    missingId = 2131297277;
                    ShapeTextView secondButton = (ShapeTextView) ViewBindings.findChildViewById(popupImplView, 2131297277);
                    if (secondButton != null) {
                        missingId = 2131297278;
                        AppCompatTextView secondLabel = (AppCompatTextView) ViewBindings.findChildViewById(popupImplView,
                                2131297278);
                        if (secondLabel != null) {
                            // The root FrameLayout is passed twice: as the root and as the layout
                            // that adjustLayoutWidth resizes.
                            FrameLayout rootLayout = (FrameLayout) popupImplView;
                            binding = new OpenExchangeBinding(rootLayout, codeInput, firstButton, firstLabel, secondButton,
                                    secondLabel, rootLayout, 4);
                            // Throws ClassCastException if the context is not an Activity.
                            ProgressHelper.show((Activity) context);
                            // Started only after binding exists, so anything that handles the
                            // result can reach the views.
                            getAppSetData();
                            ((ShapeTextView) binding.primaryButton).setOnClickListener(new VipDialogClickListener(this, 0));
                            ((ShapeTextView) binding.secondaryButton).setOnClickListener(new VipDialogClickListener(this, 1));
                            return;
                        }
                    }
                }
            }
        }
        String resName = popupImplView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    private void getAppSetData() {
        new ApiFacade();
        e appSetData = ApiFacade.getAppSetData();
        h_2 subscribeScheduler = g_2.b;
        // Attaches the subscribe scheduler to the request, checking it for null with the given
        // message.
        g5.h_2 subscribed = b_2.i(subscribeScheduler, "scheduler is null", appSetData, subscribeScheduler);
        X4.f observeScheduler = X4.c_2.b;
        // Fails at once if the observe scheduler is not set, before any chain is built.
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        // A buffer size of 0 or less is rejected with its value in the message.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, observeScheduler, bufferSize);
        MultiModeHandler mapper = new MultiModeHandler(2);
        // Subscribing through b hands the mapped result to a TaggedDispatcher that holds this
        // dialog, with tag 7.
        new g5.h_2(observed, mapper, 0).b(new TaggedDispatcher(this, 7));
    }

    public final void adjustLayoutWidth() {
        // Before m() has built the binding there is nothing to resize.
        if (binding == null) return;
        int popupWidth = getPopupImplView().getWidth();
        // Before the first layout the width is 0, so the computed popup width is used instead.
        if (popupWidth <= 0) popupWidth = getPopupWidth();

        ViewGroup.LayoutParams layoutParams = ((FrameLayout) binding.rootLayout).getLayoutParams();
        if (layoutParams.width != popupWidth) {
            layoutParams.width = popupWidth;
            ((FrameLayout) binding.rootLayout).setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        View rootView = getPopupImplView();
        // Posts the follow-up if the observer is dead; otherwise waits for the next global layout
        // pass.
        if (!rootView.getViewTreeObserver().isAlive()) {
            rootView.post(new PostedAction(this, configuration, 3));
        } else {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this, rootView, configuration, 5));
        }
    }

    public void setOnInputCodeListener(ShopHost listener) {
        inputCodeListener = listener;
    }
}
