/*
 * Gson implementation of JsonBase that reads the payload, code and message from the short keys d,
 * c and m.
 */
package com.callenia.chhota.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Json기본구현류
 */
public class JsonBaseImpl<T> implements JsonBase<T> {

    @SerializedName("d")
    private T mData;

    /**
     * An absent c key leaves mCode at 0, which passes ConfigManager's success check when data is
     * present.
     */
    @SerializedName("c")
    private int mCode;

    @SerializedName("m")
    private String mMessage;

    @Override
    public T getData() {
        return mData;
    }

    @Override
    public void setData(T mData) {
        this.mData = mData;
    }

    @Override
    public int getCode() {
        return mCode;
    }

    @Override
    public void setCode(int code) {
        this.mCode = code;
    }

    @Override
    public String getMsg() {
        return mMessage;
    }

    @Override
    public void setMsg(String msg) {
        this.mMessage = msg;
    }
}
