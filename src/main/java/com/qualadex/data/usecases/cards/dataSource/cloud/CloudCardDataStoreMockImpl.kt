/*
 * Stands in for the cloud card store with canned, in-memory answers instead of network calls. One
 * CardEntity, seeded in the init block, is shared across calls. activateCard and login overwrite
 * its card number, getClient returns it, and getVehicles copies its card number into the single
 * fixed vehicle. Only login writes to the injected disk store. Most other operations ignore their
 * arguments and emit true, an empty list or a default entity.
 */
package com.qualadex.data.usecases.cards.dataSource.cloud

import com.qualadex.data.net.TomResponse
import com.qualadex.data.usecases.cardSettings.entities.UserVehicleEntity
import com.qualadex.data.usecases.cards.body.VehicleBody
import com.qualadex.data.usecases.cards.dataSource.disk.DiskCardDataStoreImpl
import com.qualadex.data.usecases.cards.entities.ActiveTransactionEntity
import com.qualadex.data.usecases.cards.entities.CardEntity
import com.qualadex.data.usecases.cards.entities.CardLoginMethodEntity
import com.qualadex.data.usecases.cards.entities.VehicleTransactionEntity
import rx.Observable

class CloudCardDataStoreMockImpl(private val diskCardDataStore: DiskCardDataStoreImpl) : CloudCardDataStore {
    // Client storage for this scope
    private val cardEntity: CardEntity = CardEntity()

    /**
     * Always reports "activate" as the login method, whatever card number is passed.
     */
    override fun validateCard(cardNumber: String): Observable<CardLoginMethodEntity> {
        val cardLoginMethodEntity = CardLoginMethodEntity()
        cardLoginMethodEntity.loginMethod = "activate"
        return Observable.just(cardLoginMethodEntity)
    }

    /**
     * Changes the shared entity in place, but unlike login it does not put the entity into the
     * disk store.
     */
    override fun activateCard(cardNumber: String, password: String): Observable<CardEntity> {
                cardEntity.cardNumber = cardNumber
        return Observable.just(cardEntity)
    }

    /**
     * The card number is set before the put, so the disk store receives the entity with the new
     * number.
     */
    override fun login(cardNumber: String, password: String): Observable<CardEntity> {
        cardEntity.cardNumber = cardNumber
        diskCardDataStore.put(cardEntity)
        return Observable.just(cardEntity)
    }

    override fun logout(userCookie: String?): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun forgotPassword(cardNumber: String, pushToken: String): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun setPassword(cardNumber: String, password: String, passwordRepeat: String): Observable<Boolean> {
        return Observable.just(true)
    }

    /**
     * Ignores the cookie and returns the shared entity, carrying whatever card number activateCard
     * or login last set.
     */
    override fun getClient(userCookie: String): Observable<CardEntity> {
        return Observable.just(cardEntity)
    }

    /**
     * Builds a fresh single-vehicle list on each call. Its cardNumber is read from the shared
     * entity at call time, so it follows the last activateCard or login.
     */
    override fun getVehicles(cardnumber: String): Observable<List<UserVehicleEntity>> {
        val vehicleEntity = UserVehicleEntity()
        vehicleEntity.primaryKeyId = "PRIMARY_KEY_ID"
        vehicleEntity.edition = "Picanto"
        vehicleEntity.color = "red"
        vehicleEntity.manufacturer = "Kia"
        vehicleEntity.transaction = VehicleTransactionEntity()
        vehicleEntity.guest = 0
        vehicleEntity.tradeName = "tradeName"
        vehicleEntity.category = "hatchback"
        vehicleEntity.type = "type"
        vehicleEntity.id = 6345
        vehicleEntity.licensePlateNumber = "67JHBL"
        vehicleEntity.locked = 1
        vehicleEntity.cardNumber = cardEntity.cardNumber
        vehicleEntity.isActive = true
        return Observable.just(mutableListOf(vehicleEntity))
    }

    /**
     * Records nothing, so a later getVehicles still yields the one fixed vehicle.
     */
    override fun addVehicle(cardnumber: String, licensePlate: VehicleBody): Observable<List<UserVehicleEntity>> {
        return Observable.just(mutableListOf())
    }

    override fun deleteVehicle(cardNumber: String, licensePlate: String): Observable<List<UserVehicleEntity>> {
        return Observable.just(mutableListOf())
    }

    override fun getActiveTransaction(transactionId: String): Observable<ActiveTransactionEntity> {
        return Observable.just(ActiveTransactionEntity())
    }

    /**
     * Reports success with an otherwise default response.
     */
    override fun getParkHistory(): Observable<TomResponse> {
        val response = TomResponse()
        response.success = 1
        response.closeToBorder = 0
        return Observable.just(response)
    }

    /**
     * Runs after the cardEntity initializer above it, so the seeded values are in place before any
     * method is called.
     */
    init {
        // Init client storage
        cardEntity.cardNumber = "3060045495277770910"
        cardEntity.emailAddress = "test.user@mail.example"
        cardEntity.id = 613
        cardEntity.name = "Arrow"
        cardEntity.reminderInterval = 1440
        cardEntity.timesParked = 0
        cardEntity.cookie = "YEEET"
    }
}
