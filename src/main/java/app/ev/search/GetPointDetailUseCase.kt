/*
 * Wraps the repository's point-detail lookup in a presenter whose observable loads one charging
 * point by id.
 */
package app.ev.search

import ev.EVRepository
import executor.PostExecutionThread
import executor.ThreadExecutor
import app.melvemex.BasePresenter
import ev.charging.ChargingPointDetail
import rx.Observable

class GetPointDetailUseCase(
    private val repository: EVRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : BasePresenter(threadExecutor, postExecutionThread)
{
    /**
     * setId must run before createObservable; reading the unset lateinit id throws.
     */
    private lateinit var id: String

    override fun createObservable(): Observable<ChargingPointDetail> {
        return repository.getEVPointDetail(id)
    }

    fun setId(id: String): GetPointDetailUseCase {
        this.id = id
        return this
    }
}
