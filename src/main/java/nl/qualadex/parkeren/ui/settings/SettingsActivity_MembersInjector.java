package nl.qualadex.parkeren.ui.settings;

/**
 * Injector for all objects requiring Dependency Injection (i.e. with @Inject annotations) in connection with {@link SettingsActivity}.
 */
public final class SettingsActivity_MembersInjector {

    /**
     * Writes the field directly, so presenter must stay non-private.
     */
    public static void injectPresenter(SettingsActivity activity, SettingsPresenter presenter) {
        activity.presenter = presenter;
    }
}
