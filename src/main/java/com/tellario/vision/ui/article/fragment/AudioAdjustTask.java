/*
 * Runs one of two jobs, chosen by mode, and the three Object fields are cast to different types in
 * each mode. In mode 0 it speeds up a recorded audio file to fit the subtitle's voice duration,
 * using up to two AccurateAudioAdjuster passes. It then uploads the result through the follow-read
 * fragment, or shows an upload failure. In any other mode it asks an ActivityTracker to show a
 * popup for an activity and a view. The constructor arguments must match the mode, or the casts in
 * run throw.
 */
package com.tellario.vision.ui.article.fragment;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleSubtitlesBean;

import app.share2.AccurateAudioAdjuster;
import app.share2.ActivityTracker;
import progress.ProgressHelper;
import text.TextHelper;

import java.io.File;

public final class AudioAdjustTask implements Runnable {
    /**
     * 0 selects the audio adjustment. Any other value selects the popup call.
     */
    public final int mode;
    /**
     * In mode 0 these three fields hold the fragment, the input file path and the subtitle bean.
     * Otherwise they hold the tracker, the activity and the anchor view.
     */
    public final Object fragment;
    public final Object path;
    public final Object subtitle;
    public final int index;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ArticleFollowReadFragment fragment = (ArticleFollowReadFragment) this.fragment;
                String str = (String) this.path;
                ArticleSubtitlesBean subtitlesBean = (ArticleSubtitlesBean) this.subtitle;
                long targetDuration = subtitlesBean.getVoiceDuration();
                String outputDir = fragment.recordingPath;
                // If the input file is missing, audioPath stays null and the failure toast below
                // is shown.
                boolean exists = new File(str).exists();
                String audioPath = null;
                if (!exists) {
                    Log.e("AccurateAudioAdjuster", "输入文件不存在");
                } else {
                    long duration = AccurateAudioAdjuster.getAudioDurationMs(str);
                    // Audio is adjusted only when the target is positive and shorter than the
                    // recording. A 3000 ms recording with a 2500 ms target is processed. With a
                    // 3200 ms target it is logged as invalid and ends in the upload failure path.
                    if (duration > 0L && targetDuration < duration && targetDuration > 0L) {
                        // The first pass writes into the fragment's recordingPath with the prefix
                        // "temp_1_". A null result leaves audioPath null.
                        String firstPass = AccurateAudioAdjuster.speedUpAudio(str, outputDir, "temp_1_", duration, targetDuration);
                        if (firstPass != null) {
                            long firstDuration = AccurateAudioAdjuster.getAudioDurationMs(firstPass);
                            Log.d("AccurateAudioAdjuster",
                                    TextHelper.concat("第一次处理结果：", firstDuration,
                                    "ms（目标：").append(targetDuration).append("ms）").toString());
                            // A second pass runs only when the first result misses the target by more than 50 ms
                            if (Math.abs(firstDuration - targetDuration) > 50L) {
                                // The second pass starts from the first result and its measured
                                // length, not from the original recording.
                                audioPath = AccurateAudioAdjuster.speedUpAudio(firstPass, outputDir, "temp_2_", firstDuration, targetDuration);
                                if (audioPath != null) {
                                    long secondDuration = AccurateAudioAdjuster.getAudioDurationMs(audioPath);
                                    Log.d("AccurateAudioAdjuster",
                                            TextHelper.concat("第二次处理结果：", secondDuration,
                                            "ms（目标：").append(targetDuration).append("ms）").toString());
                                    // If the second result overshoots the target by more than 50
                                    // ms, the first result is kept. With a 2500 ms target, 2560 ms
                                    // keeps firstPass, while 2540 ms keeps the second file and
                                    // deletes firstPass.
                                    if (secondDuration > targetDuration + 50L) {
                                        audioPath = firstPass;
                                    } else {
                                        new File(firstPass).delete();
                                    }
                                } else {
                                    audioPath = firstPass;
                                }
                            } else {
                                audioPath = firstPass;
                            }
                        }
                    } else {
                        Log.e("AccurateAudioAdjuster", "原时长或目标时长无效");
                    }
                }
                // The result is used only if the fragment is ready and the index is still a valid
                // position. Otherwise it is dropped without a toast.
                if (fragment.isReady()) {
                    int position = this.index;
                    if (fragment.isValidPosition(position)) {
                        if (audioPath != null) {
                            fragment.uploadRecording(position, audioPath);
                        } else {
                            // The progress indicator is dismissed before the failure toast,
                            // because no upload follows.
                            ProgressHelper.dismiss();
                            fragment.showToast(fragment.getString(R.string.upload_fail));
                        }
                    }
                }
                return;
            // The popup call receives index + 1, not the stored index.
            default:
                ((ActivityTracker) this.fragment).tryShowPopup((Activity) this.path, (View) this.subtitle, this.index + 1);
                return;
        }
    }

    /**
     * Argument order differs from field use: mode comes last.
     */
    public AudioAdjustTask(Object fragment, Object path, Object subtitle, int index, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.path = path;
        this.subtitle = subtitle;
        this.index = index;
    }
}
