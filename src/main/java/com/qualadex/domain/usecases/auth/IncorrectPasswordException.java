/*
 * Empty checked exception, told apart from others only by its type.
 */
package com.qualadex.domain.usecases.auth;

public class IncorrectPasswordException extends Exception {
}
