/*
 * Exposes the repository's map filter stream as a use case: createObservable returns
 * filterRepository.mapFilter unchanged, and subscribe delivers its values to the caller's
 * subscriber on the observe scheduler.
 */
package app.filter2

import executor.PostExecutionThread
import executor.ThreadExecutor
import app.melvemex.BasePresenter
import map.model.MapFilter
import rx.Observable
import rx.Subscriber
import repository.FilterRepository

class MapFilterUseCase(
    private val filterRepository: FilterRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : BasePresenter(threadExecutor, postExecutionThread) {
    override fun createObservable(): Observable<MapFilter> {
        return filterRepository.mapFilter
    }

    override fun subscribe(subscriber: Subscriber<*>) {
        // The handle is stored in subscription, which is inherited from BasePresenter; the
        // identity map passes each MapFilter through as is.
        subscription = createObservable().map { mapFilter -> mapFilter }.observeOn(observeScheduler.scheduler)
            .subscribe(subscriber as Subscriber<in MapFilter>)
    }
}
