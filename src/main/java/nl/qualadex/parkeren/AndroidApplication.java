package nl.qualadex.parkeren;

import android.app.Application;
import android.content.Context;

import app.di.AppComponent;
import app.di.DaggerAppComponent;
import appmodule.AppModule;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import nl.qualadex.parkeren.notifications.notificare.NotificareReceiver;
import re.notifica.Notificare;
import ui.FontCache;

/**
 * The application (named in the manifest). It starts what the screens and services take for
 * granted: the fonts, the database, the app graph and the push SDK.
 */
public class AndroidApplication extends Application {

    private static AndroidApplication instance;

    private AppComponent appComponent;

    public static AndroidApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        FontCache.loadFonts(this);

        Realm.init(this);
        // The same file that AuthDataRepository.dropRealm deletes.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name("parkeren.realm")
                .build());

        appComponent = DaggerAppComponent.builder()
                .module(new AppModule(this))
                .build();

        // After the graph: the SDK's first events reach receivers that inject from it.
        Notificare.shared().setIntentReceiver(NotificareReceiver.class);
        Notificare.shared().launch(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public AppComponent component() {
        return appComponent;
    }
}
