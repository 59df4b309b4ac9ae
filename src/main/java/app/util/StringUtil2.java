/*
 * Gathers static text helpers: blank checks, a number-first tokenizer, version comparison,
 * relative-to-absolute URL building, and Android actions for the clipboard, the browser and
 * multipart upload parts. The tokenizer uses NUMBER_PATTERN, ABBREVIATION_PATTERN, isWordChar,
 * skipWordChars and isDashChar together, and isBlank sits under most of the other checks. The
 * block at the end only forwards to these methods under other names.
 */
package app.util;

import X5.S_2;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import D.c_2;
import g6.m_2;
import toast.ToastUtils;

public class StringUtil2 {
    /**
     * The alternatives are tried in order (comma-grouped, decimal, integer). "1,000.50" matches as
     * a whole, while "1,00" falls through to the integer "1".
     */
    public static final Pattern NUMBER_PATTERN = Pattern.compile("[0-9]+(,[0-9]{3})+(\\.[0-9]+)?|[0-9]+\\.[0-9]+|[0-9]+");

    // 匹配由 1 到 4 个字母加点号组成、至少连续出现两次的缩写，如 U.S.A.
    public static final Pattern ABBREVIATION_PATTERN = Pattern.compile(
            "([\\p{L}]{1,4}\\.){2,}"
    );

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Null or empty gives false, and so does whitespace, because every character must appear in
     * the ASCII or full-width punctuation set.
     */
    public static boolean isPunctuationOnly(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        String punctuation = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~，。？！、；：‘’“”（）《》〈〉【】「」『』〔〕…—～·￥";
        for (int i = 0; i < text.length(); i++) {
            if (punctuation.indexOf(text.charAt(i)) == -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * "a/b" becomes "/a/b/". Blank input, including the text "null", is returned unchanged.
     */
    public static String wrapWithSlashes(String path) {
        if (!StringUtil2.isBlank(path)) {
            if (!path.startsWith("/")) {
                path = "/" + path;
            }
            if (!path.endsWith("/")) {
                path = path + "/";
            }
        }
        return path;
    }


    /**
     * Each readable file becomes a part named "file[]" carrying the file's name. The first missing
     * or unreadable file ends the loop, so files after it get no part.
     */
    public static ArrayList buildUploadParts(
            ArrayList<File> validSelectedFiles
    ) {
        ArrayList fileParts = new ArrayList<>();
        for (File file : validSelectedFiles) {
            if (!file.exists()) {
                break;
            }
            if (!file.canRead()) {
                break;
            }

            S_2 fileBody = S_2.create(
                    m_2.z("multipart/form-data"), file
            );
            fileParts.add(c_2.j(
                    "file[]", file.getName(), fileBody
            ));
        }
        return fileParts;
    }

    /**
     * A relative path gets the fixed host prefix, with one slash inserted if it lacks a leading
     * one. Blank values and values starting with "http" are returned unchanged.
     */
    public static String toCloudUrl(String url) {
        if (!StringUtil2.isBlank(url) && !url.startsWith("http")) {
            return "https://cloud.example" + (url.startsWith("/") ? "" : "/") + url;
        }
        return url;
    }

    /**
     * Same logic as toCloudUrl, written out again rather than calling it.
     */
    public static String buildCloudUrl(String url) {
        if (!StringUtil2.isBlank(url) && !url.startsWith("http")) {
            return "https://cloud.example" + (url.startsWith("/") ? "" : "/") + url;
        }
        return url;
    }

    /**
     * The text is trimmed before it is copied, and the toast appears after the copy.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(text.trim());
        ToastUtils.show("复制成功");
    }

    /**
     * Returns 1 when currVer is higher, −1 when lower, and 0 when equal or when nextVer is blank.
     * Parts are compared as integers, so "1.10" is greater than "1.9". A part that is not numeric
     * makes Integer.parseInt throw.
     */
    public static int compareVersions(String currVer, String nextVer) {
        if (isBlank(nextVer) || currVer.equals(nextVer)) {
            return 0;
        }
        // 将版本号字符串按点号分割
        String[] v1Parts = currVer.split("\\.");
        String[] v2Parts = nextVer.split("\\.");
        // 比较每个部分的整数值
        int minLength = Math.min(v1Parts.length, v2Parts.length);
        int i = 0;
        int bs = 0;
        for (; i < minLength; i++) {
            bs = Integer.parseInt(v1Parts[i]) - Integer.parseInt(v2Parts[i]);
            if (bs != 0) {
                break;
            }
        }
        if (bs == 0) {
            for (int j = i; j < v1Parts.length; j++) {
                if (Integer.parseInt(v1Parts[j]) > 0) {
                    return 1;
                }
            }
            for (; i < v2Parts.length; i++) {
                if (Integer.parseInt(v2Parts[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        }
        return bs > 0 ? 1 : -1;
    }

    // 允许拆分的分隔符（短横线和各种 Unicode 破折号）
    public static boolean isDashChar(char c) {
        // Runs of these characters form one token in tokenize. Only the ASCII '-' can also join
        // two words there.
        return c == '-'
                || c == '‐'
                || c == '‑'
                || c == '‒'
                || c == '–'
                || c == '—'
                || c == '―';
    }

    public static boolean isWordChar(char c) {
        // Counts any Unicode digit, Latin-script letters and combining marks. Han, kana and other
        // scripts are not word characters, so tokenize splits them one character at a time.
        int type = Character.getType(c);
        return Character.isDigit(c)
                || Character.UnicodeScript.of(c) == Character.UnicodeScript.LATIN
                // 修饰字符类 M：声调符号（\u036F）、日文浊点（\u3099）、半浊点（\u309A）
                || type == Character.NON_SPACING_MARK
                || type == Character.COMBINING_SPACING_MARK;
    }

    // 内部工具方法：跳过连续的单词字符
    public static int skipWordChars(int start, String text) {
        // Returns start itself if text.charAt(start) is not a word character, and text.length() if
        // the rest of the text is all word characters.
        int end = start;
        while (end < text.length() && isWordChar(text.charAt(end))) {
            end++;
        }
        return end;
    }

    // 判断是否空白
    public static boolean isBlank(String text) {
        // The literal "null" in any case and whitespace-only text both count as blank.
        return text == null || text.isEmpty() || text.equalsIgnoreCase("null") || text.trim().isEmpty();
    }

    public static boolean isBlankEditable(Editable text) {
        return text == null || text.toString().isEmpty() || text.toString().equalsIgnoreCase("null") || text.toString().trim().isEmpty();
    }

    /**
     * "144" and "007" (parsed as 7) pass, while "0", "145" and "1.5" fail. A digit string too
     * large for int is caught and gives false.
     */
    public static boolean isValidCount(String count) {
        if (StringUtil2.isBlank(count)) {
            return false;
        }

        // 1. 正则匹配：只允许整数
        if (!count.matches("\\d+")) {
            return false; // 包含小数、字母、空格等无效字符
        }

        try {
            // 2. 转换为整数
            int countInt = Integer.parseInt(count);
            // 3. 范围判断：1-144
            return countInt >= 1 && countInt <= 144;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // 验证十六进制颜色值
    public static boolean isHexColor(String color) {
        if (StringUtil2.isBlank(color)) {
            return false;
        }
        // Accepts '#' followed by exactly 6 or 8 hex digits, in either case.
        return color.matches("^#[0-9a-fA-F]{6}([0-9a-fA-F]{2})?$");
    }

    /**
     * Returns without doing anything for blank input or input that does not start with "http".
     */
    public static void openUrl(Context context, String url) {
        if (StringUtil2.isBlank(url)) {
            return;
        }
        if (!url.startsWith("http")) {
            return;
        }
        // 创建 Intent 并处理不同 Context
        Intent queryIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // 检查是否有可处理的 Activity
        if (queryIntent.resolveActivity(context.getPackageManager()) == null) {
            Log.e("TAG", "ActivityNotFoundException : " + queryIntent.toString());
            return;
        }
        // 打开浏览器
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // An Application context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 用户未安装任何浏览器应用
            Log.e("TAG", "无法打开浏览器：未找到应用");
            e.printStackTrace(); // 记录到日志
        } catch (SecurityException e) {
            // 用户或系统禁止了访问
            ToastUtils.show("无法打开浏览器：权限被拒绝");
            e.printStackTrace();
        } catch (Exception e) {
            // 其他未知错误
            Log.e("TAG", "打开失败 : " + e.getMessage());
            e.printStackTrace();
        }
    }


    public static String[] splitWords(String input) {
        // Null or whitespace-only input gives an empty array, and runs of whitespace count as one
        // separator.
        if (input == null || input.trim().isEmpty()) return new String[0];
        return input.trim().split("\\s+");
    }

    /**
     * Each whitespace-separated piece is read left to right. At each index the method tries, in
     * order, a number, a dotted abbreviation, a listed abbreviation and then a word, and falls
     * back to a dash run or a single character.
     */
    public static String[] tokenize(String chunk) {
        List<String> tokens = new ArrayList<>();
        if (chunk == null || chunk.trim().isEmpty()) return new String[0];
        String[] rawWords = chunk.trim().split("\\s+");

        for (String raw : rawWords) {
            if (TextUtils.isEmpty(raw)) continue;
            int index = 0;
            while (index < raw.length()) {
                String token = "";
                // 先尝试匹配数字
                Matcher matcher = NUMBER_PATTERN.matcher(raw);
                if (matcher.region(index, raw.length()).lookingAt()) {
                    token = matcher.group();
                }
                // 数字后紧跟单词字符时不作为数字
                if (!TextUtils.isEmpty(token) && index + token.length() < raw.length() && isWordChar(raw.charAt(index + token.length()))) {
                    token = "";
                }

                // 提取缩写（带点但不与数字重叠）
                if (TextUtils.isEmpty(token)) {
                    Matcher abbrMatcher = ABBREVIATION_PATTERN.matcher(raw);
                    // Needs two or more letter-dot groups, so "e.g." and "U.S.A." match but "Mr."
                    // is left for the list below.
                    if (abbrMatcher.region(index, raw.length()).lookingAt()) {
                        token = abbrMatcher.group();
                    }
                }

                // 提取常见缩写词
                if (TextUtils.isEmpty(token)) {
                    int end = index;
                    while (end < raw.length() && isWordChar(raw.charAt(end))) end++;
                    // 有字母词且以点号结尾
                    if (end != index && end < raw.length() && raw.charAt(end) == '.') {
                        String candidate = raw.substring(index, end + 1);
                        switch (candidate.toLowerCase(Locale.US)) {
                            case "mr.":
                            case "mrs.":
                            case "ms.":
                            case "dr.":
                            case "prof.":
                            case "sr.":
                            case "jr.":
                            case "st.":
                            case "vs.":
                            case "jan.":
                            case "feb.":
                            case "mar.":
                            case "apr.":
                            case "jun.":
                            case "jul.":
                            case "aug.":
                            case "sep.":
                            case "sept.":
                            case "oct.":
                            case "nov.":
                            case "dec.":
                            case "no.":
                            case "etc.":
                                token = candidate;
                                break;
                            default:
                                break;
                        }
                    }
                }

                // 提取拉丁单词
                if (TextUtils.isEmpty(token) && isWordChar(raw.charAt(index))) {
                    int end = skipWordChars(index, raw);
                    // 检查连字符/撇号连接
                    while (end < raw.length()) {
                        char c = raw.charAt(end);
                        if (c == '\'' || c == '’') {
                            if (end + 1 < raw.length() && isWordChar(raw.charAt(end + 1))) {
                                end = skipWordChars(end + 1, raw);
                                continue;
                            }
                            // 复数所有格，如 students'
                            if (end > index && (raw.charAt(end - 1) == 's' || raw.charAt(end - 1) == 'S')) {
                                end++;
                            }
                        } else if (c == '-' && end > index && end + 1 < raw.length() && isWordChar(raw.charAt(end + 1))) {
                            end = skipWordChars(end + 1, raw);
                            continue;
                        }
                        break;
                    }
                    token = raw.substring(index, end);
                }

                // Every path through the loop advances index by at least one, so the while loop
                // ends.
                if (!TextUtils.isEmpty(token)) {
                    tokens.add(token);
                    index += token.length();
                    continue;
                }

                // 提取短横线连接符
                char first = raw.charAt(index);
                // Collects dashes that no word absorbed, so "a–b" gives "a", "–", "b", and "—–"
                // stays one token.
                if (isDashChar(first)) {
                    int startIndex = index;
                    index++;
                    while (index < raw.length() && isDashChar(raw.charAt(index))) index++;
                    tokens.add(raw.substring(startIndex, index));
                    continue;
                }
                // Any other character, such as a Han character or punctuation, becomes its own
                // token: "你好!" gives "你", "好", "!".
                tokens.add(String.valueOf(first));
                index++;
            }
        }
        return tokens.toArray(new String[0]);
    }

    // Other names the callers use for the checks and helpers above.

    /** Same as {@link #NUMBER_PATTERN} (callers read it only to load the class). */
    public static final Pattern pattern = NUMBER_PATTERN;
    /**
     * All three aliases refer to the same Pattern instance as NUMBER_PATTERN.
     */
    public static final Pattern PATTERN = NUMBER_PATTERN;
    public static final Pattern WORD_PATTERN = NUMBER_PATTERN;

    /** Same as {@link #isBlank(String)}. */
    public static boolean isEmpty(String text) {
        return isBlank(text);
    }

    /** Same as {@link #isListEmpty(List)}. */
    public static boolean isEmpty(List<?> list) {
        return isListEmpty(list);
    }

    /** Same as {@link #isListEmpty(List)}. */
    public static boolean isEmptyList(List<?> list) {
        return isListEmpty(list);
    }

    /** Same as {@link #isBlankEditable(Editable)}. */
    public static boolean isEmptyText(Editable text) {
        return isBlankEditable(text);
    }

    /** Same as {@link #isBlankEditable(Editable)}. */
    public static boolean isTextEmpty(Editable text) {
        return isBlankEditable(text);
    }

    /** Same as {@link #toCloudUrl(String)}: a relative path becomes a full URL. */
    public static String resolveUrl(String url) {
        return toCloudUrl(url);
    }

    /** Same as {@link #toCloudUrl(String)}. */
    public static String imageUrl(String url) {
        return toCloudUrl(url);
    }

    /** Same as {@link #toCloudUrl(String)}. */
    public static String formatImageUrl(String url) {
        return toCloudUrl(url);
    }

    /** Same as {@link #toCloudUrl(String)}. */
    public static String formatFileUrl(String url) {
        return toCloudUrl(url);
    }

    /** Same as {@link #buildUploadParts(ArrayList)}. */
    public static ArrayList toUploadParts(ArrayList<File> files) {
        return buildUploadParts(files);
    }

    /** Same as {@link #compareVersions(String, String)}. */
    public static int compareVersion(String currVer, String nextVer) {
        return compareVersions(currVer, nextVer);
    }
}
