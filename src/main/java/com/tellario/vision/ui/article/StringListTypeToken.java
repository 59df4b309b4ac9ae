/*
 * Captures the full generic type List<String> so Gson can rebuild a list of strings from JSON,
 * which a plain class literal cannot express because of type erasure.
 */
package com.tellario.vision.ui.article;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken() {
        super();
    }
}
