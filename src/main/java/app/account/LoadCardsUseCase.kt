/*
 * Loads the user's cards, then fetches each card's vehicles one card at a time and collects the
 * enriched cards into one list. createObservable drives the chain and calls loadVehiclesForCard
 * for each card. attachVehicles stores the vehicles and an active-vehicle count on the card object
 * itself. handleCardError handles failed lookups.
 */
package app.account

import api.model.Vehicle
import api.model.VehicleLookupResult
import app.melvemex.BasePresenter
import com.qualadex.domain.exception.SessionExpiredException
import executor.PostExecutionThread
import executor.ThreadExecutor
import parking3.ParkingService
import rx.Observable
import tagging.TagService

class LoadCardsUseCase constructor(
        private val mCardRepository: ParkingService,
        private val notificareRepository: TagService,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : BasePresenter(threadExecutor, postExecutionThread) {

    override fun createObservable(): Observable<*> {
        // concatMap keeps the cards in their original order and runs one vehicle lookup at a time.
        // toList emits a single list once every lookup finishes, and it fails if any lookup error
        // passes through.
        return mCardRepository.getCards()
                .flatMapIterable { it.asIterable() }
                .concatMap(this::loadVehiclesForCard)
                .toList()
    }

    private fun loadVehiclesForCard(vehicleLookupResult: VehicleLookupResult): Observable<VehicleLookupResult> {
        // The card's message value is the key for both the vehicle lookup and the unregister call.
        return mCardRepository.getVehicles(vehicleLookupResult.message)
                .map { attachVehicles(vehicleLookupResult, it) }
                .onErrorResumeNext { handleCardError(vehicleLookupResult, it) }
    }

    private fun attachVehicles(vehicleLookupResult: VehicleLookupResult,
                               list: List<Vehicle>): VehicleLookupResult {
        vehicleLookupResult.vehicles = list
        // Only vehicles whose technical data reports active are counted: three vehicles with two
        // active give a count of 2.
        var i = 0
        for (vehicle in vehicleLookupResult.vehicles) {
            if (vehicle.technicalData.isActive()) i++
        }
        vehicleLookupResult.count = i
        // The same object that was passed in is returned after being changed, not a copy.
        return vehicleLookupResult
    }

    // A 403 unregisters the user and completes without emitting; other errors pass through.
    private fun handleCardError(vehicleLookupResult: VehicleLookupResult, e: Throwable): Observable<VehicleLookupResult> {
        if (e is SessionExpiredException && e.penaltySeconds == 403)
            return notificareRepository.unRegisterUser(vehicleLookupResult.message)
                    .flatMap { emptyCompletion(it) }
        return Observable.error(e)
    }

    private fun emptyCompletion(b: Boolean?): Observable<VehicleLookupResult> {
        return Observable.empty()
    }
}
