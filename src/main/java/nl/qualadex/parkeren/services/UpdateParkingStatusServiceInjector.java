/*
 * Static setters that write a card source, a geofence manager, a translator and a ParkRepository
 * directly into UpdateParkingStatusService's package-visible fields. onHandleWork and its helpers
 * read the first three, so these must run before any work is handled; each call overwrites the
 * earlier value.
 */
package nl.qualadex.parkeren.services;

import app.i18n.Translator;
import app.log.GeofenceManager;
import park.ParkRepository;
import parking3.ParkingService;

public final class UpdateParkingStatusServiceInjector {

  public static void setCardRepository(UpdateParkingStatusService instance,
      ParkingService cardRepository) {
    instance.cardRepository = cardRepository;
  }

  public static void setParkingStatusManager(UpdateParkingStatusService instance,
      GeofenceManager parkingStatusManager) {
    instance.parkingStatusManager = parkingStatusManager;
  }

  public static void setTranslator(UpdateParkingStatusService instance, Translator translator) {
    instance.translator = translator;
  }

  public static void setAnalytics(UpdateParkingStatusService instance, ParkRepository analytics) {
    instance.analytics = analytics;
  }
}
