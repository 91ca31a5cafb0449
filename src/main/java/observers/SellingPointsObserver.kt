package observers

import app.melvemex.ErrorSubscriber
import com.qualadex.domain.exception.HttpNoInternetConnectionException
import com.qualadex.domain.exception.HttpServerDownException
import com.qualadex.domain.exception.HttpTomErrorException
import zones.ParkingZone

/**
 * Sorts the outcome of a selling-point lookup into callbacks: a non-empty list goes to
 * onSellingPointsLoaded and an empty one to onNoFares (no fares here); an error the server or the
 * repository described goes to onSellingPointsError, a missing connection to onLoadFailed, and
 * every other error to the base handler.
 */
abstract class SellingPointsObserver : ErrorSubscriber<List<ParkingZone>>() {

    override fun onNext(sellingPoints: List<ParkingZone>?) {
        if (sellingPoints.isNullOrEmpty()) {
            onNoFares(false, 0.0, 0.0, NO_FARES_KEY)
        } else {
            onSellingPointsLoaded(sellingPoints)
        }
    }

    override fun onError(e: Throwable) {
        when (e) {
            is HttpNoInternetConnectionException -> {
                e.printStackTrace()
                onLoadFailed(NO_CONNECTION_MESSAGE)
            }
            is HttpTomErrorException, is HttpServerDownException -> {
                e.printStackTrace()
                onSellingPointsError(e.message ?: NETWORK_RETRY_KEY)
            }
            else -> super.onError(e)
        }
    }

    open fun onNoFares(flag: Boolean, lat: Double, lng: Double, msg: String) {
    }

    open fun onSellingPointsError(error: String) {
    }

    open fun onSellingPointsLoaded(sellingPoints: List<ParkingZone>?) {
    }

    open fun onLoadFailed(error: String) {
    }

    private companion object {
        const val NO_FARES_KEY = "MKB_MapNoFares"
        const val NETWORK_RETRY_KEY = "MKB_GeneralCheckNetworkRetry"
        const val NO_CONNECTION_MESSAGE = "Er is iets mis gegaan, probeer het alstublieft opnieuw."
    }
}
