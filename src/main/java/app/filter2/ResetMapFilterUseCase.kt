/*
 * Asks the repository to reset the map filter, passing a garages flag, and delivers the resulting
 * MapFilter on the observe scheduler. Callers must first call withGaragesEnabled, which stores the
 * flag and returns this so the call can be chained before subscribe.
 */
package app.filter2

import executor.PostExecutionThread
import executor.ThreadExecutor
import app.melvemex.BasePresenter
import map.model.MapFilter
import rx.Observable
import rx.Subscriber
import repository.FilterRepository

class ResetMapFilterUseCase(
    private val filterRepository: FilterRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : BasePresenter(threadExecutor, postExecutionThread) {

    /**
     * Is set only by withGaragesEnabled; reading it earlier, as createObservable does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var garagesEnabledWrapper: GaragesEnabledWrapper

    data class GaragesEnabledWrapper(val garagesEnabled: Boolean)

    override fun createObservable(): Observable<MapFilter> {
        return filterRepository.resetMapFilter(garagesEnabledWrapper.garagesEnabled)
    }

    override fun subscribe(subscriber: Subscriber<*>) {
        subscription = createObservable().map { mapFilter -> mapFilter }.observeOn(observeScheduler.scheduler)
            .subscribe(subscriber as Subscriber<in MapFilter>)
    }

    /**
     * Each call replaces the previous wrapper, so the last flag set before subscribing is the one
     * sent to resetMapFilter.
     */
    fun withGaragesEnabled(garagesEnabled: Boolean): ResetMapFilterUseCase {
        garagesEnabledWrapper =
            GaragesEnabledWrapper(garagesEnabled)
        return this
    }
}
