/*
 * Stores a MapFilter through the repository and emits its Boolean result. The filter must be given
 * through withMapFilter before the observable is created, and subscription is left to
 * BasePresenter.
 */
package app.filter2

import executor.PostExecutionThread
import executor.ThreadExecutor
import app.melvemex.BasePresenter
import map.model.MapFilter
import rx.Observable
import repository.FilterRepository

class SetMapFilterUseCase(
    private val filterRepository: FilterRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : BasePresenter(threadExecutor, postExecutionThread) {

    /**
     * Is set only by withMapFilter; if createObservable runs first, it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mapFilter: MapFilter

    override fun createObservable(): Observable<Boolean> {
        return filterRepository.setMapFilter(mapFilter)
    }

    fun withMapFilter(mapFilter: MapFilter): SetMapFilterUseCase {
        this.mapFilter = mapFilter
        return this
    }
}
