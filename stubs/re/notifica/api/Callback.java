// Stand-in for the push SDK's (Notificare, re.notifica) HTTP request callback, because that SDK is not
// served here. Written from its caller, the tree's AssetLoader.
package re.notifica.api;

public interface Callback {

    /** Called on the calling thread when the request starts. */
    void onStart();

    /** Called on the main thread with the outcome. */
    void onCompleted(Response response);
}
