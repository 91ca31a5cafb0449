package error;

/**
 * Logging out is refused while a vehicle of the card is parked.
 */
public class ParkedVehiclesError extends RuntimeException {
    private final String url = "Uitloggen niet mogelijk";

    public ParkedVehiclesError() {
        super("Er staat nog een voertuig geparkeerd. Stop eerst de parkeeractie.");
    }

    public String getUrl() {
        return url;
    }
}
