package api;

/**
 * No active vehicle, or the call was refused by the API.
 */
public class ApiException extends RuntimeException {
    public ApiException() {
    }
}
