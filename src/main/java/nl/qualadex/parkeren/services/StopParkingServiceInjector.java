/*
 * Static setters that write a ParkingStopper and a Translator directly into fields of a given
 * StopParkingService, overwriting any earlier value.
 */
package nl.qualadex.parkeren.services;

import app.i18n.Translator;
import interactors.ParkingStopper;

public final class StopParkingServiceInjector {

  public static void setParkingStopper(StopParkingService instance, ParkingStopper parkingStopper) {
    instance.parkingStopper = parkingStopper;
  }

  public static void setTranslator(StopParkingService instance, Translator translator) {
    instance.translator = translator;
  }
}
