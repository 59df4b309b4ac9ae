package logging;

import app.holder.TypedHolder;

/**
 * Uploads the app's daily log files to the log collection service. The service proxies live in
 * one shared holder, made with the gateway URL by TypedHolder's (Context, String) constructor.
 */
public class LogSender {
    /** first = the log collection service proxy, second = the data report service proxy. */
    public static TypedHolder rpcHolder;
}
