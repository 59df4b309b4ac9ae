/*
 * Maps a numeric status from downloadFile or DownloadTask to a single callback event: 5 becomes
 * onCancel, and every other value becomes onFailure with a fixed message and no exception.
 */
package app.download;

/**
 * 回调执行（失败与取消）
 */
public final class StatusRunnable implements Runnable {

    /**
     * 0 directory not creatable, 1 path not a directory, 2 target is a directory, 3 temp not
     * deletable, 4 no content length, 5 cancel, 6 old target not deletable, 7 null context, 8
     * empty URL. Any other value, such as 9 from a failed rename, gives the write-failure message.
     */
    public final int type;

    public final DownloadCallback callback;

    public StatusRunnable(DownloadCallback callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                callback.onFailure(
                        "创建保存目录失败",
                        null
                );
                break;
            case 1:
                callback.onFailure(
                        "保存路径不是目录",
                        null
                );
                break;
            case 2:
                callback.onFailure(
                        "目标文件名非法，命中目录路径",
                        null
                );
                break;
            case 3:
                callback.onFailure(
                        "清理临时文件失败",
                        null
                );
                break;
            case 4:
                callback.onFailure(
                        "无法获取文件大小",
                        null
                );
                break;
            case 5:
                // The only status that does not report a failure.
                callback.onCancel();
                break;
            case 6:
                callback.onFailure(
                        "覆盖旧文件失败",
                        null
                );
                break;
            case 7:
                callback.onFailure(
                        "Context不能为空",
                        null
                );
                break;
            case 8:
                callback.onFailure(
                        "下载链接不能为空",
                        null
                );
                break;
            default:
                callback.onFailure(
                        "写入完成但文件落盘失败",
                        null
                );
        }
    }
}
