/*
 * Declares the Retrofit calls that add a device to a push segment or remove it from one. Both are
 * form-encoded POSTs to a full URL passed per call. Each sends the fields user_id and segment_id.
 */
package com.qualadex.data.usecases.notificare;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface NotificareApi {

    /**
     * Result wraps the response or the failure instead of signalling errors through onError, so
     * callers must inspect it to know whether the POST succeeded.
     */
    @FormUrlEncoded
    @POST
    Observable<Result<Void>> addToSegment(@Url String url,
                                          @Field("user_id") String deviceID,
                                          @Field(value = "segment_id") String segmentName);

    @FormUrlEncoded
    @POST
    Observable<Result<Void>> removeFromSegment(@Url String url,
                                          @Field("user_id") String deviceID,
                                          @Field(value = "segment_id") String segmentName);
}
