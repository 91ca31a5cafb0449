/*
 * Checked exception that may carry a detail message passed to Exception.
 */
package com.qualadex.domain.exception;

public class HttpServerDownException extends Exception {

	public HttpServerDownException() {
	}

	public HttpServerDownException(String detailMessage) {
		super(detailMessage);
	}
}
