package auth;

import java.util.Set;

/**
 * The cookies of the logged-in cards.
 */
public interface AuthRepository {

    void addCardCookie(String id);

    void deleteCardCookie(String id);

    Set<String> getCardCookies();

    void dropRealm();
}
