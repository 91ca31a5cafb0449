package app.di2;

import dc.a_2;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import parking3.ParkingService;
import usecase.PasswordUseCase;
import app.scope.b_2;

public abstract class UseCaseProvisionFactory implements a_2 {

    /**
     * Arguments keep the order of PresentationModule.createUseCase: the ParkingService first, then
     * both executors.
     */
    public static PasswordUseCase proxyProvideUseCase(
            PresentationModule instance, ParkingService useCase, ThreadExecutor uiThread, PostExecutionThread postExecutionThread) {
        return b_2.d(instance.createUseCase(useCase, uiThread, postExecutionThread));
    }
}
