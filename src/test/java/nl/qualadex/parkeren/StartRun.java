/*
 * Drives the app screen by screen, starting from the launcher intent. Each pass builds the
 * activity that the current intent names, lets it settle, and prints its visible texts and any
 * shown dialog. It then saves a PNG of the screen and follows either the next intent the screen
 * started by itself or the one goOn gets by pressing a forward control. The run stops when no next
 * intent appears, when an intent names no component, or when an activity fails to build.
 * ServerRule has already started the server and set the settings URL before start runs, and waits
 * for pending work afterwards.
 */
package nl.qualadex.parkeren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): runs the app from the manifest's launcher activity against the
 * stand-in server, prints each screen it reaches and saves a picture of it under target/screens/.
 * Where a screen waits for the user it takes the forward button (accept, allow, next). Not part of
 * the normal test run (its name matches none of surefire's test patterns).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts the saved pictures across the whole run; the count prefixes each file name so the
     * files sort in visit order, e.g. the third becomes 03-Name.png.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // Clears pictures left by an earlier run; listFiles gives null when the directory does not
        // exist yet, which the loop condition covers.
        File[] old = new File("target/screens").listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        System.out.println("Stand-in server at " + server.server.url());
        // Null when the package has no launcher activity, in which case the loop never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // An intent without a component names no activity of this app, so the walk ends there.
            if (intent.getComponent() == null) {
                System.out.println("leaves the app: " + intent);
                return;
            }
            String name = intent.getComponent().getClassName();
            Activity activity;
            try {
                // setup drives create, start and resume; catching Throwable also covers class
                // loading errors and failures thrown from the lifecycle.
                activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            } catch (Throwable e) {
                System.out.println("screen: " + name + " (reached; it does not open here: " + e + ")");
                return;
            }
            // Settling comes first because the screen may start the next one by itself, e.g. a
            // splash screen moving on.
            Intent next = settle(activity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean dialogShown = dialog != null && dialog.isShowing();
            System.out.println("screen: " + activity.getClass().getSimpleName() + " " + texts(activity.getWindow().getDecorView())
                    + (dialogShown ? " dialog " + texts(dialog.getWindow().getDecorView()) : ""));
            save(activity, dialogShown ? dialog : null);
            // goOn is only asked when the screen did not move on by itself, so no button is
            // pressed on a screen that already left.
            if (next == null) {
                next = goOn(activity);
            }
            if (next == null) {
                System.out.println("stopped on " + activity.getClass().getSimpleName());
            }
            intent = next;
        }
    }

    /** Lets the screen's own work run; returns the next screen it starts by itself, if any. */
    private Intent settle(Activity activity) throws InterruptedException {
        // The loop repeats only while the activity is SplashActivity, for up to 10 s; any other
        // screen gets a single idle pass.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so the same start is never
            // followed twice.
            Intent next = shadowOf(app).getNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog means the screen waits for the user, so the wait ends even when no
            // intent is pending (next is then null).
            if (next != null || dialog != null && dialog.isShowing()) {
                return next;
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end && activity.getClass().getSimpleName().equals("SplashActivity"));
        return null;
    }

    /** Takes the forward button of a screen that waits for the user; null when there is none. */
    private Intent goOn(Activity activity) throws Exception {
        // The privacy accept button is looked for first; the permission pager is used only when
        // that button is absent.
        View accept = activity.findViewById(R.id.privacy_accept_btn);
        ViewPager pager = activity.findViewById(R.id.permission_layout_viewpager);
        if (accept != null) {
            accept.performClick();
        } else if (pager != null) {
            ShadowActivity.PermissionsRequest handled = null;
            // On each page the button of the shown page is pressed, and any new permission request
            // is answered as granted before the page slides on.
            for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.permission_page_layout_btn).performClick();
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                // The same request object seen again means this page's button asked for nothing
                // new, so it is not granted twice.
                if (request != null && request != handled) {
                    handled = request;
                    // Drops the intent the permission request started, so it is not taken as the
                    // next screen below.
                    shadowOf(app).getNextStartedActivity(); // Android's permission dialog
                    System.out.println("  allows " + String.join(", ", request.requestedPermissions));
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                    int[] granted = new int[request.requestedPermissions.length];
                    java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                    // The activity's result callback is called directly, with every requested
                    // permission marked granted.
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                }
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the page slides in
                // A picture is taken of each page that follows, but not after the last page, whose
                // button leaves the pager.
                if (page + 1 < pager.getAdapter().getCount()) {
                    System.out.println("screen: " + activity.getClass().getSimpleName() + " page " + (pager.getCurrentItem() + 1)
                            + " " + texts(pager.getChildAt(pager.getCurrentItem())));
                    save(activity, null);
                }
            }
        } else {
            return null;
        }
        // After the press, the method waits up to 10 s for the screen to start the next one.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Collects texts depth first; an invisible view hides its whole subtree, and a ViewPager
     * yields only its current page.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            // A pager with no children yet gives no texts.
            return pager.getChildCount() > 0 ? texts(pager.getChildAt(pager.getCurrentItem())) : texts;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The activity's window, with a shown dialog drawn over it. */
    private void save(Activity activity, Dialog dialog) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            // The dialog's window is drawn on the same canvas at its origin, over the activity
            // picture.
            dialog.getWindow().getDecorView().draw(canvas);
        }
        // %02d pads the count to two digits, e.g. 7 gives 07.
        File out = new File(String.format("target/screens/%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        // Creates target/screens on the first picture.
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  picture: " + out);
    }
}
