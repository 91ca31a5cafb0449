// Stand-in for the push SDK's (Notificare, re.notifica) passbook manager, because that SDK is not served
// here. Its only caller is the tree's TaskWorker, which skips the task when Notificare.getPassbookManager()
// is null; the app uses no passes, so the stand-in offers no passbook and no implementation of this type.
package re.notifica;

public interface NotificarePassbookManager {

    void handleScheduledRelevanceUpdate();
}
