package tasks;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import toast.ToastUtils;

/**
 * Pays an order with Alipay.
 */
public final class AlipayTask implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final String orderInfo;
    public final Object extra;
    /** 3: an order of the pay dialog. */
    public final int kind;

    public AlipayTask(String orderInfo, Object extra, int kind) {
        this.orderInfo = orderInfo;
        this.extra = extra;
        this.kind = kind;
    }

    /**
     * Runs on a worker thread. The Alipay SDK is not part of this build, so no payment can be made:
     * the order is reported as not paid and nothing is charged or unlocked.
     */
    @Override
    public void run() {
        Log.w("AlipayTask", "Alipay is not available; order not paid");
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show("支付未完成：当前设备无法使用支付宝支付");
            }
        });
    }
}
