/*
 * Supplies DiskCardDataStoreImpl instances from two providers, one for the AuthRepository and one
 * for the SharedPreferences. Each call to get pulls fresh values from both providers and builds a
 * new store, so nothing is cached here.
 */
package com.qualadex.data.usecases.cards.dataSource.disk;

public final class DiskCardDataStoreImpl_Factory implements javax.inject.Provider<DiskCardDataStoreImpl> {
	/**
	 * Asked for its value on every get call, not once at construction.
	 */
	private final javax.inject.Provider<auth.AuthRepository> authRepositoryProvider;
	private final javax.inject.Provider<android.content.SharedPreferences> sharedPreferencesProvider;

	public DiskCardDataStoreImpl_Factory(
			javax.inject.Provider<auth.AuthRepository> authRepositoryProvider,
			javax.inject.Provider<android.content.SharedPreferences> sharedPreferencesProvider) {
		this.authRepositoryProvider = authRepositoryProvider;
		this.sharedPreferencesProvider = sharedPreferencesProvider;
	}

	/**
	 * The two providers are queried in constructor-argument order: AuthRepository first, then
	 * SharedPreferences.
	 */
	@Override
	public DiskCardDataStoreImpl get() {
		return newInstance(
				authRepositoryProvider.get(), sharedPreferencesProvider.get());
	}

	/**
	 * Static entry point that only wraps the two providers. No store is built until get is called.
	 */
	public static DiskCardDataStoreImpl_Factory create(
			javax.inject.Provider<auth.AuthRepository> authRepositoryProvider,
			javax.inject.Provider<android.content.SharedPreferences> sharedPreferencesProvider) {
		return new DiskCardDataStoreImpl_Factory(authRepositoryProvider, sharedPreferencesProvider);
	}

	/**
	 * Proxies {@link DiskCardDataStoreImpl#DiskCardDataStoreImpl(auth.AuthRepository, android.content.SharedPreferences)}.
	 */
	public static DiskCardDataStoreImpl newInstance(
			auth.AuthRepository authRepository, android.content.SharedPreferences sharedPreferences) {
		return new DiskCardDataStoreImpl(authRepository, sharedPreferences);
	}
}
