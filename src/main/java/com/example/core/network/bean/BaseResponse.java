package com.example.core.network.bean;

import java.io.Serializable;

/**
 * Envelope of every backend answer: {"code": 1, "msg": "...", "time": "...", "data": ...}.
 * code 1 means the request succeeded; any other code is a failure whose text is in msg
 * (code 6 is the device-limit answer, whose data names the user's devices).
 */
public class BaseResponse<T> implements Serializable {
    /** The success code. */
    public static final int CODE_SUCCESS = 1;

    public int code;
    public String msg;
    public String time;
    public T data;

    public BaseResponse() {
    }

    public BaseResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    /** The payload ("data"). */
    public T getResult() {
        return data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isRequestSucceed() {
        return code == CODE_SUCCESS;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
