/*
 * Checked exception with no message or cause; its type alone is the signal.
 */
package com.qualadex.domain.exception;

public class HttpNoInternetConnectionException extends Exception {

	public HttpNoInternetConnectionException() {
	}
}
