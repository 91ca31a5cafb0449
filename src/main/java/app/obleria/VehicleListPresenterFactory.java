/*
 * Builds VehicleListPresenter instances for dependency injection. get asks both providers for
 * their current values and hands them to newInstance, so each call yields a new presenter unless
 * the factory is wrapped in a caching provider. create and the constructor only store the
 * providers; newInstance lets callers build a presenter from dependencies they already hold.
 */
package app.obleria;

import app.account.LoadCardsUseCase;
import app.account.SetActiveVehicleAction;
import javax.inject.Provider;

public final class VehicleListPresenterFactory implements Provider {
    private final Provider<LoadCardsUseCase> sessionRepositoryProvider;
    private final Provider<SetActiveVehicleAction> parkingRepositoryProvider;

    public VehicleListPresenterFactory(
            Provider<LoadCardsUseCase> sessionRepositoryProvider,
            Provider<SetActiveVehicleAction> parkingRepositoryProvider) {
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.parkingRepositoryProvider = parkingRepositoryProvider;
    }

    public static VehicleListPresenterFactory create(
            Provider<LoadCardsUseCase> sessionRepositoryProvider,
            Provider<SetActiveVehicleAction> parkingRepositoryProvider) {
        return new VehicleListPresenterFactory(sessionRepositoryProvider, parkingRepositoryProvider);
    }

    public static VehicleListPresenter newInstance(
            LoadCardsUseCase sessionRepository, SetActiveVehicleAction parkingRepository) {
        return new VehicleListPresenter(sessionRepository, parkingRepository);
    }

    @Override
    public VehicleListPresenter get() {
        return newInstance(sessionRepositoryProvider.get(), parkingRepositoryProvider.get());
    }
}
