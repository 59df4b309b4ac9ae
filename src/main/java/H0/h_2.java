package H0;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's RequestOptions under its renamed name: a set of load settings that can be applied to a
 * request or set as a request manager's defaults. The settings live in a real RequestOptions.
 */
public class h_2 extends b_2 {
    public h_2() {
        super(new RequestOptions());
    }

    /** Wraps a copy of real Glide options, so later changes here don't touch the original. */
    public h_2(RequestOptions options) {
        super(options.clone());
    }

    /** The real Glide options behind this object. */
    public final RequestOptions requestOptions() {
        return (RequestOptions) glideOptions;
    }
}
