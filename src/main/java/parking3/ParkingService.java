/*
 * Declares parking account operations: adding, removing and listing vehicles, choosing the active
 * vehicle, changing or resetting a password, user card lookup, validation and activation, and the
 * cost of an active transaction.
 */
package parking3;

import api.model.Vehicle;
import api.model.VehicleLookupResult;
import java.util.List;
import java.util.Set;
import parking2.Cost;
import rx.Observable;

/**
 * Every operation returns its result wrapped in Observable rather than as a plain value.
 */
public interface ParkingService {

    Observable<List<Vehicle>> addVehicle(String plateNumber, String country);

    /**
     * Like addVehicle, this returns a list of vehicles rather than a single one.
     */
    Observable<List<Vehicle>> deleteVehicle(String id, String ftoken);

    Observable<Boolean> setPassword(String token, String oldPassword, String newPassword);

    Observable<Boolean> forgotPassword(String email);

    Observable<Vehicle> getActiveVehicle();

    Observable<Boolean> hasActiveVehicle();

    Observable<Boolean> hasParkedVehicles();

    Observable<List<Vehicle>> getVehicles(String ftoken);

    Observable<VehicleLookupResult> authenticateUserCard(String licenseNumber, String cardNumber);

    Observable<VehicleLookupResult> getClient(String ftoken);

    Observable<String> validateUserCard(String licenseNumber);

    Observable<String> getCardCookie(String licenseNumber);

    Observable<List<VehicleLookupResult>> getCardsFromEntities();

    Observable<List<VehicleLookupResult>> getCards();

    /**
     * Overload of getCards that takes a boolean flag. The shown declarations do not fix how it
     * relates to the no-argument form.
     */
    Observable<List<VehicleLookupResult>> getCards(boolean byMinCally);

    /**
     * A Set holds each identifier at most once, so duplicates cannot reach the implementation.
     */
    Observable<List<VehicleLookupResult>> updateCards(Set<String> active);

    /**
     * startDate is passed as text, so its accepted format is up to the implementation.
     */
    Observable<Cost> getActiveTransaction(String id, String startDate);

    Observable<Vehicle> setActiveVehicle(String id, String ftoken);

    Observable<Boolean> activateCard(String cardNr, String validateDays);

    /**
     * This uses the raw Observable type, so callers get no element type checking on the result.
     */
    Observable setFirstVehicleActiveWith(String id);
}
