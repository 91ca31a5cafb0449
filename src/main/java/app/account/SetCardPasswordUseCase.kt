/*
 * Sets a new password on a card and then authenticates with the card number and that password.
 * withCredentials must run before createObservable, because the lateinit fields throw if they are
 * read while unset. The authentication result is what subscribers receive.
 */
package app.account

import app.melvemex.BasePresenter
import com.qualadex.domain.usecases.auth.IncorrectPasswordException
import executor.PostExecutionThread
import executor.ThreadExecutor
import parking3.ParkingService
import rx.Observable

class SetCardPasswordUseCase constructor(
        private val cardRepository: ParkingService,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : BasePresenter(threadExecutor, postExecutionThread) {

    private lateinit var cardNumber: String
    private lateinit var password: String
    private lateinit var passwordRepeat: String

    fun withCredentials(cardNumber: String, password: String, passwordRepeat: String): SetCardPasswordUseCase {
        this.cardNumber = cardNumber
        this.password = password
        this.passwordRepeat = passwordRepeat
        return this
    }

    /**
     * The Boolean from setPassword is ignored; authentication starts only after setPassword emits.
     */
    private fun authenticateCard(b: Boolean?): Observable<*> {
        return cardRepository.authenticateUserCard(cardNumber, password)
    }

    override fun createObservable(): Observable<*> {
        // Empty or mismatched passwords fail at once without calling setPassword: "abc" against
        // "abd" emits IncorrectPasswordException.
        if (password.isEmpty() || passwordRepeat.isEmpty() || password != passwordRepeat) {
            return Observable.error<Any>(IncorrectPasswordException())
        }
        return cardRepository.setPassword(cardNumber, password, passwordRepeat)
            .flatMap(this::authenticateCard)
    }
}
