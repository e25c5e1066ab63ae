/*
 * One Gson-mapped ranking row with a chip count, nickname, avatar id, avatar string and index,
 * exposed through plain getters and setters.
 */
package com.callenia.chhota.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 총계순위결과자료의 항목
 */
public class RankItem implements Serializable {

    /**
     * Numeric fields stay 0 when their key is missing from the JSON, so a zero chip count, avatar
     * id or index can't be told apart from an absent value.
     */
    @SerializedName("chips")
    private int mChips;

    @SerializedName("nick")
    private String mNick;

    @SerializedName("avatar_id")
    private int mAvatarId;

    @SerializedName("avatar")
    private String mAvatar;

    @SerializedName("index")
    private int mIndex;

    public int getChips() {
        return mChips;
    }

    public void setChips(int chips) {
        this.mChips = chips;
    }

    public String getNick() {
        return mNick;
    }

    public void setNick(String nick) {
        this.mNick = nick;
    }

    public int getAvatarId() {
        return mAvatarId;
    }

    public void setAvatarId(int avatar_id) {
        this.mAvatarId = avatar_id;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }
}
