/*
 * Applies the results of the points-goods detail screen's requests: goods detail, address list and
 * exchange. The case number fixed at construction selects the handler accept runs. Cases 0, 2 and
 * 4 take a BaseResponse, while odd cases and any value outside 0 to 4 take a Throwable. The goods
 * handler fills the banners, the text fields and the HTML description, and the address handler
 * picks the first address. A successful exchange opens the exchange record screen and reloads the
 * detail. The goods, exchange and both address error cases dismiss the loading dialog before their
 * toast.
 */
package app.share.invite;

import android.webkit.WebSettings;

import app.ui.binding.PointsGoodsBinding;
import app.util.StringUtil2;
import progress.ProgressHelper;
import toast.ToastUtils;
import app.navigation.ActivityNavigator;
import app.text.ObjectHelper;
import app.webview.LoggingWebChromeClient;
import app.banner.BannerAdapter;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.AddressBean;
import com.tellario.vision.databean.PointsMallGoodsBean;
import com.tellario.vision.ui.mine.share.ShareInvitePointsGoodsActivity;
import com.tellario.vision.ui.mine.share.ShareInvitePointsMallExchangeRecordActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import contract.PointsGoodsView;
import app.callback.ResponseConsumer;

public final class PointsGoodsConsumer implements ResponseConsumer {
    public final int case_;

    public final PointsGoodsPresenter presenter;

    public PointsGoodsConsumer(PointsGoodsPresenter pointsGoodsPresenter, int i) {
        this.case_ = i;
        this.presenter = pointsGoodsPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.case_) {
            case 0:
                onGoodsLoaded((BaseResponse) obj);
                return;
            case 1:
                onGoodsError((Throwable) obj);
                return;
            case 2:
                onAddressLoaded((BaseResponse) obj);
                return;
            case 3:
                onAddressError((Throwable) obj);
                return;
            case 4:
                onExchanged((BaseResponse) obj);
                return;
            default:
                onExchangeError((Throwable) obj);
        }
    }

    private void onExchanged(BaseResponse baseResponse) {
        PointsGoodsView view = (PointsGoodsView) this.presenter.view;
        // The server message may be null here and is passed to the toast as is.
        String msg = baseResponse != null ? baseResponse.getMsg() : null;
        ShareInvitePointsGoodsActivity goodsActivity = (ShareInvitePointsGoodsActivity) view;
        goodsActivity.getClass();
        ProgressHelper.dismissLoading();
        ToastUtils.showToast(msg);
        // After the toast, the exchange record screen opens and then the goods detail is requested
        // again, in that order.
        ActivityNavigator.start(goodsActivity.activity, ShareInvitePointsMallExchangeRecordActivity.class);
        goodsActivity.requestGoodsDetail();
    }

    private void onGoodsError(Throwable th) {
        PointsGoodsView view = (PointsGoodsView) this.presenter.view;
        String msg = th != null ? th.getMessage() : "";
        ShareInvitePointsGoodsActivity goodsActivity = (ShareInvitePointsGoodsActivity) view;
        goodsActivity.getClass();
        ProgressHelper.dismissLoading();
        ToastUtils.showToast(msg);
    }

    private void onAddressError(Throwable th) {
        PointsGoodsView view = (PointsGoodsView) this.presenter.view;
        ShareInvitePointsGoodsActivity goodsActivity = (ShareInvitePointsGoodsActivity) view;
        goodsActivity.getClass();
        ProgressHelper.dismissLoading();
        ToastUtils.showToast("");
    }

    private void onGoodsLoaded(BaseResponse baseResponse) {
        PointsGoodsView view = (PointsGoodsView) this.presenter.view;
        PointsMallGoodsBean goodsBean = baseResponse != null ? (PointsMallGoodsBean) baseResponse.getResult() : null;
        ShareInvitePointsGoodsActivity goodsActivity = (ShareInvitePointsGoodsActivity) view;
        // goods is assigned before the null check, so a null result replaces any earlier goods in
        // the field with null.
        goodsActivity.goods = goodsBean;
        if (goodsBean == null) {
            ToastUtils.showToast("数据异常，请返回后重试");
            ProgressHelper.dismissLoading();
            return;
        }
        ArrayList images = new ArrayList();
        if (!StringUtil2.isBlank(goodsActivity.goods.getImages())) {
            // Images is a comma-separated string: "a.jpg,b.jpg" gives two banner entries. A
            // trailing comma adds none, because split drops trailing empty strings.
            images.addAll(Arrays.asList(goodsActivity.goods.getImages().split(",")));
        }
        // With no images listed, the single full image URL is added, so the banner gets one entry.
        if (StringUtil2.isListEmpty(images)) {
            images.add(goodsActivity.goods.getImage_full_url());
        }
        // The main banner and the preview banner share one adapter instance. The limit text below
        // reads exchanged over limit, so 1 and 3 give "1/3".
        BannerAdapter adapter = new BannerAdapter(goodsActivity.activity, images);
        ((PointsGoodsBinding) goodsActivity.binding).banner.setAdapter(adapter);
        ((PointsGoodsBinding) goodsActivity.binding).previewBanner.setAdapter(adapter);
        ((PointsGoodsBinding) goodsActivity.binding).titleText.setText(goodsActivity.goods.getTitle());
        ((PointsGoodsBinding) goodsActivity.binding).pointsText.setText(String.valueOf(goodsActivity.goods.getPoints()));
        ((PointsGoodsBinding) goodsActivity.binding).exchangePointsText.setText(String.valueOf(goodsActivity.goods.getPoints()));
        ((PointsGoodsBinding) goodsActivity.binding).stockText.setText(String.valueOf(goodsActivity.goods.getStock()));
        ((PointsGoodsBinding) goodsActivity.binding).exchangeLimitText.setText(goodsActivity.goods.getUserExchanged() + "/" + goodsActivity.goods.getLimit_num());
        ((PointsGoodsBinding) goodsActivity.binding).exchangeCountText.setText(String.valueOf(goodsActivity.goods.getExchange_num()));
        // The description is only loaded when content is not blank; otherwise the web view is left
        // untouched.
        if (!StringUtil2.isBlank(goodsActivity.goods.getContent())) {
            // Wraps the content in a page with a device-width viewport and an img rule capping
            // width at 100%, so wide images scale down to the screen.
            String html = ObjectHelper.concat("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>",
                    goodsActivity.goods.getContent(), "</body></html>");
            WebSettings setting = ((PointsGoodsBinding) goodsActivity.binding).webView.getSettings();
            setting.setJavaScriptEnabled(true);
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            ((PointsGoodsBinding) goodsActivity.binding).webView.loadDataWithBaseURL("https://content.example", html, "text/html; charset=utf-8", "utf-8", null);
            ((PointsGoodsBinding) goodsActivity.binding).webView.setWebChromeClient(new LoggingWebChromeClient(6));
            LoggingWebChromeClient client = new LoggingWebChromeClient(7);
            ((PointsGoodsBinding) goodsActivity.binding).webView.setWebChromeClient(client);
        }
        // Loading is dismissed only after the views are filled; the null branch above dismisses it
        // on its own.
        ProgressHelper.dismissLoading();
    }

    private void onExchangeError(Throwable th) {
        PointsGoodsView view = (PointsGoodsView) this.presenter.view;
        String msg = th != null ? th.getMessage() : "";
        ShareInvitePointsGoodsActivity goodsActivity = (ShareInvitePointsGoodsActivity) view;
        goodsActivity.getClass();
        ProgressHelper.dismissLoading();
        ToastUtils.showToast(msg);
    }

    private void onAddressLoaded(BaseResponse baseResponse) {
        PointsGoodsView view = (PointsGoodsView) this.presenter.view;
        List addresses = baseResponse != null ? (List) baseResponse.getResult() : null;
        ShareInvitePointsGoodsActivity goodsActivity = (ShareInvitePointsGoodsActivity) view;
        goodsActivity.getClass();
        if (!StringUtil2.isListEmpty(addresses)) {
            // Only the first address is taken. An empty or null list keeps whatever address the
            // activity already had, and updateAddressText runs either way.
            goodsActivity.address = (AddressBean) addresses.get(0);
        }
        goodsActivity.updateAddressText();
    }
}
