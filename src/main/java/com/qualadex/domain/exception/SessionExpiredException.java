/*
 * Checked exception that can carry a message and a penalty in seconds; the penalty stays 0 unless
 * the two-argument constructor sets it.
 */
package com.qualadex.domain.exception;

public class SessionExpiredException extends Exception {

    private int penaltySeconds;

    public SessionExpiredException() {
    }

    public SessionExpiredException(String detailMessage) {
        super(detailMessage);
    }

    public SessionExpiredException(String theMessage, int penaltySeconds) {
        super(theMessage);
        this.penaltySeconds = penaltySeconds;
    }

    public int getPenaltySeconds() {
        return penaltySeconds;
    }
}
