/*
 * Creates a PasswordUseCase from a ParkingService and two threading dependencies. It also binds
 * the password-set presenter interface to its implementation.
 */
package app.di2;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import nl.qualadex.parkeren.ui.passwordset.PasswordSetPresenter;
import nl.qualadex.parkeren.ui.passwordset.PasswordSetPresenterImpl;
import parking3.ParkingService;
import usecase.PasswordUseCase;

public class PresentationModule {

    PasswordUseCase createUseCase(ParkingService stopUseCase, ThreadExecutor uiThread,
		    PostExecutionThread postExecutionThread) {
        return new PasswordUseCase(stopUseCase, uiThread, postExecutionThread);
    }

    /**
     * Returns the same instance, typed as its interface.
     */
    PasswordSetPresenter bindPasswordSetContract(PasswordSetPresenterImpl presenter) {
        return presenter;
    }
}
