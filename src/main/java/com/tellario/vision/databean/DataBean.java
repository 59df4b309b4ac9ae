package com.tellario.vision.databean;

/**
 * Response body of the endpoints that wrap their payload in a "data" object.
 *
 * @param <T> the payload type
 */
public class DataBean<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
