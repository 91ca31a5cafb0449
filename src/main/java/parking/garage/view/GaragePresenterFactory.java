/*
 * Builds GaragePresenter from providers of the two garage use cases: one loads the details, the
 * other the free places.
 */
package parking.garage.view;

import javax.inject.Provider;
import parking.domain.GetParkingGarage;
import parking.domain.GetParkingGarageAvailability;

/**
 * Provider that builds a new GaragePresenter per get().
 */
public final class GaragePresenterFactory implements Provider<GaragePresenter> {
  private final Provider<GetParkingGarage> getParkingGarageProvider;

  private final Provider<GetParkingGarageAvailability> getParkingGarageAvailabilityProvider;

  public GaragePresenterFactory(
      Provider<GetParkingGarage> getParkingGarageProvider,
      Provider<GetParkingGarageAvailability> getParkingGarageAvailabilityProvider) {
    this.getParkingGarageProvider = getParkingGarageProvider;
    this.getParkingGarageAvailabilityProvider = getParkingGarageAvailabilityProvider;
  }

  @Override
  public GaragePresenter get() {
    // Both providers are asked on each build. When they are GetParkingGarageFactory and
    // GetParkingGarageAvailabilityFactory, each presenter gets its own pair of use cases with
    // separate ids and subscriptions.
    return new GaragePresenter(getParkingGarageProvider.get(), getParkingGarageAvailabilityProvider.get());
  }

  public static GaragePresenterFactory create(
      Provider<GetParkingGarage> getParkingGarageProvider,
      Provider<GetParkingGarageAvailability> getParkingGarageAvailabilityProvider) {
    // A static alternative to the constructor.
    return new GaragePresenterFactory(getParkingGarageProvider, getParkingGarageAvailabilityProvider);
  }
}
