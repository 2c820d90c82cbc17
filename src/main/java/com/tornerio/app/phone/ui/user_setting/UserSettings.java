/*
 * Holds the signed-in user's profile values read from AppPreferences and writes each change back
 * to those preferences. Every getInstance call builds a fresh object from the stored values. Each
 * setter saves to preferences before updating its field, so the in-memory copy and the stored
 * value match once a setter returns. Birthday is kept as a long in memory but as a string in
 * preferences.
 */
package com.tornerio.app.phone.ui.user_setting;

import android.content.Context;
import android.text.TextUtils;

import com.tornerio.app.core.util.AppPreferences;

public class UserSettings {
    /**
     * Reassigned on each getInstance call, so it refers only to the most recently created object.
     */
    static UserSettings instance;

    /**
     * Kept so the setters can write preferences.
     */
    private Context context;

    private String email;
    private String displayName;
    private String userName;
    private String greeting;

    private String firstName;
    private String lastName;

    private int gender;
    private long birthday;
    private boolean activated;

    /**
     * Reads the current preferences on every call, so a screen never shows a previous account's
     * values.
     */
    public static UserSettings getInstance(Context context) {
        instance = new UserSettings(context);
        return instance;
    }

    /**
     * Loads every field from preferences once, and the object is not refreshed afterwards unless
     * its own setters are used.
     */
    UserSettings(Context context) {
        this.context = context;
        this.email = AppPreferences.getEmail(context);
        this.displayName = AppPreferences.getDisplayName(context);
        this.userName = AppPreferences.getUserName(context);
        this.greeting = AppPreferences.getGreeting(context);
        this.firstName = AppPreferences.getFirstName(context);
        this.lastName = AppPreferences.getLastName(context);
        this.gender = AppPreferences.getGender(context);
        this.activated = AppPreferences.isActivated(context);
        String birthdayString = AppPreferences.getBirthday(context);
        // An empty or null stored birthday becomes 0L. Any other string is parsed with
        // Long.valueOf, so "1234" gives 1234L and a non-numeric value throws
        // NumberFormatException.
        if (TextUtils.isEmpty(birthdayString)) {
            this.birthday = 0L;
        } else {
            this.birthday = Long.valueOf(birthdayString);
        }
    }

    public void setEmail(String email) {
        // Like every setter here, it writes the preference before the field.
        AppPreferences.setEmail(context, email);
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setDisplayName(String displayName) {
        AppPreferences.setDisplayName(context, displayName);
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setUserName(String userName) {
        AppPreferences.setUserName(context, userName);
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setGreeting(String greeting) {
        AppPreferences.setGreeting(context, greeting);
        this.greeting = greeting;
    }

    public String getGreeting() {
        return greeting;
    }

    public void setFirstName(String firstName) {
        AppPreferences.setFirstName(context, firstName);
        this.firstName = firstName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setLastName(String lastName) {
        AppPreferences.setLastName(context, lastName);
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }


    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        AppPreferences.setGender(context, gender);
        this.gender = gender;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        // Stored as a decimal string, so 1234L becomes "1234", which the constructor parses back
        // to the same long.
        AppPreferences.setBirthday(context, String.valueOf(birthday));
        this.birthday = birthday;
    }

}
