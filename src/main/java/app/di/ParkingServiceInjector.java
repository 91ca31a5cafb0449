/*
 * Contract for filling the dependencies of the update-status, stop and start parking services;
 * ParkingServiceComponent's builder returns an implementation.
 */
package app.di;

import nl.qualadex.parkeren.services.StartParkingService;
import nl.qualadex.parkeren.services.StopParkingService;
import nl.qualadex.parkeren.services.UpdateParkingStatusService;

public interface ParkingServiceInjector {

    void injectUpdateStatus(UpdateParkingStatusService instance);

    void injectStopParking(StopParkingService instance);

    void injectStartParking(StartParkingService instance);
}
