package com.qualadex.data.usecases.translations.datasource;

import com.qualadex.data.usecases.translations.entities.TranslationEntity;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface TranslationsDatastore {

	/**
	 * All translations possible to languages defined
	 */
	Observable<List<TranslationEntity>> getAllTranslations();

	/**
	 * Implemented only by stores that can ask the remote side whether translations changed.
	 * Callers needing that check depend on this type rather than the base interface.
	 */
	interface Cloud {

		/**
		 * regular check if the translations were updated
		 */
		Observable<Long> getTranslationLastUpdated();
	}

	/**
	 * isCached depends on the time written through setLastCacheUpdateTimeMillis, so every path
	 * that changes the stored entries has to keep that time current.
	 */
	interface Disk {

		/**
		 * Check if the list of translations is cached and last cache update is less than the expiration time.
		 */
		boolean isCached();

		/**
		 * Returns all translations stored
		 */
		List<TranslationEntity> getTranslations();

		/**
		 * Return a list of all translations
		 */
		Observable<List<TranslationEntity>> getAllTranslations();

		/**
		 * Return String of translation
		 */
		String getTranslationFor(String key);

		/**
		 * Set last cache update as millis.
		 */
		void setLastCacheUpdateTimeMillis(long lastCacheUpdateTimeMillis);

		/**
		 * Get last cache update as long.
		 */
		long getLastCacheUpdateTimeMillis();

		/**
		 * Caches a TranslationEntities.
		 */
		Observable<HashMap<String, String>> storeTranslations(List<TranslationEntity> translationEntities);

		/**
		 * Evict all objects in the disk cache, independently if the object is expired or not.
		 */
		Observable<Boolean> evictAll();
	}
}
