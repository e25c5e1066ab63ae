/*
 * Ranking payload holding all entries under total and the caller's own entry under yours; it
 * declares no accessors.
 */
package com.callenia.chhota.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 총계순위결과자료
 */
public class RankData implements Serializable {

    @SerializedName("total")
    private List<RankItem> mTotal;

    @SerializedName("yours")
    private RankItem mYours;
}
