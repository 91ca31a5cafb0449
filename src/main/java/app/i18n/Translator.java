package app.i18n;

import rx.Observable;

public interface Translator {

	String getTranslation(String key);

	/**
	 * Reports the outcome of the load as a Boolean through the returned Observable.
	 */
	Observable<Boolean> loadTranslations();

}
