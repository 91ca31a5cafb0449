package util;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * One of the Surface.ROTATION_* values; ROTATION_0 when there is no window manager.
     */
    public static int getDisplayRotation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager != null ? windowManager.getDefaultDisplay().getRotation() : Surface.ROTATION_0;
    }
}
