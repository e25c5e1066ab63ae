/*
 * Contract for a response envelope: a typed payload plus an integer status code and a message.
 */
package com.callenia.chhota.entity;

/**
 * Json기본인터페이스
 */
public interface JsonBase<T> {
    T getData();

    void setData(T data);

    int getCode();

    void setCode(int code);

    String getMsg();

    void setMsg(String msg);
}
