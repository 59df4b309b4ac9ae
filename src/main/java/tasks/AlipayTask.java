package tasks;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import app.pay.ActivityHolder;

/**
 * Pays an order with Alipay: hands the order string to Alipay's PayTask for the activity that
 * opened the payment and sends Alipay's result map to {@link ActivityHolder#mainHandler}.
 */
public final class AlipayTask implements Runnable {

    public final String orderInfo;
    public final Object extra;
    /** 3: an order of the pay dialog. */
    public final int kind;

    public AlipayTask(String orderInfo, Object extra, int kind) {
        this.orderInfo = orderInfo;
        this.extra = extra;
        this.kind = kind;
    }

    /** Runs on a worker thread, as Alipay's payV2 blocks until the payment ends. */
    @Override
    public void run() {
        Map<String, String> result = new PayTask(ActivityHolder.topActivity).payV2(orderInfo, true);
        Message message = new Message();
        message.what = kind;
        message.obj = result;
        ActivityHolder.mainHandler.sendMessage(message);
    }
}
