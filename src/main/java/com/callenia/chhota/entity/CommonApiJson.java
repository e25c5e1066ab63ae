package com.callenia.chhota.entity;

/**
 * Common응답 Json
 */
public class CommonApiJson extends JsonBaseImpl<String> {
}
