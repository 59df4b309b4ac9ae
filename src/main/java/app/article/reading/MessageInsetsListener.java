/*
 * Plays two separate roles, depending on what is passed as target. As a ResponseConsumer, target
 * is an ArticleRequestPresenter and accept passes the response message plus offsetWhenClosed and
 * msgType to the view's showRequestError. As a window insets listener, target is a
 * MarginLayoutParams whose left and right margins become those two ints plus the insets. Using an
 * instance in the other role throws ClassCastException when target is cast.
 */
package app.article.reading;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.example.core.network.bean.BaseResponse;

import mvp.BasePresenter;
import callback.ResponseConsumer;
import contract.ArticleView;

/** 把请求返回的消息连同两个整型参数交给视图，或按系统栏与刘海的内边距调整左右外边距。 */
public final class MessageInsetsListener implements ResponseConsumer, OnApplyWindowInsetsListener {
    public final int kind;
    /**
     * It must be the presenter when accept is called and the layout params when
     * onApplyWindowInsets is called.
     */
    public final Object target;
    public final int msgType;
    public final int offsetWhenClosed;

    public MessageInsetsListener(Object obj, int offsetWhenClosed, int msgType, int i) {
        this.kind = i;
        this.target = obj;
        this.offsetWhenClosed = offsetWhenClosed;
        this.msgType = msgType;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ArticleRequestPresenter articleRequestPresenter = (ArticleRequestPresenter) this.target;
                BaseResponse baseResponse = (BaseResponse) obj;
                ((ArticleView) ((BasePresenter) articleRequestPresenter).view).showRequestError(baseResponse != null ? baseResponse.getMsg() : null, this.offsetWhenClosed, this.msgType);
                return;
            default:
                ArticleRequestPresenter articleRequestPresenter2 = (ArticleRequestPresenter) this.target;
                BaseResponse baseResponse2 = (BaseResponse) obj;
                ((ArticleView) ((BasePresenter) articleRequestPresenter2).view).showRequestError(baseResponse2 != null ? baseResponse2.getMsg() : null, this.offsetWhenClosed, this.msgType);
                return;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.target;
        // (material's SearchView style constant, an unused local, is absent in the served library.)
        // System bars and display cutout are combined so the margin clears a notch as well as the
        // bars.
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        // Margins are rebuilt from the stored base each time, so repeated inset passes don't add
        // up. For example, offsetWhenClosed 16 and a left inset of 24 pixels give leftMargin 40.
        marginLayoutParams.leftMargin = this.offsetWhenClosed + insets.left;
        marginLayoutParams.rightMargin = this.msgType + insets.right;
        // The insets are returned unchanged, not consumed.
        return windowInsetsCompat;
    }
}
