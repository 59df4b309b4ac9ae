/*
 * Shows one points-mall item, lets the user pick an address, and adapts its layout to orientation.
 * initView reads the item id from the "itemId" extra, turns off banner auto-loop and wires four
 * PointsGoodsListener areas. It then starts two requests built on the same Rx chain: the item
 * detail with consumer variants 0 and 1, and the first address page with variants 2 and 3. A
 * picked address arrives through onActivityResult, is stored in address and shown by
 * updateAddressText. applyOrientationLayout swaps landscape-only and portrait-only views, corner
 * radii and margins, and sizes both banners from the screen dimensions.
 */
package com.tellario.vision.ui.mine.share;

import mvp.BasePresenter;

import progress.ProgressHelper;

import rx.Flowable;
import rx.Observable;
import rx.Scheduler;

import rx.android.scheduler.SchedulerHolder;
import rx.android.scheduler.HandlerScheduler;

import app.util.ScreenUtil;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.share.PointsGoodsListener;
import app.share.invite.PointsGoodsConsumer;
import app.share.invite.PointsGoodsPresenter;
import app.ui.binding.PointsGoodsBinding;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;
import com.tellario.vision.databean.AddressBean;
import com.tellario.vision.databean.PointsMallGoodsBean;
import com.tellario.vision.ui.article.fragment.ParamsMap;
import com.youth.banner.Banner;

import api.ApiService;

import mapper.ResponseMapper;

import observer.CallbackObserver;

import helper.ObjectHelper;

import operator.ObservableMap;
import operator.ObservableObserveOn;

import contract.PointsGoodsView;

import schedulers.RxPlugins;

import com.hjq.shape.builder.ShapeDrawableBuilder;

import java.util.AbstractMap;
import java.util.List;

public class ShareInvitePointsGoodsActivity extends BaseActivity<PointsGoodsPresenter, PointsGoodsBinding> implements PointsGoodsView {

    /**
     * Used when the launching intent has no "itemId" extra.
     */
    public static final int defaultItemId = 0;
    public int itemId;
    public PointsMallGoodsBean goods;
    public int page = 1;
    /**
     * Null until an address result arrives; updateAddressText shows an empty string while it is
     * null.
     */
    public AddressBean address;

    @Override
    public final BasePresenter createPresenter() {
        return new PointsGoodsPresenter();
    }

    @Override
    public final ViewBinding createBinding() {
        // Same labelled-block check as other bindings: the first missing child stops the search,
        // and its ID names the failure.
        View view = getLayoutInflater().inflate(R.layout.activity_share_invite_points_goods, null, false);
        int id;
        missingId:
        {
            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(view, id);
            if (banner == null) {
                break missingId;
            }
            id = R.id.descriptionView;
            LinearLayout descriptionView = ViewBindings.findChildViewById(view, id);
            if (descriptionView == null) {
                break missingId;
            }
            id = R.id.buyButton;
            ShapeLinearLayout buyButton = ViewBindings.findChildViewById(view, id);
            if (buyButton == null) {
                break missingId;
            }
            id = R.id.exchangeArea;
            ShapeTextView exchangeArea = ViewBindings.findChildViewById(view, id);
            if (exchangeArea == null) {
                break missingId;
            }
            id = R.id.pointsArea;
            ShapeRelativeLayout pointsArea = ViewBindings.findChildViewById(view, id);
            if (pointsArea == null) {
                break missingId;
            }
            id = R.id.addressArea;
            ShapeRelativeLayout addressArea = ViewBindings.findChildViewById(view, id);
            if (addressArea == null) {
                break missingId;
            }
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(view, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.pointsText;
            TextView pointsText = ViewBindings.findChildViewById(view, id);
            if (pointsText == null) {
                break missingId;
            }
            id = R.id.infoContainer;
            AppCompatTextView infoContainer = ViewBindings.findChildViewById(view, id);
            if (infoContainer == null) {
                break missingId;
            }
            id = R.id.stockText;
            TextView stockText = ViewBindings.findChildViewById(view, id);
            if (stockText == null) {
                break missingId;
            }
            id = R.id.goodsBanner;
            Banner goodsBanner = ViewBindings.findChildViewById(view, id);
            if (goodsBanner == null) {
                break missingId;
            }
            id = R.id.landscapeBar;
            FrameLayout landscapeBar = ViewBindings.findChildViewById(view, id);
            if (landscapeBar == null) {
                break missingId;
            }
            id = R.id.priceText;
            TextView priceText = ViewBindings.findChildViewById(view, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.detailText;
            TextView detailText = ViewBindings.findChildViewById(view, id);
            if (detailText == null) {
                break missingId;
            }
            id = R.id.tipText;
            TextView tipText = ViewBindings.findChildViewById(view, id);
            if (tipText == null) {
                break missingId;
            }
            id = R.id.contactArea;
            LinearLayout contactArea = ViewBindings.findChildViewById(view, id);
            if (contactArea == null) {
                break missingId;
            }
            id = R.id.addressText;
            TextView addressText = ViewBindings.findChildViewById(view, id);
            if (addressText == null) {
                break missingId;
            }
            id = R.id.addressHint;
            TextView addressHint = ViewBindings.findChildViewById(view, id);
            if (addressHint == null) {
                break missingId;
            }
            id = R.id.priceBar;
            ShapeLinearLayout priceBar = ViewBindings.findChildViewById(view, id);
            if (priceBar == null) {
                break missingId;
            }
            // Required by the layout but not kept in the binding
            id = R.id.bottomBar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(view, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.titleBar;
            MyTitleView titleBar = ViewBindings.findChildViewById(view, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(view, id);
            if (webView == null) {
                break missingId;
            }
            return new PointsGoodsBinding((LinearLayout) view, banner, descriptionView, buyButton, exchangeArea,
                    pointsArea, addressArea, nameText, pointsText, infoContainer, stockText, goodsBanner,
                    landscapeBar, priceText, detailText, tipText, contactArea, addressText, addressHint,
                    priceBar, titleBar, webView);
        }
        // id still holds the view that was not found when control breaks out of the block.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // The progress indicator is shown before any request starts.
        ProgressHelper.show(this);

        // Layout is applied before any data arrives, so the first frame already uses the
        // orientation's visibility and sizes.
        applyOrientationLayout(getResources().getConfiguration());

        // itemId must be set before requestGoodsDetail, which sends it as the "id" parameter.
        itemId = getIntent().getIntExtra("itemId", defaultItemId);

        // Disable auto-loop on both banners
        binding.banner.isAutoLoop(false);
        binding.goodsBanner.isAutoLoop(false);

        binding.titleBar.setLeftViewListener(view -> finish());

        // The index given to each listener tells it which area was tapped: address, points,
        // exchange or contact.
        binding.addressArea.setOnClickListener(new PointsGoodsListener(this, 0));
        binding.pointsArea.setOnClickListener(new PointsGoodsListener(this, 1));
        binding.exchangeArea.setOnClickListener(new PointsGoodsListener(this, 2));
        binding.contactArea.setOnClickListener(new PointsGoodsListener(this, 3));

        // Sends the detail request for itemId.
        requestGoodsDetail();

        // Load the first page of addresses
        PointsGoodsPresenter goodsPresenter = presenter;
        AbstractMap map = new ParamsMap();
        // The address list always asks for page 1 here; the page field is not used for it.
        map.put("page", 1);
        Observable<BaseResponse<List<AddressBean>>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2
                .h(goodsPresenter.apiClass)).addressList(map);
        Object view = goodsPresenter.view;
        Scheduler backgroundScheduler = RxPlugins.backgroundScheduler;
        ObservableMap subscribed = ObjectHelper.subscribeOn(backgroundScheduler, "scheduler is null", request, backgroundScheduler);
        HandlerScheduler mainThread = SchedulerHolder.mainThread;
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.bufferSize;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObservableObserveOn observeOn = new ObservableObserveOn(subscribed, mainThread, bufferSize);
        ResponseMapper mapper = new ResponseMapper(view, 4);
        Observable mapped = new ObservableMap(observeOn, mapper, 0);
        // Variants 2 and 3 differ from the detail request's 0 and 1, keeping address results apart
        // from item results.
        PointsGoodsConsumer onSuccess = new PointsGoodsConsumer(goodsPresenter, 2);
        PointsGoodsConsumer onError = new PointsGoodsConsumer(goodsPresenter, 3);
        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
        mapped.subscribe(observer);
        goodsPresenter.addDisposable(observer);
    }

    /**
     * Builds the same scheduler, map and observer chain as the address request, but calls
     * pointsMallGoodsDetail and uses consumer variants 0 and 1.
     */
    public final void requestGoodsDetail() {
        PointsGoodsPresenter goodsPresenter = presenter;
        AbstractMap map = new ParamsMap();
        map.put("id", itemId);
        Observable<BaseResponse<PointsMallGoodsBean>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2
                .h(goodsPresenter.apiClass)).pointsMallGoodsDetail(map);
        Object view = goodsPresenter.view;
        // Subscribe on the background scheduler, observe on the main thread, then map the response
        Scheduler backgroundScheduler = RxPlugins.backgroundScheduler;
        ObservableMap subscribed = ObjectHelper.subscribeOn(backgroundScheduler, "scheduler is null", request, backgroundScheduler);
        HandlerScheduler mainThread = SchedulerHolder.mainThread;
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.bufferSize;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObservableObserveOn observeOn = new ObservableObserveOn(subscribed, mainThread, bufferSize);
        ResponseMapper mapper = new ResponseMapper(view, 4);
        Observable mapped = new ObservableMap(observeOn, mapper, 0);
        PointsGoodsConsumer onSuccess = new PointsGoodsConsumer(goodsPresenter, 0);
        PointsGoodsConsumer onError = new PointsGoodsConsumer(goodsPresenter, 1);
        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
        mapped.subscribe(observer);
        goodsPresenter.addDisposable(observer);
    }

    public final void updateAddressText() {
        if (address == null) {
            binding.addressText.setText("");
        } else {
            // Name and detail are joined by four spaces; for example, name "A" and detail "B"
            // display as "A    B".
            String display = address.getName() + "    " + address.getDetail();
            binding.addressText.setText(display);
        }
    }

    public final void applyOrientationLayout(android.content.res.Configuration config) {
        boolean isLandscape = config.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;

        // Landscape shows landscapeBar and infoContainer and hides banner; portrait does the
        // reverse.
        binding.landscapeBar.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        binding.banner.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        binding.infoContainer.setVisibility(isLandscape ? View.VISIBLE : View.GONE);

        // Adjust corner radius based on orientation
        int cornerRadius = isLandscape ? 0 : getResources().getDimensionPixelSize(R.dimen.corner_radius);

        ShapeDrawableBuilder priceBarBuilder = binding.priceBar.getShapeDrawableBuilder();
        float radius = cornerRadius;
        // The price bar rounds all four corners, while the buy button below rounds only its top
        // two.
        priceBarBuilder.setRadius(radius);
        priceBarBuilder.apply();

        ShapeDrawableBuilder buyButtonBuilder = binding.buyButton.getShapeDrawableBuilder();
        buyButtonBuilder.topLeftRadius = radius;
        buyButtonBuilder.topRightRadius = radius;
        // apply pushes the changed radii to the button's background; setting the fields alone does
        // not redraw it.
        buyButtonBuilder.apply();

        ViewGroup.LayoutParams descriptionParams = binding.descriptionView.getLayoutParams();
        // Only margin-capable params are adjusted, and setLayoutParams is called only when the top
        // margin actually changes, avoiding a needless relayout.
        if (descriptionParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) descriptionParams;
            int topMargin = isLandscape ? 0 : getResources().getDimensionPixelSize(R.dimen.points_mall_description_portrait_top);
            if (marginParams.topMargin != topMargin) {
                marginParams.topMargin = topMargin;
                binding.descriptionView.setLayoutParams(marginParams);
            }
        }

        int screenWidth = ScreenUtil.getScreenWidth(activity);
        int screenHeight = ScreenUtil.getScreenHeight(activity);
        // Example: a 1080 by 2340 screen gives shortSide 1080 and halfLongSide 1170. The max with
        // 1 keeps both sizes at least one pixel if the screen size reads as 0.
        int shortSide = Math.max(1, Math.min(screenWidth, screenHeight));
        int halfLongSide = Math.max(1, Math.max(screenWidth, screenHeight) / 2);

        View banner = binding.banner;
        ViewGroup.LayoutParams bannerParams = banner.getLayoutParams();
        if (bannerParams == null) {
            // Fresh params are built only when the view has none; otherwise the existing params
            // keep their type and only the size changes.
            bannerParams = new ViewGroup.LayoutParams(shortSide, shortSide);
        } else {
            bannerParams.width = shortSide;
            bannerParams.height = shortSide;
        }
        banner.setLayoutParams(bannerParams);

        View goodsBanner = binding.goodsBanner;
        ViewGroup.LayoutParams goodsBannerParams = goodsBanner.getLayoutParams();
        if (goodsBannerParams == null) {
            goodsBannerParams = new ViewGroup.LayoutParams(halfLongSide, halfLongSide);
        } else {
            goodsBannerParams.width = halfLongSide;
            goodsBannerParams.height = halfLongSide;
        }
        // The goods banner is a square half as wide as the screen's long side, while the other
        // banner is a square as wide as the short side.
        goodsBanner.setLayoutParams(goodsBannerParams);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK and non-null data replaces the address; a
        // cancelled pick keeps the previous one.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            address = data.getParcelableExtra("addressData");
            updateAddressText();
        }
    }

    @Override
    public final void onConfigurationChanged(android.content.res.Configuration config) {
        super.onConfigurationChanged(config);
        // Skips the layout update if the configuration changes before the binding exists.
        if (binding != null) {
            applyOrientationLayout(config);
        }
    }
}
