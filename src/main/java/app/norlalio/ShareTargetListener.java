/*
 * Callback that receives a share target index; the download dialog sends 0 or 1.
 */
package app.norlalio;

/**
 * 分享/导出目标选择
 */
public interface ShareTargetListener {
    void onShareTargetSelected(int kind);
}
