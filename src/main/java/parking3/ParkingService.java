package parking3;

import api.model.Vehicle;
import api.model.VehicleLookupResult;
import java.util.List;
import java.util.Set;
import parking2.Cost;
import rx.e_2;

/**
 * Every operation returns its result wrapped in e_2 rather than as a plain value.
 */
public interface ParkingService {

    e_2<List<Vehicle>> addVehicle(String plateNumber, String country);

    e_2<List<Vehicle>> deleteVehicle(String id, String ftoken);

    e_2<Boolean> setPassword(String token, String oldPassword, String newPassword);

    e_2<Boolean> forgotPassword(String email);

    e_2<Vehicle> getActiveVehicle();

    e_2<Boolean> hasActiveVehicle();

    e_2<Boolean> hasParkedVehicles();

    e_2<List<Vehicle>> getVehicles(String ftoken);

    e_2<VehicleLookupResult> authenticateUserCard(String licenseNumber, String cardNumber);

    e_2<VehicleLookupResult> getClient(String ftoken);

    e_2<String> validateUserCard(String licenseNumber);

    e_2<String> getCardCookie(String licenseNumber);

    e_2<List<VehicleLookupResult>> getCardsFromEntities();

    e_2<List<VehicleLookupResult>> getCards();

    e_2<List<VehicleLookupResult>> getCards(boolean byMinCally);

    e_2<List<VehicleLookupResult>> updateCards(Set<String> active);

    e_2<Cost> getActiveTransaction(String id, String startDate);

    e_2<Vehicle> setActiveVehicle(String id, String ftoken);

    e_2<Boolean> activateCard(String cardNr, String validateDays);

    /**
     * This uses the raw e_2 type, so callers get no element type checking on the result.
     */
    e_2 setFirstVehicleActiveWith(String id);
}
