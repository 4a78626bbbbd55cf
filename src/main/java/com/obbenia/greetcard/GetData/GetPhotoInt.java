/*
 * Declares Retrofit GET calls for five JSON files, resolved against the client's base URL; four of
 * them decode to a map from key to a list of strings.
 */
package com.obbenia.greetcard.GetData;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetPhotoInt {

    @GET("wee.json")
    Call<Map<String, List<String>>> getWeek();

    @GET("day.json")
    Call<Map<String, List<String>>> getDay();

    @GET("event.json")
    Call<Map<String, List<String>>> getEvent();

    @GET("greet5.json")
    Call<Map<String, List<String>>> getGreet();

    // The newest version code of the app, {"versionCode": N}.
    @GET("version.json")
    Call<Map<String, Integer>> getVersion();
}
