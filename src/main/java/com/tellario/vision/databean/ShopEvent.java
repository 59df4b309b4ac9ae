/*
 * Holds a status code with an optional type, order id and phone string. Four constructors set
 * different subsets of these fields, and the setters can fill in the rest.
 */
package com.tellario.vision.databean;

public class ShopEvent {
    private int status;
    private int type;
    private String orderId;
    private String phone;

    /**
     * Only status is set here; type stays 0, and orderId and phone stay null.
     */
    public ShopEvent(int status) {
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ShopEvent(int status, int type) {
        this.status = status;
        this.type = type;
    }

    /**
     * Leaves type at 0, so a reader cannot tell this object from one built with an explicit type
     * of 0.
     */
    public ShopEvent(int status, String orderId, String phone) {
        this.status = status;
        this.orderId = orderId;
        this.phone = phone;
    }

    public ShopEvent(int status, int type, String orderId, String phone) {
        this.status = status;
        this.type = type;
        this.orderId = orderId;
        this.phone = phone;
    }
}
