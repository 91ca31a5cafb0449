/*
 * Resolves presenterProvider afresh on each get() and caches nothing, so how long a presenter
 * lives is set by that provider, not by this factory.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import nl.qualadex.parkeren.ui.cardManagement.addVehicle.ExtraVehiclePresenter;
import nl.qualadex.parkeren.ui.cardManagement.addVehicle.ExtraVehiclePresenterImpl;

/**
 * Supplies an ExtraVehiclePresenter through CardManagementModule.bindAddVehicleContract, which
 * returns the implementation it is given.
 */
public final class ExtraVehicleAddViewFactory implements Provider<ExtraVehiclePresenter> {
  private final CardManagementModule module;

  private final Provider<ExtraVehiclePresenterImpl> presenterProvider;

  public ExtraVehicleAddViewFactory(
      CardManagementModule module,
      Provider<ExtraVehiclePresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ExtraVehiclePresenter get() {
    // A null from the provider passes through bindAddVehicleContract unchanged and then makes
    // checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.bindAddVehicleContract(presenterProvider.get()));
  }

  /**
   * Static form of the constructor, same argument order.
   */
  public static ExtraVehicleAddViewFactory create(
      CardManagementModule module,
      Provider<ExtraVehiclePresenterImpl> presenterProvider) {
    return new ExtraVehicleAddViewFactory(module, presenterProvider);
  }
}
