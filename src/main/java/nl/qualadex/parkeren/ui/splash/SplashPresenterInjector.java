/*
 * Gives a SplashPresenterImpl its ParkingService by assigning the package-private
 * parkingRepository field.
 */
package nl.qualadex.parkeren.ui.splash;

import parking3.ParkingService;

public final class SplashPresenterInjector {
  public static void injectParkingRepository(
      SplashPresenterImpl instance, ParkingService parkingRepository) {
    instance.parkingRepository = parkingRepository;
  }
}
