/*
 * Holds one evaluation job: a fixed id, index and text, a session that can be set later, and a
 * volatile cancelled flag that reads on other threads see.
 */
package com.tellario.vision.ui.article.fragment;

import evaluation.EvalSession;

public final class EvalRequest {
    public EvalSession session;
    public volatile boolean cancelled;
    public final long id;
    public final int index;
    public final String text;

    public EvalRequest(long id, int index, String text) {
        this.id = id;
        this.index = index;
        this.text = text;
    }
}
