/*
 * Gson type token that captures List<String> so JSON string arrays deserialize with their element
 * type.
 */
package com.tellario.vision.ui.word;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken() {
    }
}
