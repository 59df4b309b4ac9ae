/*
 * Settles the pay-order dialogs kept in a shared static list once a payment is cancelled, fails or
 * succeeds. Each static method walks the list and dismisses the global progress indicator. For
 * dialogs whose module type is shop or live, it posts a ShopEvent carrying the dialog's order
 * number on the default EventBus, then removes and dismisses the dialog. Other module types only
 * get a toast on cancel or failure, but they are closed on success.
 */
package app.pay;

import toast.ToastUtils;

import android.text.TextUtils;

import com.tellario.vision.databean.ShopEvent;
import com.tellario.vision.ui.dialog.AppPayOrderDialog;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import progress.ProgressHelper;

public final class PayOrderManager {
    /**
     * Iterators of CopyOnWriteArrayList walk a snapshot, so the loops may remove the current
     * dialog without a ConcurrentModificationException. Every element must be an
     * AppPayOrderDialog, or the casts throw.
     */
    public static final CopyOnWriteArrayList dialogs = new CopyOnWriteArrayList<>();
    public static PayOrderManager instance;

    public static void cancelPayOrders() {
        Iterator it = dialogs.iterator();
        while (it.hasNext()) {
            AppPayOrderDialog oneDialog = (AppPayOrderDialog) ((PayDialogBase) it.next());
            oneDialog.getClass();
            ProgressHelper.dismiss();
            String mModuleType = oneDialog.moduleType;
            // TextUtils.equals treats null and text as unequal, so a null module type falls to the
            // else branch.
            if (TextUtils.equals("shop", mModuleType) || TextUtils.equals("live", mModuleType)) {
                ToastUtils.show("\u652f\u4ed8\u53d6\u6d88");
                // The first ShopEvent argument is 1 on cancel and failure and 0 on success.
                EventBus.getDefault().post(new ShopEvent(1, 0, oneDialog.orderNo, null));
            } else {
                ToastUtils.show("\u5145\u503c\u53d6\u6d88");
                // Other module types keep their dialog registered and open
                continue;
            }
            getInstance().getClass();
            dialogs.remove(oneDialog);
            oneDialog.dismiss();
        }
    }

    public static void failPayOrders() {
        Iterator it = dialogs.iterator();
        while (it.hasNext()) {
            AppPayOrderDialog oneDialog = (AppPayOrderDialog) ((PayDialogBase) it.next());
            oneDialog.getClass();
            ProgressHelper.dismiss();
            String mModuleType = oneDialog.moduleType;
            if (TextUtils.equals("shop", mModuleType) || TextUtils.equals("live", mModuleType)) {
                ToastUtils.show("\u652f\u4ed8\u5931\u8d25");
                EventBus.getDefault().post(new ShopEvent(1, 0, oneDialog.orderNo, null));
            } else {
                ToastUtils.show("\u5145\u503c\u5931\u8d25");
                // Other module types keep their dialog registered and open
                continue;
            }
            getInstance().getClass();
            dialogs.remove(oneDialog);
            oneDialog.dismiss();
        }
    }

    public static void succeedPayOrders() {
        Iterator it = dialogs.iterator();
        while (it.hasNext()) {
            AppPayOrderDialog oneDialog = (AppPayOrderDialog) ((PayDialogBase) it.next());
            String mModuleType = oneDialog.moduleType;
            if (TextUtils.equals("shop", mModuleType) || TextUtils.equals("live", mModuleType)) {
                EventBus.getDefault().post(new ShopEvent(0, 0, oneDialog.orderNo, null));
            } else {
                ToastUtils.show("\u5145\u503c\u6210\u529f");
            }
            // Unlike the other two methods, success closes every dialog whatever its module type.
            ProgressHelper.dismiss();
            getInstance().getClass();
            dialogs.remove(oneDialog);
            oneDialog.dismiss();
        }
    }

    /**
     * Lazily creates the one shared instance; the static synchronized method and the inner block
     * lock the same class monitor, so creation happens at most once.
     */
    public static synchronized PayOrderManager getInstance() {
        PayOrderManager manager;
        synchronized (PayOrderManager.class) {
            if (instance == null) {
                instance = new PayOrderManager();
            }
            manager = instance;
        }
        return manager;
    }
}
