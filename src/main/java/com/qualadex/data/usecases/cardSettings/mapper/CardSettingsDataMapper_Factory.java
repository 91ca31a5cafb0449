/*
 * Supplies CardSettingsDataMapper instances for injection; create always hands back one shared
 * factory, and get builds a new mapper on every call.
 */
package com.qualadex.data.usecases.cardSettings.mapper;

import javax.inject.Provider;

public final class CardSettingsDataMapper_Factory implements Provider<CardSettingsDataMapper> {

	public static CardSettingsDataMapper_Factory create() {
		return InstanceHolder.INSTANCE;
	}

	public static CardSettingsDataMapper newInstance() {
		return new CardSettingsDataMapper();
	}

	@Override
	public CardSettingsDataMapper get() {
		return newInstance();
	}

	/**
	 * The holder class is loaded on first use, so the shared factory is created lazily and only
	 * once.
	 */
	private static final class InstanceHolder {
		private static final CardSettingsDataMapper_Factory INSTANCE = new CardSettingsDataMapper_Factory();
	}
}
