/*
 * Counts down 60 seconds in one-second ticks for a verification-code button. Each tick disables
 * clicking, shows the disabled background and the seconds left with the suffix "s". Finishing
 * makes the button clickable again and restores the enabled background and the fixed label text.
 */
package app.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时工具类
 * 用于处理验证码获取按钮的状态切换和倒计时逻辑
 */
public final class VerifyCodeTimer extends CountDownTimer {

    public final String unitSuffix;

    /** 目标按钮控件 */
    public final TextView textView;
    /** 点击可用状态的背景资源ID */

    public final int enabledBackgroundRes;
    /** 点击不可用状态的背景资源ID */
    public final int disabledBackgroundRes;

    /**
     * 构造函数
     *
     * @param textView              目标按钮控件
     * @param enabledBackgroundRes  点击可用状态的背景资源ID
     * @param disabledBackgroundRes 点击不可用状态的背景资源ID
     */
    public VerifyCodeTimer(TextView textView, int enabledBackgroundRes, int disabledBackgroundRes) {
        super(60000, 1000);
        this.textView = textView;
        this.enabledBackgroundRes = enabledBackgroundRes;
        this.disabledBackgroundRes = disabledBackgroundRes;
        this.unitSuffix = "s"; // 默认单位为秒
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setBackgroundResource(disabledBackgroundRes);
        // Integer division drops the fraction, so 42 700 ms shows "42s".
        textView.setText((millisUntilFinished / 1000) + "" + unitSuffix);
    }

    @Override
    public void onFinish() {
        textView.setClickable(true);
        textView.setText("获取验证码");
        textView.setBackgroundResource(enabledBackgroundRes);
    }
}
