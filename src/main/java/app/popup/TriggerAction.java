/*
 * A no-argument callback run when some action fires.
 */
package app.popup;

/**
 * 触发行为回调
 */
public interface TriggerAction {
    void onTrigger();
}
