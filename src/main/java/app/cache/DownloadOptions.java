package app.cache;

/**
 * Options of an image download. TaskRunnable's download constructor takes them but does not keep
 * them (the download always goes to the cache directory), so there is nothing to read here.
 */
public final class DownloadOptions {
}
