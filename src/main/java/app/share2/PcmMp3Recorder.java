/*
 * Records 16 kHz mono 16-bit microphone audio into a timestamped PCM file in outputDir, then hands
 * that file to a background thread for MP3 conversion. start2 checks permission, storage and the
 * AudioRecord, then starts a worker thread. stop waits for that thread, validates the PCM file and
 * starts a BackgroundTask with the chosen MP3 path. cancel stops recording and deletes the PCM
 * file. start2, stop and cancel take the same lock, so they run one at a time. Failures leave a
 * reason in errorMessage, and callbacks are posted to the main looper.
 */
package app.share2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.norlalio.DispatchRunnable;
import app.feedback.BackgroundTask;

public final class PcmMp3Recorder {
    public final Context appContext;
    public final String outputDir;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards start2, stop and cancel so that the recording flags, audioRecord and recordThread are
     * changed by one caller at a time.
     */
    public final Object lock = new Object();

    /**
     * recording is true from just before startRecording until stop or cancel. stopping is true
     * only while stop or cancel is tearing down inside the lock, and start2 also resets it.
     */
    public volatile boolean recording = false;
    public volatile boolean stopping = false;
    /**
     * recordError is a failure recorded during a session; stop turns it into the final error and
     * deletes the PCM file. errorMessage holds the reason the last call failed. It is null after a
     * successful start or after a stop that reaches conversion.
     */
    public volatile String recordError;
    public volatile String errorMessage;

    public AudioRecord audioRecord;
    public Thread recordThread;
    /**
     * Wall-clock start time in ms, used to enforce the 250 ms minimum length. It is reset to 0 on
     * release.
     */
    public long startTime = 0;

    /**
     * Path of the current PCM file. It stays set after stop so deletePcmFile can still find it. It
     * is replaced by the next start that gets an initialized recorder.
     */
    public String pcmPath;

    public PcmMp3Recorder(Context context, String outputDir) {
        this.appContext = context.getApplicationContext();
        this.outputDir = outputDir;
    }


    /**
     * Does nothing unless recording. It stops the hardware before waiting for the thread, then
     * releases the recorder, deletes the PCM file and leaves a cancel message in errorMessage. No
     * callback is posted.
     */
    public final void cancel() {
        synchronized (lock) {
            if (!recording) return;


            stopping = true;
            recording = false;

            try {
                if (audioRecord != null) audioRecord.stop();
            } catch (Exception e) {
                Log.w("AudioRecordPcmMp3Rec", "取消时停止录音异常：" + e.getMessage());
            }

            joinRecordThread();
            releaseRecorder();


            stopping = false;
            deletePcmFile();
            errorMessage = "录音已取消";
        }
    }

    /**
     * 按照完整文件名解析MP3路径
     */
    public final String resolveMp3Path(String mp3FileName) {
        // Applies the same directory checks as createPcmPath, creating the directory if needed,
        // then resolves mp3FileName under outputDir.
        if (outputDir == null || outputDir.trim().isEmpty()) {
            errorMessage = "MP3输出目录为空";
            return null;
        }
        File dir = new File(outputDir);
        if (!dir.exists() && !dir.mkdirs()) {
            errorMessage = "创建MP3目录失败：" + dir.getAbsolutePath();
            return null;
        }
        if (!dir.isDirectory() || !dir.canWrite()) {
            errorMessage = "MP3输出目录不可写：" + dir.getAbsolutePath();
            return null;
        }
        return new File(dir, mp3FileName).getAbsolutePath();
    }

    /**
     * 创建PCM路径 - 带毫秒级时间戳
     */
    public final String createPcmPath() {
        if (outputDir == null || outputDir.trim().isEmpty()) {
            errorMessage = "录音目录为空";
            return null;
        }
        File dir = new File(outputDir);
        if (!dir.exists() && !dir.mkdirs()) {
            errorMessage = "创建录音目录失败：" + dir.getAbsolutePath();
            return null;
        }
        if (!dir.isDirectory() || !dir.canWrite()) {
            errorMessage = "录音目录不可写：" + dir.getAbsolutePath();
            return null;
        }
        // 毫秒级时间戳
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
        // The millisecond part keeps names distinct between starts within the same second. The
        // name pattern is REC_yyyyMMdd_HHmmss_SSS.pcm.
        return new File(dir, "REC_" + time + ".pcm").getAbsolutePath();
    }

    /**
     * 删除临时PCM文件
     */
    public final void deletePcmFile() {
        if (pcmPath != null) {
            File pcm = new File(pcmPath);
            // A missing file is not an error. Only a failed delete of an existing file is logged.
            if (pcm.exists() && !pcm.delete()) {
                Log.w("AudioRecordPcmMp3Rec", "删除PCM临时文件失败：" + pcmPath);
            }
        }
    }

    /**
     * 安全回调 - 统一处理空回调
     */
    public final void postCallback(RecordCallback callback, String errorMsg) {
        // A null callback is skipped. Otherwise the callback and message are handed to the main
        // thread inside a DispatchRunnable.
        if (callback == null) return;
        mainHandler.post(new DispatchRunnable(19, callback, errorMsg));
    }

    /**
     * 检查存储空间
     */
    public final boolean checkStorage(long requiredBytes, String typeName) {
        if (outputDir == null || outputDir.trim().isEmpty()) {
            errorMessage = typeName + "目录为空";
            return false;
        }
        File dir = new File(outputDir);
        if (!dir.exists() && !dir.mkdirs()) {
            errorMessage = typeName + "目录创建失败：" + dir.getAbsolutePath();
            return false;
        }
        if (!dir.isDirectory() || !dir.canWrite()) {
            errorMessage = typeName + "目录不可写：" + dir.getAbsolutePath();
            return false;
        }
        // Example: requiredBytes 2097152 with 1 MB free produces a message saying at least 2MB is
        // needed and 1MB is available. The MB figures use integer division and round down.
        long available = dir.getUsableSpace();
        if (available < requiredBytes) {
            errorMessage = typeName + "存储空间不足，至少需要 " +
                    (requiredBytes / (1024 * 1024)) + "MB，当前可用 " +
                    (available / (1024 * 1024)) + "MB";
            return false;
        }
        return true;
    }

    /**
     * 等待录音线程结束
     */
    public final void joinRecordThread() {
        if (recordThread == null) return;
        try {
            // Waits at most 1500 ms. The field is cleared even if the thread is still running, and
            // an interrupt is re-flagged on the calling thread.
            recordThread.join(1500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Log.w("AudioRecordPcmMp3Rec", "等待录音线程结束被中断");
        } finally {
            recordThread = null;
        }
    }

    /**
     * 释放录音器资源
     */
    public final void releaseRecorder() {
        if (audioRecord != null) {
            try {
                audioRecord.release();
            } catch (Exception e) {
                Log.w("AudioRecordPcmMp3Rec", "释放AudioRecord失败：" + e.getMessage());
            }
            audioRecord = null;
        }
        // startTime is zeroed even when there was no recorder to release.
        startTime = 0;
    }

    /**
     * Starts recording as {@link #start2()} does and tells the callback on the main thread:
     * onStart when recording runs, onError with the reason otherwise.
     */
    public final void start(RecordCallback callback) {
        // onStart is posted to the main looper instead of being called directly, so on the main
        // thread it runs after this method returns.
        if (start2()) {
            if (callback != null) {
                mainHandler.post(callback::onStart);
            }
        } else {
            postCallback(callback, errorMessage);
        }
    }

    public final boolean start2() {
        synchronized (lock) {
            // State from the previous session is cleared first, so errorMessage afterwards
            // describes only this attempt.
            errorMessage = null;
            recordError = null;
            stopping = false;

            if (recording) {
                errorMessage = "录音已在进行中";
                return false;
            }

            if (appContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                errorMessage = "缺少录音权限：RECORD_AUDIO";
                return false;
            }

            // 检查存储空间（至少2MB）
            if (!checkStorage(1024 * 1024 * 2, "录音")) {
                return false;
            }

            // AudioRecord缓冲区检查
            int bufferSize = AudioRecord.getMinBufferSize(
                    16000,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT
            );
            // getMinBufferSize returns a negative error code when this rate or format is
            // unsupported. At 16000 Hz mono 16-bit the stream is 32000 bytes per second, so the 2
            // MB storage check above covers about 65 seconds of PCM.
            if (bufferSize <= 0) {
                errorMessage = "获取录音缓冲区失败：" + bufferSize
                        + "，当前设备可能不支持 16000Hz 单声道PCM录音";
                return false;
            }

            // 创建PCM路径
            String newPcmPath = createPcmPath();
            if (newPcmPath == null) {
                // createPcmPath normally leaves its own reason, so the generic message is only a
                // fallback.
                if (errorMessage == null || errorMessage.trim().isEmpty()) {
                    errorMessage = "创建PCM路径失败";
                }
                return false;
            }

            try {
                // The recorder's buffer is twice the reported minimum size.
                audioRecord = new AudioRecord(
                        MediaRecorder.AudioSource.MIC,
                        16000,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        bufferSize * 2
                );

                // A recorder that fails to initialize is released right away, before any path or
                // flag is set.
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    errorMessage = "AudioRecord初始化失败";
                    releaseRecorder();
                    return false;
                }

                // 先记录路径再启动录音，便于失败时清理
                this.pcmPath = newPcmPath;
                // recording is set before startRecording, so it is already true when the worker
                // thread starts. Every failure path after this line resets it.
                recording = true;
                startTime = System.currentTimeMillis();
                audioRecord.startRecording();

                // startRecording can return without throwing yet not be recording. The state is
                // therefore checked explicitly, and the attempt is fully undone if it is wrong.
                if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    errorMessage = "AudioRecord启动失败，录音状态异常："
                            + audioRecord.getRecordingState();
                    recording = false;
                    releaseRecorder();
                    deletePcmFile();
                    return false;
                }

                // 启动录音线程
                recordThread = new Thread(
                        new com.tencent.liteav.demo.superplayer.model.b_2(this,12),
                        "audio-record-pcm-thread"
                );
                // The thread runs a runnable built from this recorder. It is kept in recordThread
                // so stop and cancel can join it.
                recordThread.start();

                Log.d("AudioRecordPcmMp3Rec", "开始PCM录制：" + pcmPath);
                errorMessage = null;
                return true;

            } catch (SecurityException e) {
                // A SecurityException gets its own permission message. Both catch paths undo the
                // same three things: the recording flag, the recorder and the PCM file.
                errorMessage = "录音权限被拒绝或不可用：" + e.getMessage();
                recording = false;
                releaseRecorder();
                deletePcmFile();
                return false;
            } catch (Exception e) {
                errorMessage = "开始录制失败："
                        + e.getClass().getSimpleName()
                        + (e.getMessage() == null || e.getMessage().trim().isEmpty() ? "" : "：" + e.getMessage());
                recording = false;
                releaseRecorder();
                deletePcmFile();
                return false;
            }
        }
    }

    public final void stop(RecordCallback callback) {
        synchronized (lock) {
            // Without an active session the callback receives the current errorMessage, which may
            // be null.
            if (!recording || audioRecord == null) {
                postCallback(callback, errorMessage);
                return;
            }

            // 保证最短录音时长
            long hold = Math.max(0L, System.currentTimeMillis() - startTime);
            // Example: a stop 100 ms after start sleeps 150 ms on the calling thread while holding
            // the lock, so every recording lasts at least about 250 ms.
            if (hold < 250) {
                SystemClock.sleep(250 - hold);
            }

            // The flags change before audioRecord.stop(), so the recorder already reads as not
            // recording while the thread is joined.
            stopping = true;
            recording = false;
            boolean stopped = true;

            try {
                audioRecord.stop();
            } catch (Exception e) {
                stopped = false;
                errorMessage = "停止录音异常：" + e.getMessage();
            }

            joinRecordThread();
            releaseRecorder();
            stopping = false;

            // A failed hardware stop discards the PCM file, whatever it contains.
            if (!stopped) {
                deletePcmFile();
                postCallback(callback, errorMessage);
                return;
            }

            // 录音过程中发生错误，清理文件并回调错误
            if (recordError != null) {
                errorMessage = recordError;
                deletePcmFile();
                postCallback(callback, errorMessage);
                return;
            }

            // No delete is attempted here because the file is absent or its path is unknown.
            if (pcmPath == null || !new File(pcmPath).exists()) {
                errorMessage = "PCM文件不存在";
                postCallback(callback, errorMessage);
                return;
            }

            // 生成带时间戳的MP3文件名
            String mp3FileName = "REC_" + System.currentTimeMillis() + ".mp3";

            // 解析MP3路径
            String targetMp3Path = resolveMp3Path(mp3FileName);
            // This replaces the more specific directory reason that resolveMp3Path left in
            // errorMessage with a generic one.
            if (targetMp3Path == null) {
                errorMessage = "MP3输出路径创建失败";
                postCallback(callback, errorMessage);
                return;
            }

            // 清空旧状态
            errorMessage = null;
            // errorMessage is cleared because the outcome now belongs to the conversion thread. A
            // runnable built from the callback is posted to the main thread first. The conversion
            // thread then gets the PCM path, full MP3 path, bare file name and callback, and the
            // lock is released as soon as the thread starts.
            mainHandler.post(new com.tencent.liteav.demo.superplayer.model.b_2(callback,13));

            // 启动转换线程，传入完整MP3路径
            new Thread(
                    new BackgroundTask(this, pcmPath, targetMp3Path, mp3FileName, callback),
                    "pcm-convert-mp3-thread"
            ).start();
        }
    }

}
