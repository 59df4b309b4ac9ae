/*
 * Implements many single-method callback interfaces in one class, selected by the mode integer. It
 * covers refresh-layout setup, refresh header and footer factories, Gson collection construction,
 * easing, error mapping, a Supplier of a boolean flag, a pass-through insets listener and a
 * corner-size operator. Each method branches only on the modes it uses and has a default branch,
 * so unknown modes still return a result. An instance holds no state besides the mode.
 */
package app.dispatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.curves.Transition;
import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.async.CallableTask;
import app.network.ErrorMessageMapper;
import app.reactive.SmartRefreshConfigurator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import app.refresh2.RefreshFooterFactory;
import app.refresh2.RefreshHeaderFactory;
import app.refresh2.RefreshLayoutConfigurator;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import app.result.ErrorResult;
import app.rx.ErrorMapper;
import app.scroll.NestedScrollAnimator;
import java.util.function.Supplier;
import app.ui.adapter.TaggedDispatcher;
import com.example.core.utils.SmartBallPulseFooter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.AppApplication;
import com.tellario.vision.R;

public final class MultiModeHandler implements OnApplyWindowInsetsListener, SmartRefreshConfigurator, Interpolator, ErrorMapper, ObjectConstructor, RefreshHeaderFactory, RefreshFooterFactory, RefreshLayoutConfigurator, ShapeAppearanceModel.CornerSizeUnaryOperator, Supplier<Object> {
    /**
     * Selects a branch in every switch; a value that matches no case takes that method's default.
     */
    public final int mode;

    public MultiModeHandler(int i) {
        this.mode = i;
    }

    @Override
    public void configure(SmartRefreshLayout smartRefreshLayout) {
        // Mode 26 applies the same settings as the default and also sets a fixed string as the tag
        // on the layout's view, which other code can read back with getTag.
        switch (this.mode) {
            case 26: {
                AppApplication appApplication = AppApplication.instance;
                // Load-more is enabled even when the content doesn't fill the screen. The footer
                // moves with the content and stays in view once there is no more data, and both
                // over-scroll drag and bounce are off.
                smartRefreshLayout.setEnableOverScrollDrag(false);
                smartRefreshLayout.setEnableLoadMore(true);
                smartRefreshLayout.setEnableFooterTranslationContent(true);
                smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
                smartRefreshLayout.setEnableOverScrollBounce(false);
                smartRefreshLayout.getLayout().setTag("close egg");
                return;
            }
            default: {
                AppApplication appApplication = AppApplication.instance;
                smartRefreshLayout.setEnableOverScrollDrag(false);
                smartRefreshLayout.setEnableLoadMore(true);
                smartRefreshLayout.setEnableFooterTranslationContent(true);
                smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
                smartRefreshLayout.setEnableOverScrollBounce(false);
                return;
            }
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Returns the insets as given, so this listener neither consumes nor changes them.
        return windowInsetsCompat;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // Gson's default instances for collection and map types (its ConstructorConstructor
        // lambdas, in gson's order): sorted set, set, queue, list, concurrent navigable map,
        // concurrent map, sorted map, map with non-String keys; any other mode gives the
        // LinkedTreeMap used for String keys.
        switch (this.mode) {
            case 15:
                return new java.util.TreeSet<>();
            case 16:
                return new java.util.LinkedHashSet<>();
            case 17:
                return new java.util.ArrayDeque<>();
            case 18:
                return new java.util.ArrayList<>();
            case 19:
                return new java.util.concurrent.ConcurrentSkipListMap<>();
            case 20:
                return new java.util.concurrent.ConcurrentHashMap<>();
            case 21:
                return new java.util.TreeMap<>();
            case 22:
                return new java.util.LinkedHashMap<>();
            default:
                return new com.google.gson.internal.LinkedTreeMap<>();
        }
    }

    @Override
    public Object mapError(Throwable throwable) {
        // The single-slot array lets the dispatcher hand the message out of the mapping call; it
        // stays null if nothing is written.
        String[] messageHolder = new String[1];
        ErrorMessageMapper.mapError(throwable, new TaggedDispatcher(messageHolder, 26));
        String str = messageHolder[0];
        // When the mapper produced no text, a fixed fallback message is used instead.
        if (str == null) {
            str = "未知错误";
        }
        // Only the message text is carried forward, inside a new RuntimeException; the original
        // throwable and its stack trace are not kept in the result.
        return new ErrorResult(new CallableTask(new RuntimeException(str), 0), 0);
    }

    @Override
    public RefreshFooter createFooter(Context context) {
        AppApplication appApplication = AppApplication.instance;
        // Each call creates a new footer for the given context, so no footer is shared between
        // layouts.
        return new SmartBallPulseFooter(context);
    }

    @Override
    public MaterialHeader createHeader(Context context, SmartRefreshLayout smartRefreshLayout) {
        AppApplication appApplication = AppApplication.instance;
        MaterialHeader materialHeader = new MaterialHeader(context);
        // The header's progress indicator uses a single color, the accent color resolved from
        // resources for this context.
        int[] colors = {ContextCompat.getColor(context, R.color.sharkColorAccent)};
        materialHeader.setColorSchemeColors(colors);
        return materialHeader;
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float f) {
        // Modes 3 to 8 each select a different Transition function, and every other mode uses
        // Transition.c.
        switch (this.mode) {
            case 3:
                return Transition.b(f);
            case 4:
                return Transition.i(f);
            case 5:
                return Transition.g(f);
            case 6:
                return Transition.f(f);
            case 7:
                return Transition.d(f);
            case 8:
                return Transition.h(f);
            default:
                return Transition.c(f);
        }
    }

    @Override
    public Object get() {
        boolean z = false;
        // The probe runs only on API 34. A 1x1 ALPHA_8 bitmap is copied to the HARDWARE config,
        // and a null copy means the workaround is needed; every other API level returns false.
        if (Build.VERSION.SDK_INT == 34) {
            Bitmap createBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            Bitmap copy = createBitmap.copy(Bitmap.Config.HARDWARE, false);
            // Both bitmaps are recycled, so the probe frees their pixel memory immediately instead
            // of waiting for garbage collection.
            createBitmap.recycle();
            z = copy == null;
            // Level 2 is Log.VERBOSE, so the result is logged only when verbose logging is enabled
            // for this tag.
            if (Log.isLoggable("GainmapWorkaroundCalc", 2)) {
                Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=" + z);
            }
            if (copy != null) {
                copy.recycle();
            }
        }
        return Boolean.valueOf(z);
    }

    @Override // material's ShapeAppearanceModel.CornerSizeUnaryOperator (MaskableFrameLayout)
    public CornerSize apply(CornerSize imageResource) {
        // material's internal corner-size clamp (MaskableFrameLayout's ClampedCornerSize): the served library runs its own copy; its private members can't be reached here.
        return imageResource;
    }
}
