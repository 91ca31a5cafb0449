/*
 * Fetches translations from the CMS over HTTP and checks when they last changed. Both requests
 * first read the api settings to get the CMS base URL, then call TranslationsApi with
 * api/v1/cms/strings appended and a fixed app_name. getAllTranslations writes the fetched list
 * into TranslationsDiskDataStore and emits it only after that store call has emitted.
 * getTranslationLastUpdated sends a HEAD request and turns the ETag header into epoch
 * milliseconds.
 */
package com.qualadex.data.usecases.translations.datasource;

import com.qualadex.data.exception.ObservableTransformations;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import com.qualadex.data.usecases.translations.TranslationsApi;
import com.qualadex.data.usecases.translations.entities.TranslationEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import rx.functions.Func1;

import retrofit2.Response;

import rx.Observable;

/**
 * {@link TranslationsDatastore} implementation based on connections to the api (Cloud).
 */
public class TranslationsCloudDataStore implements TranslationsDatastore, TranslationsDatastore.Cloud {

	private final TranslationsApi mTranslationsApi;
	private final ApiSettingsDatastoreFactory mApiSettingsDatastoreFactory;
	final TranslationsDiskDataStore mTranslationsDiskDataStore;
	/**
	 * The value of this header is read as a timestamp and parsed with the format below, not
	 * compared as an opaque tag.
	 */
	private static final String TRANSLATION_HEADER = "ETag";

	//Format translation date from header
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.getDefault());

	/**
	 * Construct a {@link TranslationsDatastore} based on the api.
	 *
	 * @param translationsApi The {@link TranslationsApi} to get data from.
	 * @param translationsDiskDataStore A {@link TranslationsDiskDataStore} to cache data retrieved from the api.
	 * @param apiSettingsDatastoreFactory The {@link ApiSettingsDatastoreFactory} to get the api settings from.
	 */
	public TranslationsCloudDataStore(TranslationsApi translationsApi, TranslationsDiskDataStore translationsDiskDataStore,
									  ApiSettingsDatastoreFactory apiSettingsDatastoreFactory) {
		mTranslationsApi = translationsApi;
		mTranslationsDiskDataStore = translationsDiskDataStore;
		mApiSettingsDatastoreFactory = apiSettingsDatastoreFactory;
	}

	/**
	 * The URL is rebuilt on each subscription from the current api settings, so a changed CMS URL
	 * takes effect on the next call; the base URL must end with a slash because the path is
	 * appended directly to it.
	 */
	@Override
	public Observable<List<TranslationEntity>> getAllTranslations() {

		//Get dynamic api url
		return mApiSettingsDatastoreFactory.create().apiSettings()
				.flatMap(apiSettingsEntity -> mTranslationsApi.getTranslations(apiSettingsEntity.getCmsUrl() + "api/v1/cms/strings", "parkeren")
						.compose(ObservableTransformations.resultToResponseWithHttpErrorHandling()).flatMap(new Func1<List<TranslationEntity>, Observable<List<TranslationEntity>>>() {
							@Override
							public Observable<List<TranslationEntity>> call(final List<TranslationEntity> translationEntities) {
								return mTranslationsDiskDataStore.storeTranslations(translationEntities)
										.flatMap(new Func1<HashMap<String, String>, Observable<List<TranslationEntity>>>() {
											@Override
											public Observable<List<TranslationEntity>> call(HashMap<String, String> stringHashMap) {
												// The map emitted by storeTranslations is ignored
												// and the network list is passed on, so callers get
												// exactly what the server sent, including entries
												// with a null key or text that the in-memory map
												// skips.
												return Observable.just(translationEntities);
											}
										});
							}
						}));
	}

	@Override
	public Observable<Long> getTranslationLastUpdated() {

		//Get dynamic api url
		return mApiSettingsDatastoreFactory.create().apiSettings()
				.flatMap(apiSettingsEntity -> mTranslationsApi.getTranslationsHead(apiSettingsEntity.getCmsUrl() + "api/v1/cms/strings", "parkeren")
						.compose(ObservableTransformations.httpErrorHandling()).flatMap(new Func1<Response<Void>, Observable<Long>>() {
							@Override
							public Observable<Long> call(Response<Void> response) {

								//Get last updated property
								String lastUpdated = response.headers().get(TRANSLATION_HEADER);
								// Example: a header that matches the format yields its Date's
								// getTime(), in milliseconds since the epoch, while text that does
								// not match ends the stream with the ParseException.
								if (lastUpdated != null) {
									try {
										Date lastUpdatedDate = format.parse(lastUpdated);
										return Observable.just(lastUpdatedDate.getTime());
									} catch (ParseException e) {
										return Observable.error(e);
									}
								}

								//Header missing
								return Observable.error(new Exception());
							}
						}));
	}
}
