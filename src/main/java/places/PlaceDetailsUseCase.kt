/*
 * Keeps a place id and asks the repository for that place's details when the stream is built.
 */
package places

import app.melvemex.BasePresenter
import executor.PostExecutionThread
import executor.ThreadExecutor
import rx.Observable

/**
 * The details of one place; set its id with getDetails, then subscribe.
 */
class PlaceDetailsUseCase(
    private val placeRepository: PlaceRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : BasePresenter(threadExecutor, postExecutionThread) {

    /**
     * Starts empty rather than null because the repository takes a non-null String.
     */
    private var placeId = ""

    fun getDetails(placeId: String): PlaceDetailsUseCase {
        this.placeId = placeId
        return this
    }

    /**
     * Reads placeId at call time, so getDetails must run before this.
     */
    override fun createObservable(): Observable<PlaceDetails> = placeRepository.getDetails(placeId)
}
