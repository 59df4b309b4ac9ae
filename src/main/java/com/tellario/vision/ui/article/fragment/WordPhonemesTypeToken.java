/*
 * Gson TypeToken capturing List<WordEvaluatingBean.WordPhonemesBean>, so phoneme lists deserialize
 * with their element type.
 */
package com.tellario.vision.ui.article.fragment;

import com.google.gson.reflect.TypeToken;
import com.tellario.vision.databean.WordEvaluatingBean;

import java.util.List;

class WordPhonemesTypeToken extends TypeToken<List<WordEvaluatingBean.WordPhonemesBean>> {
    public WordPhonemesTypeToken() {}
}
