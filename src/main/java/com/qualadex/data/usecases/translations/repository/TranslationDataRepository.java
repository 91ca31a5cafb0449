/*
 * Implements Translator over a factory that hands out a disk store and a cloud store.
 * getTranslation reads only from disk, while loadTranslations compares the cloud's last-update
 * time with the disk cache time, reads the whole list from the newer side, falls back to the cloud
 * when that list is empty, and has hasTranslations record the cloud time on disk.
 */
package com.qualadex.data.usecases.translations.repository;

import com.qualadex.data.usecases.translations.datasource.TranslationDataStoreFactory;
import com.qualadex.data.usecases.translations.entities.TranslationEntity;

import app.i18n.Translator;

import java.util.List;

import rx.functions.Func1;

public class TranslationDataRepository implements Translator {

    private final TranslationDataStoreFactory mTranslationDataStoreFactory;

    public TranslationDataRepository(TranslationDataStoreFactory mTranslationDataStoreFactory) {
        this.mTranslationDataStoreFactory = mTranslationDataStoreFactory;
    }

    @Override
    public String getTranslation(String key) {
        return mTranslationDataStoreFactory.createDiskDataStore().getTranslationFor(key);
    }

    @Override
    public rx.Observable<Boolean> loadTranslations() {
        // The comparison is strict: with a cloud time of 2000 and a disk time of 1500 the list
        // comes from the cloud, while with a disk time of 2000 or more it comes from disk.
        return mTranslationDataStoreFactory.createCloudDataStore().getTranslationLastUpdated()
                .flatMap(new Func1<Long, rx.Observable<Boolean>>() {
                    @Override
                    public rx.Observable<Boolean> call(Long lastTimestamp) {
                        // Read from the cloud when it was updated after the local cache, else from disk
                        return (lastTimestamp > mTranslationDataStoreFactory.createDiskDataStore().getLastCacheUpdateTimeMillis()
                                ? mTranslationDataStoreFactory.createCloudDataStore()
                                : mTranslationDataStoreFactory.createDiskDataStore())
                                .getAllTranslations()
                                .flatMap(hasTranslations(lastTimestamp))
                                .flatMap(new Func1<Boolean, rx.Observable<Boolean>>() {
                                    @Override
                                    public rx.Observable<Boolean> call(Boolean hasTranslations) {
                                        // An empty or null list from either source triggers one
                                        // more cloud read, whose result is emitted even if it is
                                        // still empty.
                                        if (hasTranslations) {
                                            return rx.Observable.just(hasTranslations);
                                        } else {
                                            return mTranslationDataStoreFactory
                                                    .createCloudDataStore()
                                                    .getAllTranslations()
                                                    .flatMap(hasTranslations(lastTimestamp));
                                        }
                                    }
                                });
                    }
                });
    }


    /**
     * Builds the step that stamps the disk cache time with the cloud timestamp and emits true only
     * for a non-empty list.
     */
    private Func1<List<TranslationEntity>, rx.Observable<Boolean>> hasTranslations(final Long lastTimestamp) {
        return new Func1<List<TranslationEntity>, rx.Observable<Boolean>>() {
            @Override
            public rx.Observable<Boolean> call(List<TranslationEntity> translationEntities) {
                // Stamping comes before the check, so it also happens for empty lists and for
                // lists read from disk.
                mTranslationDataStoreFactory.createDiskDataStore().setLastCacheUpdateTimeMillis(lastTimestamp);
                return rx.Observable.just(!(translationEntities == null || translationEntities.isEmpty()));
            }
        };
    }
}
