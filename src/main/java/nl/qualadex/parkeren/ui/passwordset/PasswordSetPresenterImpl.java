/*
 * Drives the password screen. attachView stores the view and starts a vehicle lookup whose result
 * either prefills the card number or unlocks the card field. setPassword validates the three
 * inputs, shows loading and calls the password use case. It then closes the screen on success or
 * shows an error. Every callback checks view for null because onClear may have dropped it before
 * results arrive.
 */
package nl.qualadex.parkeren.ui.passwordset;

import com.qualadex.domain.usecases.auth.IncorrectPasswordException;

import app.account.GetActiveVehicleAction;
import api.model.Vehicle;
import app.melvemex.ErrorSubscriber;
import app.log.ErrorLogger;

/**
 * Presenter for PasswordSetActivity
 */

public class PasswordSetPresenterImpl implements PasswordSetPresenter {

    /**
     * Shared by all callbacks. attachView sets it and onClear nulls it.
     */
    private PasswordSetView view;
    private final usecase.PasswordUseCase passwordUseCase;
    private final GetActiveVehicleAction settingsUseCase;

    public PasswordSetPresenterImpl(final usecase.PasswordUseCase passwordUseCase, final GetActiveVehicleAction settingsUseCase) {
        this.passwordUseCase = passwordUseCase;
        this.settingsUseCase = settingsUseCase;
    }

    /**
     * Checks run in a fixed order and only the first failure is shown. For example, an
     * 18-character card number reports the card error even when both passwords are empty. 19 is
     * the six-character prefix plus the 13 digits the field allows, so only a full-length number
     * passes.
     */
    private boolean validateInput(String cardNumberStr, String passwordStr, String passwordRepeated) {
        if (cardNumberStr.length() < 19) {
            view.showError("MKB_PasswordSetErrorCardNumberEmpty");
        } else if (passwordStr.isEmpty()) {
            view.showError("MKB_PasswordSetErrorPasswordEmpty");
        } else if (passwordRepeated.isEmpty()) {
            view.showError("MKB_PasswordSetErrorPasswordRepeatEmpty");
        } else if (!passwordStr.equals(passwordRepeated)) {
            view.showError("MKB_PasswordSetErrorPasswordNotSame");
        } else {
            return true;
        }

        return false;
    }

    @Override
    public void attachView(final PasswordSetView passwordSetView) {
        this.view = passwordSetView;

        // The lookup's outcome decides the card field. A vehicle id is shown in the still-locked
        // field, while a missing id, an error or an expired session unlocks it for manual entry.
        settingsUseCase.subscribe(new ErrorSubscriber<Vehicle>() {

            @Override
            protected void onSessionExpired() {
                super.onSessionExpired();
                if (view != null) {
                    view.enableInput();
                }
            }

            @Override
            protected void showError(final String notificationMessage) {
                super.showError(notificationMessage);

                if (view != null) {
                    view.enableInput();
                }
            }

            @Override
            public void onNext(final Vehicle vehicle) {
                super.onNext(vehicle);

                if (view != null) {
                    if (vehicle.getVehicleId() == null) {
                        view.enableInput();
                    } else {
                        view.setCardNumber(vehicle.getVehicleId());
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorLogger.log(throwable);
                super.onError(throwable);
                if (view != null) {
                    view.enableInput();
                }
            }
        });
    }

    @Override
    public void setPassword(final String cardNumberStr, final String passwordStr, final String passwordRepeated) {
        // Ignored until attachView has attached a view.
        if (view == null) {
            return;
        }

        if (validateInput(cardNumberStr, passwordStr, passwordRepeated)) {
            // Loading starts only after validation passes, so invalid input never opens the
            // dialog.
            view.setLoading(true);

            passwordUseCase.changePassword(cardNumberStr, passwordStr, passwordRepeated).subscribe(new ErrorSubscriber<Boolean>() {

                @Override
                public void onNext(Boolean ignore) {
                    super.onNext(ignore);
                    if (view != null) {
                        view.setLoading(false);

                        // A false result is treated as a failure and shows the generic message
                        // instead of closing.
                        if (ignore) {
                            view.close();
                        } else {
                            view.showError("Er is iets mis gegaan, probeer het alstublieft opnieuw.");
                        }
                    }
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    if (view != null) {
                        // Loading is turned off here as well, so it also ends when the stream
                        // completes without emitting a value.
                        view.setLoading(false);
                    }
                }

                @Override
                public void onError(final Throwable throwable) {
                    super.onError(throwable);
                    if (view != null) {
                        view.setLoading(false);
                        // IncorrectPasswordException maps to the password-criteria key; every
                        // other error gets the generic sentence.
                        if (throwable instanceof IncorrectPasswordException) {
                            view.showError("MKB_PasswordSetPasswordCriteriaUnmet");
                        } else {
                            view.showError("Er is iets mis gegaan, probeer het alstublieft opnieuw.");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClear() {
        // Ends the vehicle lookup and drops the view, so a late password result finds it null.
        settingsUseCase.unsubscribe();
        view = null;
    }
}
