package com.qualadex.data.usecases.translations.repository;

import com.qualadex.data.usecases.translations.datasource.TranslationDataStoreFactory;
import com.qualadex.data.usecases.translations.entities.TranslationEntity;

import app.i18n.Translator;

import java.util.List;

import pg.e_2;

/**
 * Translator that answers single lookups from disk and decides between cloud and disk when loading
 * everything.
 */
public class TranslationDataRepository implements Translator {

    private final TranslationDataStoreFactory mTranslationDataStoreFactory;

    public TranslationDataRepository(TranslationDataStoreFactory mTranslationDataStoreFactory) {
        this.mTranslationDataStoreFactory = mTranslationDataStoreFactory;
    }

    /**
     * Reads only the disk store and never the cloud, so keys not yet cached on disk are not
     * fetched.
     */
    @Override
    public String getTranslation(String key) {
        return mTranslationDataStoreFactory.createDiskDataStore().getTranslationFor(key);
    }

    @Override
    public rx.e_2<Boolean> loadTranslations() {
        // The disk cache time is read once per call. A null cloud timestamp throws when unboxed
        // for the comparison.
        return mTranslationDataStoreFactory.createCloudDataStore().getTranslationLastUpdated()
                .r(new e_2<Long, rx.e_2<Boolean>>() {
                    @Override
                    public rx.e_2<Boolean> call(Long lastTimestamp) {
                        // Read from the cloud when it was updated after the local cache, else from disk
                        return (lastTimestamp > mTranslationDataStoreFactory.createDiskDataStore().getLastCacheUpdateTimeMillis()
                                ? mTranslationDataStoreFactory.createCloudDataStore()
                                : mTranslationDataStoreFactory.createDiskDataStore())
                                .getAllTranslations()
                                .r(hasTranslations(lastTimestamp))
                                .r(new e_2<Boolean, rx.e_2<Boolean>>() {
                                    @Override
                                    public rx.e_2<Boolean> call(Boolean hasTranslations) {
                                        // An empty or null list from the first source gets one
                                        // more try from the cloud. The result from that try is
                                        // emitted as is.
                                        if (hasTranslations) {
                                            return rx.e_2.x(hasTranslations);
                                        } else {
                                            return mTranslationDataStoreFactory
                                                    .createCloudDataStore()
                                                    .getAllTranslations()
                                                    .r(hasTranslations(lastTimestamp));
                                        }
                                    }
                                });
                    }
                });
    }


    /**
     * The timestamp is written to the disk store before the list is checked, so an empty result
     * still moves the cache time forward.
     */
    private e_2<List<TranslationEntity>, rx.e_2<Boolean>> hasTranslations(final Long lastTimestamp) {
        return new e_2<List<TranslationEntity>, rx.e_2<Boolean>>() {
            @Override
            public rx.e_2<Boolean> call(List<TranslationEntity> translationEntities) {
                mTranslationDataStoreFactory.createDiskDataStore().setLastCacheUpdateTimeMillis(lastTimestamp);
                // True only for a non-null, non-empty list.
                return rx.e_2.x(!(translationEntities == null || translationEntities.isEmpty()));
            }
        };
    }
}
