/*
 * Turns a stored notification-settings entity into the client notification-settings model by
 * copying its two flags.
 */
package com.qualadex.data.usecases.cardSettings.mapper;

import com.qualadex.data.usecases.cardSettings.entities.NotificationSettingsEntity;

import notifications.ClientNotificationSettings;

public class CardSettingsDataMapper {
	public CardSettingsDataMapper() {

	}

	/**
	 * Returns null for a null entity; otherwise it returns a new object carrying the still-parked
	 * and max-parking-time flags.
	 */
	public ClientNotificationSettings transform(NotificationSettingsEntity userSettingsEntity) {
		ClientNotificationSettings userSettings = null;
		if (userSettingsEntity != null) {
			userSettings = new ClientNotificationSettings();
			userSettings.setNotifyStillParked(userSettingsEntity.isNotifyStillParkerd());
			userSettings.setNotifyMaxParkingTime(userSettingsEntity.isNotifyMaxParkingTime());
		}
		return userSettings;
	}
}
