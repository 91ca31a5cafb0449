/*
 * Checked exception with an optional detail message and no extra fields.
 */
package com.qualadex.domain.exception;

public class TooManyAttemptsException extends Exception {

    public TooManyAttemptsException() {
    }

    public TooManyAttemptsException(String detailMessage) {
        super(detailMessage);
    }
}
