/*
 * Holds the six payment parameters as strings, exactly as the order response gives them, and
 * exposes them only through getters.
 */
package com.tellario.vision.databean;

/**
 * WeChat Pay parameters of an order, parsed from the order response.
 */
public class WxPayBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as a String rather than a number, so it is passed on in the same text form it arrived
     * in.
     */
    private String timestamp;
    private String sign;

    public WxPayBean() {
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
