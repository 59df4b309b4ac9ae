package app.http;

import java.util.regex.Pattern;

/** The shape of a media type ("type/subtype"), as okhttp3.MediaType parses it. */
public final class ContentType {
    public static final Pattern PATTERN =
            Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");

    private ContentType() {
    }
}
