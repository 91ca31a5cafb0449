// Stand-in for the push SDK's (Notificare, re.notifica) HTTP response, because that SDK is not served
// here. Written from its caller, the tree's AssetLoader.
package re.notifica.api;

import org.json.JSONException;
import org.json.JSONObject;

import re.notifica.NotificareError;

public class Response {

    private final int responseCode;
    private final String responseString;
    private final NotificareError error;

    Response(int responseCode, String responseString, NotificareError error) {
        this.responseCode = responseCode;
        this.responseString = responseString;
        this.error = error;
    }

    /** The HTTP status, or 0 when no answer came. */
    public int getResponseCode() {
        return responseCode;
    }

    /** Set when no answer came or the status is 400 or higher. */
    public NotificareError getError() {
        return error;
    }

    public String getResponseString() {
        return responseString;
    }

    public JSONObject getResponseData() throws JSONException {
        return new JSONObject(responseString);
    }
}
