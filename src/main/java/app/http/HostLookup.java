package app.http;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/** Resolves host names for OkHttp (okhttp3.Dns). */
public interface HostLookup extends okhttp3.Dns {
    @Override
    List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
