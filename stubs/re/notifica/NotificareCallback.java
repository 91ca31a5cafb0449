// Stand-in for the push SDK's (Notificare, re.notifica) result callback, because that SDK is not served
// here. Written from its callers (NotificareDataRepository, InboxActivity, AssetLoader).
package re.notifica;

public interface NotificareCallback<T> {

    void onSuccess(T result);

    void onError(NotificareError error);
}
