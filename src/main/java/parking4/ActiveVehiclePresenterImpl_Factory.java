/*
 * Builds ActiveVehiclePresenterImpl from a provider of the guard action, and caches no presenter.
 */
package parking4;

import javax.inject.Provider;
import app.account.ActiveVehicleGuardAction;

/**
 * Provider that builds a new ActiveVehiclePresenterImpl per get().
 */
public final class ActiveVehiclePresenterImpl_Factory implements Provider<ActiveVehiclePresenterImpl> {
  private final Provider<ActiveVehicleGuardAction> activeVehicleGuardActionProvider;

  public ActiveVehiclePresenterImpl_Factory(
      Provider<ActiveVehicleGuardAction> activeVehicleGuardActionProvider) {
    this.activeVehicleGuardActionProvider = activeVehicleGuardActionProvider;
  }

  @Override
  public ActiveVehiclePresenterImpl get() {
    // The provider is asked again on every build, so whether presenters share a guard action
    // depends on that provider.
    return new ActiveVehiclePresenterImpl(activeVehicleGuardActionProvider.get());
  }

  public static ActiveVehiclePresenterImpl_Factory create(
      Provider<ActiveVehicleGuardAction> activeVehicleGuardActionProvider) {
    return new ActiveVehiclePresenterImpl_Factory(activeVehicleGuardActionProvider);
  }
}
