package com.qualadex.data.usecases.cards.repository;

import com.qualadex.data.usecases.cards.dataSource.CardDatastoreFactory;
import com.qualadex.data.usecases.cards.mapper.CardDataMapper;

import auth.AuthRepository;
import dc.a_2;

/**
 * Builds a new CardDataRepository on every get(); nothing is cached here.
 */
public final class CardDataRepository_Factory implements a_2<CardDataRepository> {
    private final a_2<CardDatastoreFactory> userDatastoreFactoryProvider;
    private final a_2<CardDataMapper> userDataMapperProvider;
    private final a_2<AuthRepository> authRepositoryProvider;

    /**
     * Field names say user, but they hold the card datastore factory and mapper. Keep the argument
     * order in step with newInstance.
     */
    public CardDataRepository_Factory(a_2<CardDatastoreFactory> userDatastoreFactoryProvider, a_2<CardDataMapper> userDataMapperProvider, a_2<AuthRepository> authRepositoryProvider) {
        this.userDatastoreFactoryProvider = userDatastoreFactoryProvider;
        this.userDataMapperProvider = userDataMapperProvider;
        this.authRepositoryProvider = authRepositoryProvider;
    }

    @Override
    public CardDataRepository get() {
        // Asks each provider for a value on every call: datastore factory, then mapper, then auth
        // repository.
        return newInstance(userDatastoreFactoryProvider.get(), userDataMapperProvider.get(), authRepositoryProvider.get());
    }

    public static CardDataRepository_Factory create(a_2<CardDatastoreFactory> userDatastoreFactoryProvider, a_2<CardDataMapper> userDataMapperProvider, a_2<AuthRepository> authRepositoryProvider) {
        return new CardDataRepository_Factory(userDatastoreFactoryProvider, userDataMapperProvider, authRepositoryProvider);
    }

    /**
     * Lets callers build the repository directly from ready values, without providers.
     */
    public static CardDataRepository newInstance(CardDatastoreFactory userDatastoreFactory, CardDataMapper userDataMapper, AuthRepository authRepository) {
        return new CardDataRepository(userDatastoreFactory, userDataMapper, authRepository);
    }
}
