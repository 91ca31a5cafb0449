/*
 * Builds card data stores that share one injected disk store and one API-settings factory. The two
 * cloud builders differ only in whether the service generator gets a cookie. Each call creates a
 * fresh CardApi service and a new cloud store instance. The disk store is handed back as the same
 * instance every time, and park-status cache checks go straight to it.
 */
package com.qualadex.data.usecases.cards.dataSource

import com.qualadex.data.net.ServiceGenerator
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory
import com.qualadex.data.usecases.cards.CardApi
import com.qualadex.data.usecases.cards.dataSource.cloud.CloudCardDataStore
import com.qualadex.data.usecases.cards.dataSource.cloud.CloudCardDataStoreImpl
import com.qualadex.data.usecases.cards.dataSource.disk.DiskCardDataStoreImpl

class CardDatastoreFactory(private val diskCardDataStore: DiskCardDataStoreImpl,
                           private val mApiSettingsDatastoreFactory: ApiSettingsDatastoreFactory,
                           private val mServiceGenerator: ServiceGenerator) {


    /**
     * Same wiring as createCloudDataStore, except that the cookie is passed to the service
     * generator.
     */
    fun createAuthenticatedCloudDataStore(cookie: String): CloudCardDataStore {
        val cardApi = mServiceGenerator.createService(CardApi::class.java, cookie)
        return CloudCardDataStoreImpl(cardApi,
                diskCardDataStore,
                mApiSettingsDatastoreFactory
        )
    }

    fun createCloudDataStore(): CloudCardDataStore {
        val cardApi = mServiceGenerator.createService(CardApi::class.java)
        return CloudCardDataStoreImpl(cardApi,
                diskCardDataStore,
                mApiSettingsDatastoreFactory
        )
    }

    fun createDiskDataStore(): DiskCardDataStoreImpl {
        return diskCardDataStore
    }

    /**
     * Answers from the shared disk store without building a cloud store.
     */
    fun isParkStatusCached(cardNumber: String, licensePlate: String): Boolean =
            diskCardDataStore.isParkStatusCached(cardNumber, licensePlate)

}
