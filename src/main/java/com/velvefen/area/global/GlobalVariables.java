package com.velvefen.area.global;

import com.velvefen.area.model.BusinessNotice;
import com.velvefen.area.model.SendOrderConfig;
import com.velvefen.area.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-memory session, shared by every screen. Each value is one static field, so Kotlin can
 * read and write it as GlobalVariables.user, while Java goes through the getters and setters of
 * INSTANCE (GlobalVariables.INSTANCE.getUser()), which Kotlin also sees as
 * GlobalVariables.INSTANCE.user. Both forms reach the same field.
 */
public class GlobalVariables {
    public static final GlobalVariables INSTANCE = new GlobalVariables();

    /**
     * Which build this is. "0" is the app's own build: it reads the update server's success/data
     * answer, hides registration and the login-type switch, and looks up a phone's teams. Any
     * other value is a partner's build: it reads the update answer as it stands and shows
     * registration and the login-type switch.
     */
    public static String OEM = "0";

    /**
     * Sent with every request; restored from the saved "token" at start.
     */
    public static String token;

    /**
     * The logged-in user.
     */
    public static User user;

    public static String userTel;

    /**
     * The push alias registered for this merchant.
     */
    public static String alias;

    /**
     * The device location as "longitude,latitude".
     */
    public static String tag;

    /**
     * The businesses open at the current location, as the server's array text, e.g. "[1,2,4,8]".
     */
    public static String business_auth;

    /**
     * Never null: the business pages loop over it before the first load.
     */
    public static List<BusinessNotice> businessNotices = new ArrayList<>();

    public static SendOrderConfig sendOrderConfig;

    private GlobalVariables() {
    }

    public String getOEM() {
        return OEM;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        GlobalVariables.token = token;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        GlobalVariables.user = user;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        GlobalVariables.userTel = userTel;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        GlobalVariables.alias = alias;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        GlobalVariables.tag = tag;
    }

    public String getBusiness_auth() {
        return business_auth;
    }

    public void setBusiness_auth(String business_auth) {
        GlobalVariables.business_auth = business_auth;
    }

    public List<BusinessNotice> getBusinessNotices() {
        return businessNotices;
    }

    public void setBusinessNotices(List<BusinessNotice> businessNotices) {
        GlobalVariables.businessNotices = businessNotices;
    }

    public SendOrderConfig getSendOrderConfig() {
        return sendOrderConfig;
    }

    public void setSendOrderConfig(SendOrderConfig sendOrderConfig) {
        GlobalVariables.sendOrderConfig = sendOrderConfig;
    }

    /**
     * Forgets everything that belongs to the logged-in account. The build (OEM) and the device
     * location (tag) are not part of the account and stay.
     */
    public void logout() {
        token = null;
        user = null;
        userTel = null;
        alias = null;
        business_auth = null;
        businessNotices = new ArrayList<>();
        sendOrderConfig = null;
    }
}
