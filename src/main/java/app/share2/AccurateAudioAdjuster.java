/*
 * Measures an audio file's length and re-times the audio to a target length by running an FFmpeg
 * command through ConfigLoader. getAudioDurationMs reads the duration metadata in milliseconds.
 * That value can serve as the original length that speedUpAudio compares with the target to build
 * an atempo filter chain. speedUpAudio writes a new MP3 into the output directory and returns its
 * full path. It returns null when the ratio is below 0.5 or when the command does not report code
 * 0.
 */
package app.share2;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.File;
import java.util.Locale;

import app.common.ObjectHelper;
import app.config.ConfigItem;
import app.loader.ConfigLoader;

public class AccurateAudioAdjuster {

    /**
     * 获取音频文件的时长（毫秒）
     * <p>
     * 该方法通过MediaMetadataRetriever获取音频总时长。
     *
     * @param audioPath 音频文件的本地绝对路径
     * @return 音频时长（毫秒），获取失败时返回-1
     */
    public static long getAudioDurationMs(String audioPath) {
        // A new retriever is made for each call and released in the finally block whatever
        // happens, so no native resource outlives the call.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Stays -1 when the metadata has no duration entry or when any step throws, including
        // Long.parseLong on a non-numeric string.
        long duration = -1;

        try {
            // 设置音频文件数据源
            retriever.setDataSource(audioPath);

            // 获取音频时长元数据
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            if (durationStr != null) {
                // 将获取到的时长字符串转换为long类型毫秒值
                duration = Long.parseLong(durationStr);
            }
        } catch (Exception e) {
            // 捕获并记录获取时长过程中的异常
            Log.e("AccurateAudioAdjuster", "获取时长失败", e);
        } finally {
            // 无论成功与否，都需要释放MediaMetadataRetriever资源
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return duration;
    }

    /**
     * 使用FFmpeg将音频调整到目标时长
     * <p>
     * 该方法通过计算变速倍率，使用FFmpeg的atempo滤镜对音频进行变速处理，
     * 并将处理后的音频转换为MP3格式输出。支持超过2倍速的自动分段处理。
     *
     * @param inputPath  输入音频文件的绝对路径
     * @param outputPath 输出目录
     * @param fileName   输出文件名前缀
     * @param duration1  原始音频时长（毫秒）
     * @param duration2  目标音频时长（毫秒）
     * @return 处理成功时返回包含完整路径的文件名，失败时返回null
     */
    public static String speedUpAudio(String inputPath, String outputPath, String fileName, long duration1, long duration2) {

        // 计算变速倍率
        float speedRatio = (float) duration1 / (duration2-50);
        // The ratio divides by the target minus 50 ms, so the output aims slightly shorter than
        // duration2. For example, 10000 ms into a 5050 ms target gives 10000 / 5000 = 2.0 and a
        // single atempo stage.
        Log.d("AccurateAudioAdjuster", "计算倍速：" + speedRatio + "（原：" + duration1 + "ms，目标：" + duration2
                + "ms）");

        // 构建atempo变速滤镜链
        String atempoFilters;
        // 超过2倍速时拆分为多个atempo滤镜
        if (speedRatio > 2.0f) {// 分段加速滤镜
            // Example: a ratio of 5.0 appends atempo=2.0 twice (5.0 to 2.5 to 1.25) and ends with
            // atempo=1.250000. The product 2 × 2 × 1.25 restores 5.0, and no stage exceeds 2.
            StringBuilder sb = new StringBuilder();
            float remaining = speedRatio;
            // 将超出2倍速的部分拆分为多个2倍速滤镜叠加处理
            while (remaining > 2.0f) {
                sb.append("atempo=2.0,");
                remaining /= 2.0f;
            }
            // Locale.US keeps the decimal separator a dot whatever the device locale, so FFmpeg
            // can parse the number.
            sb.append(String.format(Locale.US, "atempo=%.6f", remaining));
            atempoFilters = sb.toString();
        } else if (speedRatio < 0.5f) {
            // 小于0.5倍速时不处理
            return null;
        } else {
            // 2倍速以内使用单个atempo滤镜
            atempoFilters = String.format(Locale.US, "atempo=%.6f", speedRatio);
        }
        if (atempoFilters == null) {
            return null;
        }
        // 生成带时间戳的MP3文件名
        String mp3FileName = ObjectHelper.builderOf(fileName).append(System.currentTimeMillis()).append(".mp3").toString();
        String mp3FilePath = new File(outputPath, mp3FileName).getAbsolutePath();
        String cmd = "-i " + inputPath +
                " -filter:a " + atempoFilters +
                " -c:a libmp3lame -q:a 2 -joint_stereo 0 -y " + mp3FilePath;
        ConfigItem result = ConfigLoader.execute(cmd).returnCode;
        // Success is judged only by a non-null ConfigItem with code 0. Every other outcome returns
        // null, and the output file itself is not checked.
        if (result != null && result.code == 0) {
            return mp3FilePath; // 返回完整路径
        }

        return null;
    }
}
