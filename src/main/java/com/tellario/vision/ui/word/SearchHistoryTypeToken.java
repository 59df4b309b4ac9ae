/*
 * Gson type token that keeps the element type of List<String>, so a JSON array of strings can be
 * deserialized with that type.
 */
package com.tellario.vision.ui.word;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SearchHistoryTypeToken extends TypeToken<List<String>> {
    public SearchHistoryTypeToken() {
    }
}
