/*
 * Logs the received value, cast to String, under the "ArticleQuestionsFragment" tag with a
 * "whiteScreenDiagnose=" prefix.
 */
package com.tellario.vision.ui.article.fragment;

import android.util.Log;
import android.webkit.ValueCallback;

public final class WhiteScreenLogCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object obj) {
        Log.d("ArticleQuestionsFragment", "whiteScreenDiagnose=" + ((String) obj));
    }
}
