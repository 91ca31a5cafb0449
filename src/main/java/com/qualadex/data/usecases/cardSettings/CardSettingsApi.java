/*
 * Retrofit interface with one PUT call whose full target URL is given at call time through @Url.
 * The Observable emits a Result, so HTTP and network failures arrive as values instead of stream
 * errors.
 */
package com.qualadex.data.usecases.cardSettings;

import com.qualadex.data.usecases.cardSettings.body.NotificationSettingsBody;
import com.qualadex.data.usecases.cards.entities.CardEntity;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Url;

import rx.Observable;

public interface CardSettingsApi {

    @PUT
    Observable<Result<CardEntity>> postSettings(@Url String url, @Body NotificationSettingsBody notificationsSettings);
}
