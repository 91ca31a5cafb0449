// Stand-in for the push SDK's (Notificare, re.notifica) error, because that SDK is not served here.
// Written from its callers (NotificareDataRepository, InboxActivity, AssetLoader).
package re.notifica;

public class NotificareError extends Exception {

    public NotificareError(String message) {
        super(message);
    }
}
