package error;

/**
 * The e-mail address is empty or not an address.
 */
public class EmptyEmailError extends RuntimeException {
    public EmptyEmailError() {
        super("Vul een geldig e-mailadres in.");
    }
}
