/*
 * Checked exception with an optional detail message, handed to the Exception superclass.
 */
package com.qualadex.domain.exception;

public class HttpTomErrorException extends Exception {

	public HttpTomErrorException() {
	}

	public HttpTomErrorException(String detailMessage) {
		super(detailMessage);
	}
}
