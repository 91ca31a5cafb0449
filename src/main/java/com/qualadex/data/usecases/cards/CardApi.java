/*
 * Declares the Retrofit HTTP calls for cards, vehicles, transactions and passwords, each returning
 * an RxJava Observable. Every method takes its full address through @Url, so callers build
 * absolute URLs and no base path is applied here. Most calls wrap their payload in Result, which
 * carries a network failure as a value instead of an error signal, leaving HTTP status handling to
 * the caller.
 */
package com.qualadex.data.usecases.cards;

import com.qualadex.data.net.TomResponse;
import com.qualadex.data.usecases.auth.password.SetPasswordBody;
import com.qualadex.data.usecases.cardSettings.entities.UserVehicleEntity;
import com.qualadex.data.usecases.cards.body.ActivateCardBody;
import com.qualadex.data.usecases.cards.body.VehicleBody;
import com.qualadex.data.usecases.cards.entities.ActiveTransactionEntity;
import com.qualadex.data.usecases.cards.entities.CardEntity;
import com.qualadex.data.usecases.cards.entities.CardLoginMethodEntity;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.adapter.rxjava.Result;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface CardApi {


	@GET
	Observable<Result<List<UserVehicleEntity>>> getVehicles(@Url String url);

	@GET
	Observable<Result<CardEntity>> getClient(@Url String url);

	@GET
	Observable<Result<ActiveTransactionEntity>> getActiveTransaction(@Url String transaction);

	/**
	 * The card number is added to the given URL as the card_number query parameter.
	 */
	@GET
	Observable<Result<CardLoginMethodEntity>> validateCard(@Url String url, @Query("card_number") String card_number);

	@POST
	Observable<Result<List<UserVehicleEntity>>> addVehicle(
			@Url String url,
			@Body VehicleBody body);

	@POST
	Observable<Result<CardEntity>> activateCard(
			@Url String url,
			@Body ActivateCardBody activateCardBody);

	@DELETE
	Observable<Result<List<UserVehicleEntity>>> deleteVehicle(@Url String url);

	@FormUrlEncoded
	@POST
	Observable<Result<CardEntity>> login(
			@Url String url,
			@Field("card_number") String cardNumber,
			@Field("password") String password);

	@FormUrlEncoded
	@POST
	Observable<Result<TomResponse>> changePassword(
			@Url String url,
			@Field("card_number") String cardNumber,
			@Field("password") String password);

	@GET
	Observable<Result<TomResponse>> getParkHistory(@Url String url);

	/**
	 * With a Response type, a network failure surfaces as an error, while any HTTP status,
	 * including non-2xx, arrives as a normal emission whose code the caller must check.
	 */
	@POST
	Observable<Response<ResponseBody>> setPassword(
			@Url String url,
			@Body SetPasswordBody setPasswordBody);


	@POST
	Observable<Result<TomResponse>> logout(@Url String url);

	/**
	 * With a bare ResponseBody type, a non-2xx status is signalled as an error rather than
	 * emitted; the form key here is cardnumber, not card_number as in login.
	 */
	@FormUrlEncoded
	@POST
	Observable<ResponseBody> forgotPassword(
			@Url String url,
			@Field("cardnumber") String cardnumber,
			@Field("push_token") String push_token);
}
