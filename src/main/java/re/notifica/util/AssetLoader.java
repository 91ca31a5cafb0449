/*
 * Fetches remote assets and reports them through NotificareCallback. Bitmaps come through Glide on
 * a background AsyncTask, and JSON or plain text come from a GET through the library's Request.
 * Glide can also fill image views directly, optionally through a transformation that applies a
 * fixed alpha and puts it in the cache key. URL strings are parsed first, and a malformed one goes
 * to the callback's onError instead of being thrown.
 */
package re.notifica.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.TrafficStats;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

import re.notifica.Notificare;
import re.notifica.NotificareCallback;
import re.notifica.NotificareError;
import re.notifica.api.Callback;
import re.notifica.api.Request;
import re.notifica.api.Response;

public class AssetLoader {

    /**
     * TrafficStats uses this tag to count network use from the image-loading thread.
     */
    private static final int NOTFICARE_ASSET_LOADER_THREAD_ID = 1;
    public static final String TAG = "AssetLoader";

    public static void loadImage(String imageUrl, final NotificareCallback<Bitmap> callback) {
        // A null or empty URL is rejected before any task starts, so the callback fires
        // synchronously within this call.
        if (imageUrl == null || imageUrl.length() == 0) {
            callback.onError(new NotificareError("cannot load image with empty url"));
            return;
        }

        // onPostExecute runs on the main thread after doInBackground, and a null bitmap there
        // means the Glide load failed or was interrupted. A null callback drops the result.
        AssetAsyncTask assetAsyncTask = new AssetAsyncTask() {
            @Override
            public void onPostExecute(Bitmap bitmap) {
                if (callback != null) {
                    if (bitmap != null) {
                        callback.onSuccess(bitmap);
                    } else {
                        callback.onError(new NotificareError("could not load image"));
                    }
                }
            }
        };
        assetAsyncTask.execute(imageUrl);
    }

    public static void loadJSON(String url, final NotificareCallback<JSONObject> callback) {
        try {
            loadJSON(new URL(url), callback);
        } catch (MalformedURLException ignore) {
            callback.onError(new NotificareError("malformed url"));
        }
    }

    public static void loadString(String url, final NotificareCallback<String> callback) {
        try {
            loadString(new URL(url), callback);
        } catch (MalformedURLException ignore) {
            callback.onError(new NotificareError("malformed url"));
        }
    }

    /**
     * The Response outcome is mapped as follows: an error set on the Response goes to onError, and
     * a non-empty body is handed over as parsed JSON, with a parse failure turned into onError. A
     * null or empty body counts as success with a null result.
     */
    public static void loadJSON(URL url, final NotificareCallback<JSONObject> callback) {
        Request jsonReq = new Request(url, "GET", false, null, null, new Callback() {

            @Override
            public void onStart() {
                Log.d(TAG, "Request started: loadJSON");
            }

            @Override
            public void onCompleted(Response response) {
                Log.d(TAG, "Request completed: loadJSON: " + String.valueOf(response.getResponseCode()));

                if (response.getError() != null) {
                    Log.d(TAG, response.getError().getMessage());
                    callback.onError(response.getError());
                } else {
                    Log.v(TAG, response.getResponseString());

                    if (response.getResponseString() != null && !response.getResponseString().isEmpty()) {
                        try {
                            callback.onSuccess(response.getResponseData());
                        } catch (JSONException ignore) {
                            callback.onError(new NotificareError("error parsing response data"));
                        }
                    } else {
                        callback.onSuccess(null);
                    }
                }
            }
        });
        jsonReq.call();
    }

    /**
     * Maps the Response outcome the same way as loadJSON, except that a non-empty body is passed
     * on as the raw string.
     */
    public static void loadString(URL url, final NotificareCallback<String> callback) {
        Request stringReq = new Request(url, "GET", false, null, null, new Callback() {

            @Override
            public void onStart() {
                Log.d(TAG, "Request started: loadString");
            }

            @Override
            public void onCompleted(Response response) {
                Log.d(TAG, "Request completed: loadString: " + String.valueOf(response.getResponseCode()));

                if (response.getError() != null) {
                    Log.d(TAG, response.getError().getMessage());
                    callback.onError(response.getError());
                } else {
                    Log.v(TAG, response.getResponseString());

                    if (response.getResponseString() != null && !response.getResponseString().isEmpty()) {
                        callback.onSuccess(response.getResponseString());
                    } else {
                        callback.onSuccess(null);
                    }
                }
            }
        });
        stringReq.call();
    }

    public static void loadImage(String url, ImageView imageView) {
        Glide.with(Notificare.shared().getApplicationContext())
                .load(url)
                .into(imageView);
    }

    /**
     * Glide applies alpha as a Paint alpha, so it belongs in the 0 to 255 range, and results with
     * different alphas are cached separately.
     */
    public static void loadImage(String url, ImageView imageView, int alpha) {
        Glide.with(Notificare.shared().getApplicationContext())
                .load(url)
                .transform(new BitmapAlphaTransformation(alpha))
                .into(imageView);
    }

    /**
     * Takes one URL in params[0] and returns the decoded bitmap, or null on failure.
     */
    private static class AssetAsyncTask extends AsyncTask<String, Long, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            Future<Bitmap> futureTarget;
            try {
                TrafficStats.setThreadStatsTag(NOTFICARE_ASSET_LOADER_THREAD_ID);

                futureTarget = Glide.with(Notificare.shared().getApplicationContext()).asBitmap().load(params[0]).submit();
                // submit().get() blocks this background thread until Glide finishes, which is why
                // the work runs inside an AsyncTask and not on the main thread.
                return futureTarget.get();
            } catch (InterruptedException | ExecutionException ignore) {
            }

            return null;
        }
    }

    /**
     * Copies the source onto a pooled ARGB_8888 bitmap of the requested size, drawn at the
     * top-left corner with the given alpha and without scaling.
     */
    private static class BitmapAlphaTransformation extends BitmapTransformation {

        private static final String ID = "re.notifica.passbook.BitmapAlphaTransformation";
        private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

        private int alpha;

        BitmapAlphaTransformation(int alpha) {
            this.alpha = alpha;
        }

        @Override
        public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap bitmap = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAlpha(alpha);

            canvas.drawBitmap(toTransform, 0, 0, paint);
            return bitmap;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // The key is the fixed ID bytes followed by alpha as four big-endian bytes, so alpha
            // 128 and alpha 255 give different disk cache keys.
            messageDigest.update(ID_BYTES);
            messageDigest.update(ByteBuffer.allocate(4).putInt(alpha).array());
        }

        @Override
        public boolean equals(Object o) {
            // equals and hashCode both depend only on alpha, so two transformations with the same
            // alpha share memory cache entries.
            return o instanceof BitmapAlphaTransformation && ((BitmapAlphaTransformation) o).alpha == alpha;
        }

        @Override
        public int hashCode() {
            return -1095212928 + 31 * alpha;
        }
    }

}
