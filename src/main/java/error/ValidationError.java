package error;

/**
 * A form field is not acceptable; the message is a translation key.
 */
public class ValidationError extends RuntimeException {
    public ValidationError(String message) {
        super(message);
    }
}
