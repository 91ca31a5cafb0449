/*
 * Caches translations in the default Realm and in an in-memory key-to-text map built from it, and
 * keeps the time of the last store in preferences through FileManager. storeTranslations replaces
 * all Realm rows, rebuilds the map and records the time. isCached and getTranslationFor fill the
 * map from Realm when it is empty, and evictAll clears all three. The static ReentrantLock
 * serialises this work across every instance, and because it is reentrant, isCached can call
 * evictAll while already holding it.
 */
package com.qualadex.data.usecases.translations.datasource;

import android.content.Context;

import com.qualadex.data.net.cache.FileManager;
import com.qualadex.data.usecases.translations.entities.TranslationEntity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import rx.Observable;

/**
 * {@link TranslationsDatastore} implementation based on file system data store.
 * Default implementation using Realm
 */
public class TranslationsDiskDataStore implements TranslationsDatastore, TranslationsDatastore.Disk {

	private final Context mContext;
	private final FileManager mFileManager;

	// Variable use to give a Thread-Safe implementation
	private static final Lock lock = new ReentrantLock();
	private static final String SETTINGS_FILE_NAME = "com.mkbbrandstod.data.usecases.translations.cache.translationscache";
	private static final String SETTINGS_KEY_LAST_CACHE_UPDATE = SETTINGS_FILE_NAME + ".lastupdate";
	/**
	 * Only entries whose key and text are both non-null go in here; an empty map is treated as not
	 * loaded, so it is refilled from Realm on demand.
	 */
	private final HashMap<String, String> allTranslations = new HashMap<>();

	/**
	 * Worked example: for a cache stored 5 ms ago the elapsed time is 5, which is greater than 1,
	 * so isCached reports false; only a check within 1 ms of the store can pass.
	 */
	private static final long TRANSLATION_CACHE_EXPIRATION = 1; //Compared against elapsed milliseconds

	/**
	 * Construct a {@link TranslationsDatastore} based file system data store.
	 *
	 * @param context     A {@link Context}.
	 * @param fileManager A {@link FileManager}.
	 */
	public TranslationsDiskDataStore(Context context, FileManager fileManager) {
		mContext = context;
		mFileManager = fileManager;
	}

	/**********
	 * Cache for realm model
	 */

	private void updateCachedTranslations() {
		List<TranslationEntity> translations;
		allTranslations.clear();
		translations = getTranslations();
		if (translations.size() > 0) {
			for (TranslationEntity item : translations) {
				if (item.getKey() != null && item.getText() != null)
					allTranslations.put(item.getKey(), item.getText());
			}
		}
	}

	@Override
	public long getLastCacheUpdateTimeMillis() {
		return mFileManager.getFromPreferences(mContext, SETTINGS_FILE_NAME, SETTINGS_KEY_LAST_CACHE_UPDATE);
	}

	@Override
	public Observable<List<TranslationEntity>> getAllTranslations() {
		return Observable.just(getTranslations());
	}

	@Override
	public List<TranslationEntity> getTranslations() {
		Realm mRealm = Realm.getDefaultInstance();
		List<TranslationEntity> list = new ArrayList<>();
		// copyFromRealm detaches the results, so the returned entities stay readable after the
		// Realm is closed below; an empty table gives an empty list, never null.
		RealmResults<TranslationEntity> realmData = mRealm.where(TranslationEntity.class).findAll();
		if (realmData.size() > 0)
			list.addAll(mRealm.copyFromRealm(realmData));

		mRealm.close();
		return list;
	}

	@Override
	public String getTranslationFor(String key) {
		if (key == null)
			return "";
		//Load the cache lazily
		lock.lock();
		try {
		if (allTranslations.size() == 0) {
			updateCachedTranslations();
		}
		// A key with no stored text is kept as the result: a missing MKB_title then becomes an
		// empty string below, while a missing title is returned as title itself.
		if (allTranslations.get(key) != null)
			key = allTranslations.get(key);
		} finally {
			lock.unlock();
		}
		key = key.replace("\\n", "\n"); //turn escaped newlines into real ones
		if (key.startsWith("MKB_")) {
			key = ""; //untranslated keys yield an empty string
		}
		return key;
	}

	@Override
	public Observable<HashMap<String, String>> storeTranslations(final List<TranslationEntity> translationEntities) {
		lock.lock();
		// For a null or empty list, Realm and the map are left untouched, but the update time is
		// still set to now, so isCached then judges freshness on the old data.
		if (translationEntities != null && !translationEntities.isEmpty()) {
			final Realm mRealm = Realm.getDefaultInstance();
			mRealm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					// Deleting before inserting in one transaction replaces the whole table, so
					// keys missing from the new list disappear.
					realm.delete(TranslationEntity.class);
					realm.insert(translationEntities);
				}
			});
			mRealm.close();
			updateCachedTranslations();
		}
		setLastCacheUpdateTimeMillis(System.currentTimeMillis());
		lock.unlock();
		return Observable.just(allTranslations);
	}

	@Override
	public boolean isCached() {
		lock.lock();
		try {

		if (System.currentTimeMillis() - getLastCacheUpdateTimeMillis() > TRANSLATION_CACHE_EXPIRATION)
			return false;

		boolean isCached = !allTranslations.isEmpty();
		if (!isCached) {
			// reload the in-memory cache from realm
			updateCachedTranslations();
			isCached = !allTranslations.isEmpty();
		}
		if (!isCached) {
			// clean realm anyway
			evictAll();
		}
		return isCached;
		} finally {
			lock.unlock();
		}
	}

	@Override
	public void setLastCacheUpdateTimeMillis(long lastCacheUpdateTimeMillis) {
		mFileManager.writeToPreferences(mContext, SETTINGS_FILE_NAME, SETTINGS_KEY_LAST_CACHE_UPDATE,
				lastCacheUpdateTimeMillis);
	}

	@Override
	public Observable<Boolean> evictAll() {
		lock.lock();
		try {
		allTranslations.clear();
		// A time of 0 makes the elapsed time in isCached exceed the expiration, so it reports
		// false until the next store.
		setLastCacheUpdateTimeMillis(0);
		Realm realm = Realm.getDefaultInstance();
		realm.beginTransaction();
		realm.delete(TranslationEntity.class);
		realm.commitTransaction();
		realm.close();
		} finally {
			lock.unlock();
		}
		return Observable.just(true);
	}
}
