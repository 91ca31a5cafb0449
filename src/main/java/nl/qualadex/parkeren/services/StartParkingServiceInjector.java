/*
 * Static setters that write a ParkingRepository and a Translator directly into fields of a given
 * StartParkingService, overwriting any earlier value.
 */
package nl.qualadex.parkeren.services;

import app.i18n.Translator;
import interactors.ParkingRepository;

public final class StartParkingServiceInjector {

  public static void setParkingRepository(StartParkingService instance, ParkingRepository parkingRepository) {
    instance.parkingRepository = parkingRepository;
  }

  public static void setTranslator(StartParkingService instance, Translator translator) {
    instance.translator = translator;
  }
}
