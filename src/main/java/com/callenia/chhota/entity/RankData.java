package com.callenia.chhota.entity;

import com.google.a.a.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * 총계순위결과자료
 */
public class RankData implements Serializable {

    @c_2(a = "total")
    private List<RankItem> mTotal;

    @c_2(a = "yours")
    private RankItem mYours;
}
