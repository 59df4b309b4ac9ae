package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Names the pay-option listener reads on ShapeGridBinding (the check images of the WeChat and Alipay rows);
 * ShapeGridBinding extends it.
 */
public abstract class PayOrderBinding implements ViewBinding {
    @NonNull
    public final View wechatCheck;

    @NonNull
    public final View alipayCheck;

    protected PayOrderBinding(@NonNull View wechatCheck,
            @NonNull View alipayCheck) {
        this.wechatCheck = wechatCheck;
        this.alipayCheck = alipayCheck;
    }
}
