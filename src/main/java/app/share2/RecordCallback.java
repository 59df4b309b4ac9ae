package app.share2;

/**
 * Result callback passed to PcmMp3Recorder.stop, where null is accepted.
 */
public interface RecordCallback {
    void onStart();

    /**
     * 录音完成回调（文件保存路径）
     *
     * @param pcmPath 录音文件保存路径
     * @param mp3Path 转换后的MP3文件路径
     */
    void onSuccess(String pcmPath, String mp3Path);

    /**
     * 录音失败回调（错误信息）
     *
     * @param errorMsg 失败原因描述
     */
    void onError(String errorMsg);
}
