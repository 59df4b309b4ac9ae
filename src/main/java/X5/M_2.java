package X5;

import okhttp3.Request;

/** OkHttp's Request.Builder under its renamed names: a copy of a request to change. */
public final class M_2 {
    private final Request.Builder builder;

    public M_2(Request.Builder builder) {
        this.builder = builder;
    }

    /** header(name, value): sets the header, replacing any value it had. */
    public M_2 d(String name, String value) {
        builder.header(name, value);
        return this;
    }

    /** build(). */
    public d6.ChainRequest c() {
        return new d6.ChainRequest(builder.build());
    }
}
