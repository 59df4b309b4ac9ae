/*
 * Collects the chat request's fields through setters only, for turning into the request body.
 */
package com.tellario.vision.databean;

import java.util.List;

/**
 * Request body of the AI analysis chat endpoint, serialised with Gson.
 */
public class ChatRequestBean {

    private String model;
    private List<ChatMessageBean> messages;
    /**
     * A boxed Boolean so that stream can stay null. Gson leaves null fields out by default, so
     * values that were never set are absent from the body.
     */
    private Boolean stream;
    private String reasoning_effort;

    public ChatRequestBean() {
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMessages(List<ChatMessageBean> messages) {
        this.messages = messages;
    }

    public void setStream(Boolean stream) {
        this.stream = stream;
    }

    public void setReasoning_effort(String reasoning_effort) {
        this.reasoning_effort = reasoning_effort;
    }
}
