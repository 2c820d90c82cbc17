package com.tornerio.app.phone.ui.user_setting;

import android.content.Context;
import android.text.TextUtils;

import com.tornerio.app.core.util.AppPreferences;

/**
 * A cache in front of AppPreferences. Each setter writes through to preferences first and then
 * updates the field, so both stay in step.
 */
public class UserSettings {
    static UserSettings instance;

    private Context context;

    private String userId;
    private String nickname;
    private String email;
    private String avatarUrl;

    private String phone;
    private String signature;

    private int gender;
    private long lastSyncTime;
    private boolean notifyEnabled;

    /**
     * Reads the current preferences on every call, so a screen never shows a previous account's
     * values.
     */
    public static UserSettings getInstance(Context context) {
        instance = new UserSettings(context);
        return instance;
    }

    /**
     * Each field reads the same AppPreferences key that its setter writes. Keep the getter and
     * setter pairs matched.
     */
    UserSettings(Context context) {
        this.context = context;
        this.userId = AppPreferences.getEmail(context);
        this.nickname = AppPreferences.getDisplayName(context);
        this.email = AppPreferences.getUserName(context);
        this.avatarUrl = AppPreferences.getGreeting(context);
        this.phone = AppPreferences.getFirstName(context);
        this.signature = AppPreferences.getLastName(context);
        this.gender = AppPreferences.getGender(context);
        this.notifyEnabled = AppPreferences.isActivated(context);
        String lastSyncString = AppPreferences.getBirthday(context);
        // An empty or missing value means 0. A stored value that is not a number throws
        // NumberFormatException.
        if (TextUtils.isEmpty(lastSyncString)) {
            this.lastSyncTime = 0L;
        } else {
            this.lastSyncTime = Long.valueOf(lastSyncString);
        }
    }

    public void setUserId(String userId) {
        AppPreferences.setEmail(context, userId);
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setNickname(String nickname) {
        AppPreferences.setDisplayName(context, nickname);
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setEmail(String email) {
        AppPreferences.setUserName(context, email);
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setAvatarUrl(String avatarUrl) {
        AppPreferences.setGreeting(context, avatarUrl);
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setPhone(String phone) {
        AppPreferences.setFirstName(context, phone);
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setSignature(String signature) {
        AppPreferences.setLastName(context, signature);
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }


    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        AppPreferences.setGender(context, gender);
        this.gender = gender;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public void setLastSyncTime(long lastSyncTime) {
        // Stored as a decimal string, for example 1234 becomes "1234", and parsed back by the
        // constructor.
        AppPreferences.setBirthday(context, String.valueOf(lastSyncTime));
        this.lastSyncTime = lastSyncTime;
    }

}
