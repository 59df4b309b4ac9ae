// Stand-in for Alipay SDK's config update task (SDK not served): work run once while other threads
// wait on a ConditionVariable (DispatchRunnable type 21 opens it when the task ends).
package app.payconfig;

public interface ConfigTask extends Runnable {
}
