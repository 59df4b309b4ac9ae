package handler;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

import app.share2.PictureSaver;
import toast.ToastUtils;

/**
 * Main-thread handler whose kind picks what a message means:
 * 1 = a picture save finished (PictureSaver): closes its progress dialog and shows
 * PictureSaver.failureMessage, the outcome text set before the message is sent;
 * 2 = a payment result (ActivityHolder): msg.obj is the pay SDK's result map, "resultStatus"
 * "9000" is paid, anything else is not.
 */
public class MainHandler extends Handler {
    public final int kind;

    public MainHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (kind) {
            case 1: {
                ProgressDialog dialog = PictureSaver.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                PictureSaver.progressDialog = null;
                ToastUtils.show(PictureSaver.failureMessage);
                break;
            }
            case 2: {
                String status = null;
                if (msg.obj instanceof Map) {
                    Object value = ((Map<?, ?>) msg.obj).get("resultStatus");
                    status = value == null ? null : value.toString();
                }
                ToastUtils.show("9000".equals(status) ? "支付成功" : "支付未完成");
                break;
            }
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
