/*
 * Handles two clicks on the word classification screen by kind: 0 closes the screen, and any other
 * value opens WordBookSearchActivity for a result, using request code 1.
 */
package com.tellario.vision.ui.word;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

public final class WordClassifyClickListener implements View.OnClickListener {
    public final int kind;
    public final WordClassifyActivity activity;

    public WordClassifyClickListener(WordClassifyActivity wordClassifyActivity, int i) {
        this.kind = i;
        this.activity = wordClassifyActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        WordClassifyActivity wordClassifyActivity = this.activity;
        switch (i) {
            case 0:
                wordClassifyActivity.finish();
                return;
            default:
                int i2 = WordClassifyActivity.DEFAULT_JUMP_TYPE;
                // The search screen is started from the activity's stored ComponentActivity field,
                // so its result is delivered to that component under request code 1.
                ComponentActivity componentActivity = wordClassifyActivity.activity;
                Intent intent = new Intent();
                intent.setClass(componentActivity, WordBookSearchActivity.class);
                componentActivity.startActivityForResult(intent, 1);
                return;
        }
    }
}
