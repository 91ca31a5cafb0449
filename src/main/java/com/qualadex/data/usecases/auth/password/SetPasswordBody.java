/*
 * Request body holding a password and its repeat, which Gson writes under the JSON keys password
 * and password_repeat.
 */
package com.qualadex.data.usecases.auth.password;

import com.google.gson.annotations.SerializedName;

public class SetPasswordBody {

    @SerializedName("password")
    private final String password;

    @SerializedName("password_repeat")
    private final String passwordRepeat;

    public SetPasswordBody(String password, String passwordRepeat) {
        this.password = password;
        this.passwordRepeat = passwordRepeat;
    }
}
