package com.callenia.chhota.entity;

import com.google.a.a.c_2;

import java.io.Serializable;

/**
 * 총계순위결과자료의 항목
 */
public class RankItem implements Serializable {

    @c_2(a = "chips")
    private int mChips;

    @c_2(a = "nick")
    private String mNick;

    @c_2(a = "avatar_id")
    private int mAvatarId;

    @c_2(a = "avatar")
    private String mAvatar;

    @c_2(a = "index")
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
