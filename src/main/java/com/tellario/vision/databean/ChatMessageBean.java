/*
 * Models one chat message with an id, text content, a role string and a send status. Unlike the
 * other beans, it is not Parcelable. Each new instance gets a random UUID string as its id, and
 * status starts as SUCCESS until a caller changes it.
 */
package com.tellario.vision.databean;

import java.util.UUID;

public class ChatMessageBean {
    private String id; // 消息ID，用于更新特定消息
    private String content; // 消息内容
    private String role;
    private MessageStatus status = MessageStatus.SUCCESS; // 默认为发送成功

    public enum MessageStatus {
        SENDING,    // 发送中
        SUCCESS,    // 发送成功
        FAILED      // 发送失败
    }

    /**
     * Draws a fresh random UUID on every call. setId can replace the value afterward.
     */
    public ChatMessageBean() {
        this.id = UUID.randomUUID().toString();
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getRole() {
        return role;
    }
    public void setRole(String role) {
        this.role = role;
    }
    public MessageStatus getStatus() {
        return status;
    }
    public void setStatus(MessageStatus status) {
        this.status = status;
    }
}
