// Stand-in for Alipay SDK's H5 pay-window callback (SDK not served; the app's files name it
// app.paywindow.PayWindowCallback): what the pay web window asks of its controller.
package app.paywindow;

public interface PayWindowCallback {

    /** The window's back button was pressed. */
    void j();
}
