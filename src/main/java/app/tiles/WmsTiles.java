/*
 * Builds a map tile provider that fetches WMS GetMap images for Web Mercator tiles. getTile takes
 * its URL from getTileUrl, whose bounding box comes from tileBounds, and sends an X-Auth-Hash
 * header from createAuthHash. It then fades the image through applyAlpha and re-encodes it as PNG
 * tile bytes.
 */
package app.tiles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.android.gms.maps.model.Tile;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;

public class WmsTiles {
  private static final Gson GSON = new GsonBuilder().create();
  private static final SecureRandom RANDOM = new SecureRandom();

  /**
   * Writes two lowercase hex digits per byte, high nibble first; the do-while runs twice because
   * two_halves++ < 1 holds only on the first check. Byte 0xA3 (-93) widens to 0xFFFFFFA3, and >>>
   * 4 with & 0x0F leaves 0xA, then 3, giving "a3".
   */
  private static String toHex(final byte[] buf) {
    final StringBuilder result = new StringBuilder();

    for (final byte b : buf) {
      int halfbyte = b >>> 4 & 0x0F; // high nibble
      int two_halves = 0; // counter

      do {
        if (halfbyte >= 0 && halfbyte <= 9) {
          result.append((char) ('0' + halfbyte));
        } else {
          result.append((char) ('a' + (halfbyte - 10)));
        }

        halfbyte = b & 0x0F; // low nibble
      } while (two_halves++ < 1);
    }

    return result.toString();
  }

  private static String sha1Hex(final String input) {
    try {
      final MessageDigest md = MessageDigest.getInstance("SHA-1");
      // ISO-8859-1 maps each char to one byte, so input.length() equals the byte count.
      md.update(input.getBytes("iso-8859-1"), 0, input.length());

      return toHex(md.digest());
    } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
      return "";
    }
  }

  private static String createAuthHash() {
    final String consumer = "android";
    final String secret = "YOUR_API_SECRET";

    // % keeps the sign of nextInt(), so seed lies between -99997 and 99999.
    final int seed = 1 + RANDOM.nextInt() % 99999;
    final String nonce = sha1Hex((int) System.currentTimeMillis() + "" + seed);
    final String hash = sha1Hex(consumer + ":" + nonce + ":" + secret);

    final HashMap<String, String> apiKeys = new HashMap<>();
    apiKeys.put("consumer", consumer);
    apiKeys.put("hash", hash);
    apiKeys.put("nonce", nonce);

    final String apiKeysJson = GSON.toJson(apiKeys);
    final String apiKeysBase64 = Base64.encodeToString(apiKeysJson.getBytes(), Base64.DEFAULT);

    // Base64.DEFAULT breaks its output into lines, so the newlines are removed to keep the value
    // on one header line.
    return apiKeysBase64.replace("\n", "");
  }

  public static MercatorTileProvider createWmsProvider(final String url, float densityMultiplier) {
    // Density 1.5 gives 384-pixel tiles; 3.0 is capped to 2.0 and gives 512.
    if (densityMultiplier > 2.0f) {
      densityMultiplier = 2.0f;
    }

    final int tileSize = (int) (256 * densityMultiplier);

    return new MercatorTileProvider(url, 100, tileSize, tileSize) {
      public synchronized URL getTileUrl(final int x, final int y, final int zoom) {
        final double[] bb = tileBounds(x, y, zoom);
        try {
          // tileBounds returns {minX, maxX, minY, maxY}; indices 0, 2, 1, 3 give the
          // minX,minY,maxX,maxY order of a WMS BBOX, and Locale.US keeps a dot as the decimal
          // separator.
          return new URL(String.format(Locale.US, "%s?LAYERS=MKB:active_area&FORMAT=image/png&SERVICE=WMS&VERSION=1.1.1&REQUEST=GetMap&STYLES=&SRS=EPSG:900913&transparent=true&BBOX=%f,%f,%f,%f&WIDTH=%d&HEIGHT=%d&tiled=true", url, bb[0], bb[2], bb[1], bb[3], tileSize, tileSize));
        } catch (MalformedURLException e) {
          throw new AssertionError(e);
        }
      }

      @Override
      public Tile getTile(final int x, final int y, final int zoom) {
        Tile tile = null;

        final URL tileUrl = getTileUrl(x, y, zoom);

        InputStream in = null;
        ByteArrayOutputStream str = null;

        try {
          final URLConnection connection = tileUrl.openConnection();
          // Each tile request gets a freshly built hash with its own nonce.
          connection.setRequestProperty("X-Auth-Hash", createAuthHash());

          in = new BufferedInputStream(connection.getInputStream());

          // If the body is not an image, decodeStream yields null, applyAlpha then throws, and the
          // catch leaves tile null.
          final Bitmap bitmap = applyAlpha(BitmapFactory.decodeStream(in));

          str = new ByteArrayOutputStream();
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, str);

          final byte[] bitmapdata = str.toByteArray();

          tile = new Tile(tileSize, tileSize, bitmapdata);
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          // Each stream is closed in its own try, so a failure closing one does not stop the other
          // from closing.
          if (str != null) {
            try {
              str.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }

          if (in != null) {
            try {
              in.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        }

        return tile;
      }
    };
  }
}
