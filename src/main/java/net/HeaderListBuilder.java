package net;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects header lines as read from the wire: names may be empty and values are kept trimmed of
 * surrounding whitespace, the way OkHttp reads response headers.
 */
public final class HeaderListBuilder {
    private final List<String> namesAndValues = new ArrayList<>();

    public HeaderListBuilder add(String name, String value) {
        namesAndValues.add(name);
        namesAndValues.add(value.trim());
        return this;
    }

    public HeaderList build() {
        return new HeaderList(namesAndValues);
    }
}
