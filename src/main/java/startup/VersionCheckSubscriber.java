package startup;

import app.melvemex.ErrorSubscriber;
import appinfo.AppVersion;
import appinfo.Registration;
import appinfo.Version;

/**
 * Reads the server's answer to the version check. A refused or required version asks to exit, a
 * newer version for this platform offers the update, an alert shows its text, and anything else is
 * ok. Titles are translation keys; messages are the server's own texts.
 */
public abstract class VersionCheckSubscriber extends ErrorSubscriber<AppVersion> {

    private static final String PLATFORM = "Android";

    @Override
    public void onNext(AppVersion appVersion) {
        Registration registration = appVersion.getRegistration();
        if (registration != null && (registration.getAccessDenied() == 1 || registration.getRequired() == 1)) {
            onExitRequired("MKB_VersionUpdateRequiredTitle", registration.getInformation());
            return;
        }
        if (registration != null && appVersion.getVersions() != null) {
            for (Version version : appVersion.getVersions()) {
                if (PLATFORM.equalsIgnoreCase(version.getPlatform())
                        && isNewer(version.getVersion(), registration.getVersion())) {
                    onUpdateRequired("MKB_VersionUpdateAvailableTitle", version.getInformation());
                    return;
                }
            }
        }
        if (registration != null && registration.getAlert() == 1 && registration.getInformation() != null) {
            onMessage(registration.getInformation());
            return;
        }
        onVersionOk();
    }

    @Override
    protected void showError(String reason) {
        onMessage(reason);
    }

    /**
     * Compares dotted version names number by number, e.g. "5.10.0" is newer than "5.9.3".
     */
    private static boolean isNewer(String version, String current) {
        if (version == null || current == null) {
            return false;
        }
        String[] a = version.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    protected abstract void onMessage(String message);

    protected abstract void onExitRequired(String title, String message);

    protected abstract void onUpdateRequired(String title, String message);

    protected abstract void onVersionOk();
}
