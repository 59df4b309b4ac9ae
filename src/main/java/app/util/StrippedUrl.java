/*
 * Passes the original URL to the superclass and returns the sign-free URL from the overridden d().
 */
package app.util;

// 自定义模型：携带原始URL与去除 sign 参数后的URL
public final class StrippedUrl extends w0.r_2 {
    public final String strippedUrl;

    public StrippedUrl(String originalUrl, String strippedUrl) {
        super(originalUrl);
        this.strippedUrl = strippedUrl;
    }

    @Override
    public final String d() {
        return strippedUrl;
    }
}
