/*
 * Builds CardSettingsDataRepository instances for injection from three providers: one for the
 * settings datastore factory, one for the card datastore factory and one for the mapper. get pulls
 * a fresh value from each provider on every call and passes them to a new repository, so whether
 * instances are shared depends on those providers. create and newInstance are static entry points:
 * the first wraps providers in a new factory, and the second builds a repository straight from
 * concrete values.
 */
package com.qualadex.data.usecases.cardSettings.repository;

import com.qualadex.data.usecases.cardSettings.datasource.CardSettingsDatastoreFactory;
import com.qualadex.data.usecases.cardSettings.mapper.CardSettingsDataMapper;
import com.qualadex.data.usecases.cards.dataSource.CardDatastoreFactory;

import javax.inject.Provider;

public final class CardSettingsDataRepository_Factory implements Provider<CardSettingsDataRepository> {
	private final Provider<CardSettingsDatastoreFactory> userSettingsDatastoreFactoryProvider;
	private final Provider<CardDatastoreFactory> userDatastoreFactoryProvider;
	private final Provider<CardSettingsDataMapper> userSettingsDataMapperProvider;

	public CardSettingsDataRepository_Factory(Provider<CardSettingsDatastoreFactory> userSettingsDatastoreFactoryProvider, Provider<CardDatastoreFactory> userDatastoreFactoryProvider, Provider<CardSettingsDataMapper> userSettingsDataMapperProvider) {
		this.userSettingsDatastoreFactoryProvider = userSettingsDatastoreFactoryProvider;
		this.userDatastoreFactoryProvider = userDatastoreFactoryProvider;
		this.userSettingsDataMapperProvider = userSettingsDataMapperProvider;
	}

	/**
	 * Returns a new factory on each call; unlike the mapper factory there is no shared instance.
	 */
	public static CardSettingsDataRepository_Factory create(Provider<CardSettingsDatastoreFactory> userSettingsDatastoreFactoryProvider, Provider<CardDatastoreFactory> userDatastoreFactoryProvider, Provider<CardSettingsDataMapper> userSettingsDataMapperProvider) {
		return new CardSettingsDataRepository_Factory(
				userSettingsDatastoreFactoryProvider,
				userDatastoreFactoryProvider,
				userSettingsDataMapperProvider);
	}

	/**
	 * Passes its arguments straight to the repository constructor in that same order.
	 */
	public static CardSettingsDataRepository newInstance(CardSettingsDatastoreFactory userSettingsDatastoreFactory, CardDatastoreFactory userDatastoreFactory, CardSettingsDataMapper userSettingsDataMapper) {
		return new CardSettingsDataRepository(userSettingsDatastoreFactory, userDatastoreFactory, userSettingsDataMapper);
	}

	@Override
	public CardSettingsDataRepository get() {
		// Each call asks all three providers again and returns a separate repository.
		return newInstance(userSettingsDatastoreFactoryProvider.get(), userDatastoreFactoryProvider.get(), userSettingsDataMapperProvider.get());
	}
}
