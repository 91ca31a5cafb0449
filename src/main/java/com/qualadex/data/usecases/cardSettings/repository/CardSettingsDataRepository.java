/*
 * Reads and stores card notification settings by combining a disk store for cards with a cloud
 * store for settings. storeSettings builds a request body from the client preference model,
 * fetches the card's cookie from the disk store, opens a cloud datastore with that cookie and
 * posts the body, and then reports success as true. Nothing runs until the returned Observable is
 * subscribed, apart from building the body. getCardSettings is deprecated and yields no settings.
 */
package com.qualadex.data.usecases.cardSettings.repository;

import com.qualadex.data.usecases.cardSettings.body.NotificationPreferences;
import com.qualadex.data.usecases.cardSettings.body.NotificationSettingsBody;
import com.qualadex.data.usecases.cardSettings.datasource.CardSettingsDatastoreFactory;
import com.qualadex.data.usecases.cardSettings.entities.NotificationSettingsEntity;
import com.qualadex.data.usecases.cardSettings.mapper.CardSettingsDataMapper;
import com.qualadex.data.usecases.cards.dataSource.CardDatastoreFactory;
import com.qualadex.data.usecases.cards.entities.CardEntity;

import model.ClientNotificationPreferencesModel;
import notifications.ClientNotificationSettings;

import rx.functions.Func1;

import rx.Observable;

import settings.SettingsStore;

public class CardSettingsDataRepository implements SettingsStore {
	/**
	 * Builds cloud datastores per cookie; used only for posting settings.
	 */
	private final CardSettingsDatastoreFactory mUserSettingsDatastoreFactory;
	private final CardSettingsDataMapper mUserSettingsDataMapper;
	/**
	 * Its disk store supplies card lookups and the cookie that authorises the settings post.
	 */
	private final CardDatastoreFactory mUserDatastoreFactory;


	public CardSettingsDataRepository(CardSettingsDatastoreFactory userSettingsDatastoreFactory, CardDatastoreFactory userDatastoreFactory, CardSettingsDataMapper userSettingsDataMapper) {
		this.mUserSettingsDatastoreFactory = userSettingsDatastoreFactory;
		this.mUserSettingsDataMapper = userSettingsDataMapper;
		this.mUserDatastoreFactory = userDatastoreFactory;
	}


	/**
	 * The card entity is never read: every card leads to Observable.empty(), so the mapper step only
	 * sees what that yields.
	 */
	@Deprecated
	public Observable<ClientNotificationSettings> getCardSettings(String cardNumber) {
		// Errors from getCard still reach the subscriber unchanged; without an error the stream
		// completes without emitting anything.
		return mUserDatastoreFactory.createDiskDataStore().getCard(cardNumber)
				.flatMap(new Func1<CardEntity, Observable<NotificationSettingsEntity>>() {
					@Override
					public Observable<NotificationSettingsEntity> call(CardEntity cardEntity) {
						return Observable.empty();
					}
				})
				.flatMap(new Func1<NotificationSettingsEntity, Observable<ClientNotificationSettings>>() {
					@Override
					public Observable<ClientNotificationSettings> call(NotificationSettingsEntity notificationSettingsEntity) {
						return Observable.just(mUserSettingsDataMapper.transform(notificationSettingsEntity));
					}
				});
	}

	/**
	 * The body is built at call time, before subscription, so a null reminder period throws
	 * NullPointerException right away rather than through onError. Later failures in the cookie
	 * lookup or the post arrive as onError; the shown chain never emits false.
	 */
	@Override
	public Observable<Boolean> storeSettings(final ClientNotificationPreferencesModel preferences) {
		// The six preferences are passed in order, first through sixth.
		final NotificationPreferences preferences1 = new NotificationPreferences(
				preferences.getFirstPreference(),
				preferences.getSecondPreference(),
				preferences.getThirdPreference(),
				preferences.getFourthPreference(),
				preferences.getFifthPreference(),
				preferences.getSixthPreference()
		);

		final NotificationSettingsBody body = new NotificationSettingsBody.Builder()
				.reminderPeriod(preferences.getReminderPeriod().getValue())
				.reminderEmail(preferences.getReminderEmail())
				.preferences(preferences1)
				.build();

		// The cookie must be read first because the cloud datastore that performs the post is
		// created from it.
		return mUserDatastoreFactory.createDiskDataStore().getCardCookie(preferences.getCardNumber())
				.flatMap(new Func1<String, Observable<CardEntity>>() {
					@Override
					public Observable<CardEntity> call(String cookie) {
						return mUserSettingsDatastoreFactory.createCloudDatastore(cookie)
								.postSettings(preferences.getCardNumber(), body);
					}
				})
				.flatMap(new Func1<CardEntity, Observable<Boolean>>() {
					// The CardEntity returned by the post is discarded; each one maps to
					// Observable.just(true).
					@Override
					public Observable<Boolean> call(CardEntity cardEntity) {
						return Observable.just(true);
					}
				});
	}

}
