/*
 * Declares no methods, so it puts no requirements on any type that implements it.
 */
package com.qualadex.data.usecases.cardSettings.datasource;

public interface UserSettingsDatastore {
}
