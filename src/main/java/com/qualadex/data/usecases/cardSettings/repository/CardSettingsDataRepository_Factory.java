package com.qualadex.data.usecases.cardSettings.repository;

import com.qualadex.data.usecases.cardSettings.datasource.CardSettingsDatastoreFactory;
import com.qualadex.data.usecases.cardSettings.mapper.CardSettingsDataMapper;
import com.qualadex.data.usecases.cards.dataSource.CardDatastoreFactory;

import dc.a_2;

/**
 * Holds providers rather than instances. Each get() asks all three providers again and builds a
 * new repository, so any sharing depends on the providers.
 */
public final class CardSettingsDataRepository_Factory implements a_2<CardSettingsDataRepository> {
	private final a_2<CardSettingsDatastoreFactory> userSettingsDatastoreFactoryProvider;
	private final a_2<CardDatastoreFactory> userDatastoreFactoryProvider;
	private final a_2<CardSettingsDataMapper> userSettingsDataMapperProvider;

	public CardSettingsDataRepository_Factory(a_2<CardSettingsDatastoreFactory> userSettingsDatastoreFactoryProvider, a_2<CardDatastoreFactory> userDatastoreFactoryProvider, a_2<CardSettingsDataMapper> userSettingsDataMapperProvider) {
		this.userSettingsDatastoreFactoryProvider = userSettingsDatastoreFactoryProvider;
		this.userDatastoreFactoryProvider = userDatastoreFactoryProvider;
		this.userSettingsDataMapperProvider = userSettingsDataMapperProvider;
	}

	/**
	 * Returns a new factory on every call, unlike the single shared
	 * CardSettingsDataMapper_Factory.
	 */
	public static CardSettingsDataRepository_Factory create(a_2<CardSettingsDatastoreFactory> userSettingsDatastoreFactoryProvider, a_2<CardDatastoreFactory> userDatastoreFactoryProvider, a_2<CardSettingsDataMapper> userSettingsDataMapperProvider) {
		return new CardSettingsDataRepository_Factory(
				userSettingsDatastoreFactoryProvider,
				userDatastoreFactoryProvider,
				userSettingsDataMapperProvider);
	}

	public static CardSettingsDataRepository newInstance(CardSettingsDatastoreFactory userSettingsDatastoreFactory, CardDatastoreFactory userDatastoreFactory, CardSettingsDataMapper userSettingsDataMapper) {
		return new CardSettingsDataRepository(userSettingsDatastoreFactory, userDatastoreFactory, userSettingsDataMapper);
	}

	@Override
	public CardSettingsDataRepository get() {
		// Arguments follow the repository constructor order: settings datastore, card datastore,
		// then mapper.
		return newInstance(userSettingsDatastoreFactoryProvider.get(), userDatastoreFactoryProvider.get(), userSettingsDataMapperProvider.get());
	}
}
