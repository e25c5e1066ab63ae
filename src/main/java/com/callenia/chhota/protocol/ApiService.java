/*
 * Declares the Retrofit endpoints for ranking, config sync, update checks and feedback. Each call
 * returns an RxJava Observable wrapping the full HTTP Response, so callers can read the status
 * code as well as the body. GET methods send their map as query parameters, POST methods send it
 * form-encoded, and every method adds a gzip Content-Encoding header.
 */
package com.callenia.chhota.protocol;

import com.callenia.chhota.entity.AppConfig;
import com.callenia.chhota.entity.CommonApiJson;
import com.callenia.chhota.entity.JsonBaseImpl;
import com.callenia.chhota.entity.TotalRankJson;
import com.callenia.chhota.entity.UpdateInfo;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * REST API Service
 */
public interface ApiService {

    /**
     * Each endpoint constant is this base plus a path, and joining constant strings keeps them
     * compile-time constants, which annotation values need.
     */
    String API_URL = "https://api.service.example/";

    String USER_TOTAL_RANKING = API_URL + "v1/game/ranking/total/";
    String APP_CONFIG = API_URL + "v1/get/config/share/";
    String APP_UPDATE = API_URL + "v1/get/app/update/";
    String REPORT_FEEDBACK = API_URL + "v1/user/feedback/";

    /**
     * get user total ranking list
     */
    @Headers("Content-Encoding: gzip")
    @GET(USER_TOTAL_RANKING)
    Observable<Response<TotalRankJson>> getUserTotalRanking(
            @QueryMap Map<String, String> params
    );


    /**
     * Posts the map as form fields and reads the body as a JsonBaseImpl wrapping an AppConfig.
     */
    @Headers("Content-Encoding: gzip")
    @FormUrlEncoded
    @POST(APP_CONFIG)
    Observable<Response<JsonBaseImpl<AppConfig>>> syncConfig(
            @FieldMap Map<String, String> params
    );


    /**
     * Get APP update and info
     */
    @Headers("Content-Encoding: gzip")
    @GET(APP_UPDATE)
    Observable<Response<JsonBaseImpl<UpdateInfo>>> appUpdate(
            @QueryMap Map<String, String> params
    );


    /**
     * report feedback and suggestion from user
     */
    @Headers("Content-Encoding: gzip")
    @FormUrlEncoded
    @POST(REPORT_FEEDBACK)
    Observable<Response<CommonApiJson>> reportFeedback(
            @FieldMap Map<String, String> params
    );
}
