/*
 * Wraps a payment reply: the user's mobile number, an order number, a URL and a response of any
 * type T. The bean uses Java serialization rather than a Parcel.
 */
package com.tellario.vision.databean;

import java.io.Serializable;

public class PayBaseBean<T> implements Serializable {
    private String user_mobile;
    private String order_sn;
    private String url;
    /**
     * Serializing the bean succeeds only if the object held here at runtime is itself Serializable
     * or is null. The type parameter T does not enforce that.
     */
    private T response;

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }



    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public T getResponse() {
        return response;
    }

    public void setResponse(T response) {
        this.response = response;
    }
}
