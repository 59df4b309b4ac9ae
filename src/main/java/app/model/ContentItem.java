/*
 * Plain mutable holder: three strings default to empty, and the timestamp defaults to zero.
 */
package app.model;

/**
 * 数据项：三个文本字段与一个时间戳。
 */
public class ContentItem {
    public String title = "";
    public String summary = "";
    public String link = "";
    public long timestamp = 0;
}
