/*
 * Provider that builds a new CardManagementPresenter2 on every get, pulling one instance from each
 * of the six dependency providers at that moment. create wraps a set of providers in a factory.
 * createPresenter is the static constructor path that get also goes through, so both routes build
 * the presenter the same way. All provider fields are final and set once in the constructor.
 */
package nl.qualadex.parkeren.ui.cardManagement;

import app.account.AddVehicleAction;
import app.account.DeleteVehicleAction;
import app.account.HasVehicleAction;
import app.account.LoadCardsUseCase;
import app.account.SetActiveVehicleAction;
import app.account.UnregisterUserAction;
import javax.inject.Provider;

public final class CardManagementPresenterFactory implements Provider<CardManagementPresenter2> {
    /**
     * One provider per presenter constructor argument, held in the same order as that constructor.
     */
    private final Provider<LoadCardsUseCase> loadCardsUseCaseProvider;

    private final Provider<AddVehicleAction> cardSourceProvider;

    private final Provider<DeleteVehicleAction> vehicleRepositoryProvider;

    private final Provider<UnregisterUserAction> parkingLogoutUseCaseProvider;

    private final Provider<SetActiveVehicleAction> cardUpdateUseCaseProvider;
    private final Provider<HasVehicleAction> sessionUseCaseProvider;

    public CardManagementPresenterFactory(
            Provider<LoadCardsUseCase> loadCardsUseCaseProvider,
            Provider<AddVehicleAction> cardSourceProvider,
            Provider<DeleteVehicleAction> vehicleRepositoryProvider,
            Provider<UnregisterUserAction> parkingLogoutUseCaseProvider,
            Provider<SetActiveVehicleAction> cardUpdateUseCaseProvider,
            Provider<HasVehicleAction> sessionUseCaseProvider) {  
        this.loadCardsUseCaseProvider = loadCardsUseCaseProvider;
        this.cardSourceProvider = cardSourceProvider;
        this.vehicleRepositoryProvider = vehicleRepositoryProvider;
        this.parkingLogoutUseCaseProvider = parkingLogoutUseCaseProvider;
        this.cardUpdateUseCaseProvider = cardUpdateUseCaseProvider;
        this.sessionUseCaseProvider = sessionUseCaseProvider;
    }

    @Override
    public CardManagementPresenter2 get() {  
    // Every get calls every provider again, so whether presenters share dependencies depends on
    // how those providers scope them.
    return createPresenter(loadCardsUseCaseProvider.get(), cardSourceProvider.get(),
              vehicleRepositoryProvider.get(), parkingLogoutUseCaseProvider.get(),
            cardUpdateUseCaseProvider.get(), sessionUseCaseProvider.get());
        }

    public static CardManagementPresenterFactory create(
            Provider<LoadCardsUseCase> loadCardsUseCaseProvider, Provider<AddVehicleAction> cardSource,
            Provider<DeleteVehicleAction> vehicleRepositoryProvider, Provider<UnregisterUserAction> parkingLogoutUseCaseProvider,
            Provider<SetActiveVehicleAction> cardUpdateUseCaseProvider,
            Provider<HasVehicleAction> sessionUseCaseProvider) {  
        // Only forwards the providers; nothing is resolved until get runs.
        return new CardManagementPresenterFactory(loadCardsUseCaseProvider, cardSource,
                vehicleRepositoryProvider, parkingLogoutUseCaseProvider, cardUpdateUseCaseProvider,
                sessionUseCaseProvider);
    }

    public static CardManagementPresenter2 createPresenter(
            LoadCardsUseCase loadCardsUseCase, AddVehicleAction cardSource,
            DeleteVehicleAction vehicleRepository, UnregisterUserAction parkingLogoutUseCase,
            SetActiveVehicleAction cardUpdateUseCase, HasVehicleAction sessionUseCase) {  
        // The six arguments all have different types, so passing them in the wrong order fails to
        // compile.
        return new CardManagementPresenter2(loadCardsUseCase, cardSource, vehicleRepository, parkingLogoutUseCase,
                cardUpdateUseCase, sessionUseCase);
    }
}
