/*
 * Keeps a set of card cookie ids in SharedPreferences under one key, and can delete the local
 * Realm database. Adding and deleting read the stored set, change a fresh copy, then write the
 * whole set back with apply, so each change replaces the previous stored value.
 */
package com.qualadex.data.usecases.auth;

import android.content.SharedPreferences;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import auth.AuthRepository;

import java.util.HashSet;
import java.util.Set;

public class AuthDataRepository implements AuthRepository {

    /**
     * This is the only key this class reads or writes, so ids stored under any other key are never
     * seen here.
     */
    private static final String KEY_LOGGED_IN_CARD_COOKIES = "nl.qualadex.parkeren.prefs.key_logged_in_card_cookies";

    private SharedPreferences sharedPreferences;

    public AuthDataRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void addCardCookie(String id) {
        // The set returned by getStringSet must not be modified in place, so the change is made on
        // a copy. Adding an id that is already present leaves the set unchanged.
        Set<String> cookies = new HashSet<>(getCardCookies());
        cookies.add(id);

        // Store
        sharedPreferences.edit().putStringSet(KEY_LOGGED_IN_CARD_COOKIES, cookies).apply();
    }

    @Override
    public void deleteCardCookie(String id) {
        Set<String> cookies = new HashSet<>(getCardCookies());
        if (cookies.contains(id)) {
            cookies.remove(id);
        }

        // Store
        sharedPreferences.edit().putStringSet(KEY_LOGGED_IN_CARD_COOKIES, cookies).apply();
    }

    @Override
    public Set<String> getCardCookies() {
        // Returns an empty set when nothing has been stored under the key yet.
        return sharedPreferences.getStringSet(KEY_LOGGED_IN_CARD_COOKIES, new HashSet<>());
    }

    @Override
    public void dropRealm() {
        // Any failure is printed and rethrown, so callers can tell whether this step
        // succeeded.
        try {
            RealmConfiguration configuration = new RealmConfiguration.Builder()
                    .name("parkeren.realm")
                    .build();

            Realm.deleteRealm(configuration);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Could not delete the local database", e);
        }
    }
}
