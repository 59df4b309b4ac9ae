package com.bumptech.glide.manager;

/**
 * Glide's RequestManagerRetriever under its renamed name: finds or makes the request manager of an
 * Activity, Fragment or the application. Wraps the real retriever.
 */
public final class m_2 {
    private final RequestManagerRetriever retriever;

    public m_2(RequestManagerRetriever retriever) {
        this.retriever = retriever;
    }

    /** The real Glide retriever. */
    public RequestManagerRetriever glideRetriever() {
        return retriever;
    }
}
