/*
 * Offers only a static helper that builds a PasswordUseCase through
 * PresentationModule.createUseCase from a ParkingService and two threading dependencies, then
 * rejects a null result.
 */
package app.di2;

import javax.inject.Provider;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import parking3.ParkingService;
import usecase.PasswordUseCase;
import dagger.internal.Preconditions;

public abstract class UseCaseProvisionFactory implements Provider {

    public static PasswordUseCase proxyProvideUseCase(
            PresentationModule instance, ParkingService useCase, ThreadExecutor uiThread, PostExecutionThread postExecutionThread) {
        return Preconditions.checkNotNullFromProvides(instance.createUseCase(useCase, uiThread, postExecutionThread));
    }
}
