package app.cache;

import com.lxj.xpopup.interfaces.OnCancelListener;

import adapter.OnItemClick;
import app.tag.TaggedValue;
import app.util.EventUtils;
import toast.ToastUtils;

/**
 * Small actions without a target, one per kind:
 * <ul>
 * <li>2, 13, 15, 16, 20, 22: the cancel button of a confirm or input popup (clear cache, delete
 * histories, delete words, edit a setting, permission prompt): the popup closes itself and
 * nothing else changes.</li>
 * <li>1: observer of the study-progress log request: a log that could not be saved is not
 * shown to the user.</li>
 * <li>25: observer of the exchange-code request: shows the server's answer and, on success,
 * asks the tabs screen to reload the VIP state ({@code TaggedValue(12)}); an error shows its
 * message.</li>
 * <li>14: row-tap listener of the notes list: a tap on a row itself does nothing (its edit,
 * delete and play buttons have their own listener).</li>
 * <li>0: the item a wrapped stream emits in place of a response or an error.</li>
 * <li>4, 6, 9: shared settings objects (the picker's file and image engines, a default
 * instance) that are only handed on.</li>
 * </ul>
 */
public final class ClearCacheAction implements OnCancelListener, W4.f, OnItemClick {
    public final int kind;

    public ClearCacheAction(int kind) {
        this.kind = kind;
    }

    /** The popup dismisses itself on cancel; cancelling changes nothing else. */
    @Override
    public void onCancel() {
    }

    @Override
    public void i(Y4.c_2 disposable) {
    }

    @Override
    public void r(Object value) {
        if (kind == 25) {
            String msg = value instanceof com.example.core.network.bean.BaseResponse
                    ? ((com.example.core.network.bean.BaseResponse<?>) value).getMsg() : null;
            if (msg != null && !msg.isEmpty()) {
                ToastUtils.show(msg);
            }
            EventUtils.postEvent(new TaggedValue(12));
        }
    }

    @Override
    public void onError(Throwable error) {
        if (kind == 25) {
            String message = error != null ? error.getMessage() : null;
            if (message != null && !message.isEmpty()) {
                ToastUtils.show(message);
            }
        }
    }

    @Override
    public void onComplete() {
    }
}
