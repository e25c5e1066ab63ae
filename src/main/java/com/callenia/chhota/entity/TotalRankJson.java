package com.callenia.chhota.entity;

/**
 * 작용: 총등급에대한 Json
 */
public class TotalRankJson extends JsonBaseImpl<RankData> {
}
