/*
 * Base subscriber that ignores values and completion and routes each error either to a user
 * message or to a session-expiry callback. Both callbacks do nothing unless a subclass overrides
 * them.
 */
package app.melvemex;

import api.ApiException;

import com.qualadex.domain.exception.HttpNoInternetConnectionException;
import com.qualadex.domain.exception.HttpServerDownException;
import com.qualadex.domain.exception.HttpTomErrorException;
import com.qualadex.domain.exception.SessionExpiredException;

import rx.Subscriber;

public abstract class ErrorSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        // The checks run in this order. A missing connection gets the same generic Dutch message
        // as any unmatched type, and ApiException is handled like an expired session.
        if (e instanceof HttpTomErrorException) {
            showError(e.getMessage());
        } else if (e instanceof HttpNoInternetConnectionException) {
            showError("Er is iets mis gegaan, probeer het alstublieft opnieuw.");
        } else if (e instanceof ApiException || e instanceof SessionExpiredException) {
            onSessionExpired();
        } else if (e instanceof HttpServerDownException) {
            showError(e.getMessage());
        } else {
            showError("Er is iets mis gegaan, probeer het alstublieft opnieuw.");
        }
    }

    protected void showError(String reason) {

    }

    protected void onSessionExpired() {

    }

    @Override
    public void onNext(T t) {
    }
}
