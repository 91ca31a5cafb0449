package com.qualadex.data.usecases.translations;

import com.qualadex.data.usecases.translations.entities.TranslationEntity;

import java.util.List;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface TranslationsApi {

	/**
	 * All translations for the given app
	 */
	@GET
	Observable<Result<List<TranslationEntity>>> getTranslations(@Url String url,
																			@Query("app_name") String appName);

	/**
	 * Only the response headers of the translations request
	 */
	@HEAD
	Observable<Result<Void>> getTranslationsHead(@Url String url,
																	@Query("app_name") String appName);
}
