/*
 * Converts between second counts, timestamps, date strings and colon-separated durations using
 * SimpleDateFormat and String.format. A new SimpleDateFormat is created on every call, so no
 * formatter is shared between calls or threads. Two duration shapes appear: hours:minutes:seconds
 * built from an int, and minutes:seconds:milliseconds parsed to milliseconds or float seconds and
 * formatted back.
 */
package app.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间与时长格式化工具：支持时间戳、时分秒、浮点秒及基础校验。
 */
public class TimeUtils {

    /**
     * 格式化秒数为时:分:秒
     * @param seconds 秒数
     * @return 格式化后的时间字符串，如 "01:02:03"
     */
    public static String formatDuration(int seconds) {
        // For example, 3723 gives 1, 2 and 3, formatted as "01:02:03". Hours are not capped, so
        // 90000 gives "25:00:00".
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, secs);
    }

    /** {@link #formatDuration(int)} (时:分:秒) under the name the listen screens use. */
    public static String formatHms(int seconds) {
        return formatDuration(seconds);
    }

    /**
     * 将时间戳格式化为日期字符串
     *
     * @param timestamp   时间戳（10 位秒或 13 位毫秒）
     * @param pattern     日期格式模式
     * @return 格式化后的日期字符串
     */
    public static String formatTimestamp(long timestamp, String pattern) {
        // 快速路径：非正数时间戳直接返回原始值
        if (timestamp <= 0) {
            // Zero and negative values come back as their decimal text rather than as a date.
            return String.valueOf(timestamp);
        }

        String raw = String.valueOf(timestamp);
        if (StringUtil2.isBlank(raw)) {
            return raw;
        }

        String value = raw.trim();
        // 如果不是数字，直接返回原始值
        try {
            Long.parseLong(value);
        } catch (NumberFormatException e) {
            return value;
        }

        // 如果不是 10 位（秒）或 13 位（毫秒）时间戳，直接返回原始值
        if (value.length() != 10 && value.length() != 13) {
            // A 10-digit value is taken as seconds and multiplied by 1000, a 13-digit value is
            // used as milliseconds, and any other length, such as 11 digits, is returned as text.
            return value;
        }

        // 10 位时间戳为秒，换算为毫秒
        long millis = value.length() == 10 ? timestamp * 1000L : timestamp;
        // Formatting uses Locale.CHINA and the default time zone.
        SimpleDateFormat fmt = new SimpleDateFormat(pattern, Locale.CHINA);
        // format(Object) accepts the Long directly as epoch milliseconds.
        return fmt.format(millis);
    }

    public static String getCurrentDate(){
        // Uses the device default locale, unlike formatTimestamp and the date parsers, which fix
        // Locale.CHINA.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date());
    }


    /**
     * 格式化秒数，显示短格式时间
     * @param seconds 秒数
     * @return 格式化后的时间字符串，如 "01:23" 或 "01:02:03"
     */
    public static String formatShortDuration(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        
        // For example, 83 gives "01:23", while 3723 keeps the hour as "01:02:03".
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        } else {
            return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
        }
    }

    /**
     * 将 分:秒:毫秒 格式的时间字符串转换为毫秒
     * @param timeStr 时间字符串，格式为 mm:ss:SSS
     * @return 对应的毫秒值，如果解析失败返回0
     */
    public static long parseDurationMillis(String timeStr) {
        if (StringUtil2.isBlank(timeStr)) {
            return 0;
        }
        int minutesMs;
        int secondsMs;
        int millis;
        try {
            String[] parts = timeStr.split(":");
            // For example, "01:02:003" gives 60000 + 2000 + 3 = 62003. Fewer than three parts or
            // non-numeric text throws inside the try and yields 0, and extra parts are ignored.
            minutesMs = Integer.parseInt(parts[0]) * 60000;
            secondsMs = Integer.parseInt(parts[1]) * 1000;
            millis = Integer.parseInt(parts[2]);
        } catch (Exception e) {
            return 0;
        }
        // The sum is computed as an int and widened to long on return.
        return minutesMs + secondsMs + millis;
    }

    /**
     * 校验日期字符串是否符合 yyyy-MM-dd 格式
     *
     * @param date 待校验日期
     * @return 是否有效
     */
    public static boolean isValidDate(String date) {
        if (StringUtil2.isBlank(date)) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Non-lenient parsing rejects out-of-range fields, such as month 13, instead of rolling
        // them over.
        sdf.setLenient(false);
        try {
            return sdf.parse(date) != null;
        } catch (ParseException e) {
            return false;
        }
    }

    public static Date parseDate(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        sdf.setLenient(false);
        try {
            // A blank value and a parse failure both give null; the failure is also printed.
            return sdf.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将 分:秒:毫秒 格式转换为浮点型秒值
     * 输入：像 "04:17:018" 格式的分秒毫秒字符串
     * 输出：转换为浮点型的秒值（单位：秒）
     * 
     * @param msTime 分秒毫秒字符串，格式为 "mm:ss:SSS"
     * @return 转换后的浮点型秒值
     */
    public static float parseFloatDuration(String msTime) {
        // 处理空值或无效输入
        if (StringUtil2.isBlank(msTime)) {
            // A blank value becomes zero, so the method returns 0.0 for it.
            msTime = "00:00:000"; // 设置默认值
        }
        
        // 使用冒号分割字符串
        String[] parts = msTime.split(":");
        
        // 验证格式是否正确（应该有3个部分：分、秒、毫秒）
        if (parts.length != 3) {
            // Any part count other than three returns 0. Non-numeric parts are not caught and
            // throw NumberFormatException.
            return 0.0f; // 格式不正确，返回0
        }
        
        // 获取分、秒、毫秒部分
        double hours = Double.parseDouble(parts[0]);
        double minutes = Double.parseDouble(parts[1]);
        double seconds = Double.parseDouble(parts[2]);
        
        // 计算总秒数
        float totalSeconds = (float) (hours * 60 + minutes + seconds / 1000);
        
        // The first part counts as minutes (times 60), the second as seconds and the third as
        // milliseconds (divided by 1000). For example, "04:17:018" gives 240 + 17 + 0.018 =
        // 257.018.
        return totalSeconds;
    }

    /**
     * 将浮点型秒值转换为分秒毫秒格式的字符串
     * 输入：浮点型的秒值（单位：秒）
     * 输出：像 "04:17:018" 格式的分秒毫秒字符串
     * 
     * @param floatSeconds 浮点型秒值
     * @return 转换后的分秒毫秒字符串，格式为 "mm:ss:SSS"
     */
    public static String formatFloatDuration(float floatSeconds) {
        // Only an exact zero takes this shortcut; every other value goes through the arithmetic
        // below.
        if (floatSeconds == 0) {
            return "00:00:000";
        }
        
        // 计算分钟和秒的整数部分
        int totalSeconds = (int) floatSeconds;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        
        // 计算毫秒部分
        float fractionalPart = floatSeconds - totalSeconds;
        // The fraction is truncated, not rounded. For example, 75.5 gives 1 minute, 15 seconds and
        // 500 ms, formatted as "01:15:500"; minutes are not capped at 59.
        int milliseconds = (int) (fractionalPart * 1000);

        return String.format("%02d:%02d:%03d", minutes, seconds, milliseconds);
    }
}
