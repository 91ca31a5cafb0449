package com.qualadex.data.exception;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.qualadex.domain.exception.HttpNoInternetConnectionException;
import com.qualadex.domain.exception.HttpServerDownException;
import com.qualadex.domain.exception.HttpTomErrorException;
import com.qualadex.domain.exception.PasswordMissingException;
import com.qualadex.domain.exception.SessionExpiredException;
import com.qualadex.domain.exception.TooManyAttemptsException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.adapter.rxjava.Result;

import rx.Observable;

/**
 * Unwraps Retrofit Results and turns failures into the domain exceptions the subscribers test:
 * <ul>
 * <li>no answer (network failure) → {@link HttpNoInternetConnectionException}</li>
 * <li>HTTP 403 → {@link SessionExpiredException} with code 403</li>
 * <li>HTTP 429 (too many login attempts) → {@link TooManyAttemptsException}</li>
 * <li>HTTP 428 (the card must set a password first) → {@link PasswordMissingException}</li>
 * <li>any other 4xx → {@link HttpTomErrorException} with the server's message</li>
 * <li>5xx and any other non-2xx → {@link HttpServerDownException}</li>
 * </ul>
 * The server's message is the "message" of a JSON error body ({"message": "..."}), or a plain-text
 * body; without one a fixed text is used, so the message is never null.
 */
public final class ObservableTransformations {

    static final int HTTP_SESSION_EXPIRED = 403;
    static final int HTTP_TOO_MANY_ATTEMPTS = 429;
    static final int HTTP_PASSWORD_MISSING = 428;
    static final String DEFAULT_MESSAGE = "Er is iets mis gegaan, probeer het alstublieft opnieuw.";

    private ObservableTransformations() {
    }

    /**
     * Emits the body of a successful response (null for an empty body).
     */
    public static <T> Observable.Transformer<Result<T>, T> resultToResponseWithHttpErrorHandling() {
        return results -> results.flatMap(result -> {
            Throwable error = toError(result);
            return error != null ? Observable.<T>error(error) : Observable.just(result.response().body());
        });
    }

    /**
     * Emits the successful response itself, for callers that read its headers or status code.
     */
    public static <T> Observable.Transformer<Result<T>, Response<T>> httpErrorHandling() {
        return results -> results.flatMap(result -> {
            Throwable error = toError(result);
            return error != null ? Observable.<Response<T>>error(error) : Observable.just(result.response());
        });
    }

    /**
     * Null for a successful (2xx) response.
     */
    private static Throwable toError(Result<?> result) {
        if (result.isError()) {
            Throwable error = result.error();
            return error instanceof IOException ? new HttpNoInternetConnectionException() : error;
        }
        Response<?> response = result.response();
        int code = response.code();
        if (response.isSuccessful()) {
            return null;
        }
        String message = serverMessage(response);
        if (code == HTTP_SESSION_EXPIRED) {
            return new SessionExpiredException(message, HTTP_SESSION_EXPIRED);
        } else if (code == HTTP_TOO_MANY_ATTEMPTS) {
            return new TooManyAttemptsException(message);
        } else if (code == HTTP_PASSWORD_MISSING) {
            return new PasswordMissingException();
        } else if (code >= 400 && code < 500) {
            return new HttpTomErrorException(message);
        }
        return new HttpServerDownException(message);
    }

    private static String serverMessage(Response<?> response) {
        ResponseBody errorBody = response.errorBody();
        if (errorBody == null) {
            return DEFAULT_MESSAGE;
        }
        String text;
        try {
            text = errorBody.string().trim();
        } catch (IOException e) {
            return DEFAULT_MESSAGE;
        }
        if (text.isEmpty()) {
            return DEFAULT_MESSAGE;
        }
        if (text.startsWith("{")) {
            try {
                JsonElement message = JsonParser.parseString(text).getAsJsonObject().get("message");
                if (message != null && message.isJsonPrimitive() && !message.getAsString().trim().isEmpty()) {
                    return message.getAsString();
                }
            } catch (RuntimeException e) {
                // not JSON after all
            }
            return DEFAULT_MESSAGE;
        }
        return text.startsWith("<") ? DEFAULT_MESSAGE : text;
    }
}
