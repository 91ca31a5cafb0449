/*
 * Routes the outcome of a Vehicle request: a non-null result goes to handleResult, a missing
 * password calls onPasswordMissing, API and session-expired errors pass only their message to
 * showError, and every other error falls back to the ErrorSubscriber handling.
 */
package auth.rx;

import api.ApiException;
import com.qualadex.domain.exception.PasswordMissingException;
import com.qualadex.domain.exception.SessionExpiredException;
import api.model.Vehicle;
import app.melvemex.ErrorSubscriber;

/**
 * Verwerkt de resultaten van aanvragen die een wachtwoord of een geldige sessie nodig hebben.
 */
public abstract class AuthSubscriber extends ErrorSubscriber<Vehicle> {

    // region Methods

    @Override
    public void onNext(final Vehicle vehicle) {
        // A null vehicle is dropped without any callback, so handleResult never receives null.
        if (vehicle != null) {
            handleResult(vehicle);
        }
    }

    protected abstract void showError(String error);
    protected abstract void handleResult(Vehicle vehicle);

    protected abstract void onPasswordMissing();

    @Override
    public void onError(final Throwable error) {
        if (error instanceof PasswordMissingException) {
            onPasswordMissing();
        } else if (error instanceof ApiException || error instanceof SessionExpiredException) {
                showError(error.getMessage());
        } else {
            super.onError(error);
        }
    }

// endregion
}
