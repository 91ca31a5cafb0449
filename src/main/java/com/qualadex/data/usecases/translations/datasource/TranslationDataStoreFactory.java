package com.qualadex.data.usecases.translations.datasource;

import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import com.qualadex.data.usecases.translations.TranslationsApi;

/**
 * If your project has multiple data sources (cloud, disk, memory, etc...) is a good idea to manage from a single
 * place the creation of classes that implement {@link TranslationsDatastore}.
 */
public class TranslationDataStoreFactory {

	private final TranslationsDiskDataStore mTranslationsDiskDataStore;
	private final ServiceGenerator mServiceGenerator;
	private final ApiSettingsDatastoreFactory mApiSettingsDatastoreFactory;

	/**
	 * Construct a {@link TranslationDataStoreFactory}.
	 *
	 * @param translationsDiskDataStore A {@link TranslationsDiskDataStore}.
	 * @param serviceGenerator An {@link ServiceGenerator}.
	 * @param apiSettingsDatastoreFactory A {@link ApiSettingsDatastoreFactory} to get the api settings.
	 */
	public TranslationDataStoreFactory(TranslationsDiskDataStore translationsDiskDataStore,
									   ServiceGenerator serviceGenerator,
									   ApiSettingsDatastoreFactory apiSettingsDatastoreFactory) {
		mTranslationsDiskDataStore = translationsDiskDataStore;
		mServiceGenerator = serviceGenerator;
		mApiSettingsDatastoreFactory = apiSettingsDatastoreFactory;
	}

	/**
	 * A new cloud store is created per call, but it shares the single disk store held here.
	 * Fetched translations therefore land in the same cache that createDiskDataStore returns.
	 */
	public TranslationsCloudDataStore createCloudDataStore() {
		return new TranslationsCloudDataStore(mServiceGenerator.createCMSService(TranslationsApi.class),
				mTranslationsDiskDataStore, mApiSettingsDatastoreFactory);
	}

	public TranslationsDiskDataStore createDiskDataStore() {
		// Always the same instance, so its in-memory map is shared by every caller.
		return mTranslationsDiskDataStore;
	}
}
