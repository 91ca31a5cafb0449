package com.qualadex.data.usecases.cardSettings.datasource;

import com.qualadex.data.exception.ObservableTransformations;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import com.qualadex.data.usecases.apiSettings.entities.ApiSettingsEntity;
import com.qualadex.data.usecases.cardSettings.CardSettingsApi;
import com.qualadex.data.usecases.cardSettings.body.NotificationSettingsBody;
import com.qualadex.data.usecases.cards.entities.CardEntity;

import rx.Observable;

/**
 * Sends a client's notification settings to the server named in the API settings.
 */
public class CloudUserSettingsDatastore {

    private final CardSettingsApi mSettingsApi;

    private final ApiSettingsDatastoreFactory mApiSettingsDatastoreFactory;

    /**
     * Construct a cloud based settings datastore.
     * It retrieves the API settings, and posts the settings to the selected CR.
     *
     * @param mSettingsApi               the {@link CardSettingsApi}
     * @param apiSettingsDatastoreFactory the {@link ApiSettingsDatastoreFactory}
     */
    public CloudUserSettingsDatastore(CardSettingsApi mSettingsApi, ApiSettingsDatastoreFactory apiSettingsDatastoreFactory) {
        this.mSettingsApi = mSettingsApi;
        this.mApiSettingsDatastoreFactory = apiSettingsDatastoreFactory;
    }

    /**
     * Posts new notification preferences to the CR
     *
     * @return an {@link Observable} with the card
     */
    public Observable<CardEntity> postSettings(final String clientId, final NotificationSettingsBody settingsBody) {
        // A new API settings datastore is created on every call, and the URL comes from its
        // settings instead of a stored value.
        return mApiSettingsDatastoreFactory.create().apiSettings().flatMap(
                (ApiSettingsEntity apiSettingsEntity) -> {
                    // getBaseUrl() must end with "/". Base "X/" and client "42" give
                    // "X/api/v2/clients/42", while base "X" gives "Xapi/v2/clients/42".
                    final String url = apiSettingsEntity.getBaseUrl() + "api/v2/clients/" + clientId;
                    return mSettingsApi
                            .postSettings(url, settingsBody)
                            .compose(ObservableTransformations.resultToResponseWithHttpErrorHandling());
                }
        );
    }

}
