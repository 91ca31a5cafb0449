/*
 * Declares the Retrofit endpoints for app settings, version info, consent and server availability.
 * Each method takes its full address through @Url, so the caller builds the URL. Each returns an
 * Observable of Result, which carries either the response or the failure instead of ending the
 * stream with an error. Void results expect no body.
 */
package com.qualadex.data.usecases.apiSettings;

import com.qualadex.data.usecases.apiSettings.entities.ApiSettingsEntity;
import com.qualadex.data.usecases.apiSettings.entities.ConsentTextEntity;
import com.qualadex.data.usecases.apiSettings.entities.appInfo.AppVersionEntity;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiSettingsApi {
    @GET Observable<Result<ApiSettingsEntity>> getApiSettings(@Url String url);
    @FormUrlEncoded @POST Observable<Result<AppVersionEntity>> getAppInfo(@Url String url, @Field("platform") String platform, @Field("version") String version, @Field("device_token") String deviceToken);
    @FormUrlEncoded @POST Observable<Result<Void>> giveConsent(@Url String url, @Field("device_id") String device_id, @Field("consent_text_id") String consent_text_Id);
    @GET Observable<Result<ConsentTextEntity>> getConsent(@Url String url);
    @GET Observable<Result<Void>> getServerStatus(@Url String url);
}
