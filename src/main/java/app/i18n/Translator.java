package app.i18n;

import rx.e_2;

public interface Translator {

	String getTranslation(String key);

	/**
	 * Reports the outcome of the load as a Boolean through the returned e_2.
	 */
	e_2<Boolean> loadTranslations();

}
