// Stand-in for Alipay SDK's pay result callback (SDK not served): receives the result string of a
// payment.
package app.payflow;

public interface PayResultCallback {
    void onResult(String result);
}
