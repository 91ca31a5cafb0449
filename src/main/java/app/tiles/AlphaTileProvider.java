/*
 * Base for map tile providers that fade each bitmap by redrawing it through one shared Paint whose
 * alpha comes from a 0–100 opacity.
 */
package app.tiles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.android.gms.maps.model.TileProvider;

public abstract class AlphaTileProvider implements TileProvider {
  private Paint paint = new Paint();

  public AlphaTileProvider(final String url, final int overlayOpacity, final int tileWidth, final int tileHeight) {
    setOpacity(overlayOpacity);
  }

  protected Bitmap applyAlpha(final Bitmap outBitmap) {
    // A new ARGB_8888 bitmap of the same size holds the faded copy, so the input bitmap is left
    // unchanged and the result has an alpha channel.
    final Bitmap inBitmap = Bitmap.createBitmap(outBitmap.getWidth(), outBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    final Canvas canvas = new Canvas(inBitmap);
    canvas.drawBitmap(outBitmap, 0, 0, paint);

    return inBitmap;
  }

  // opacity is a percentage; the paint alpha ranges 0-255
  public void setOpacity(final int opacity) {
    // 50 gives round(127.5) = 128, and 100 gives 255.
    final int opacitySetting = (int) Math.round(opacity * 2.55);
    paint.setAlpha(opacitySetting);
  }
}
