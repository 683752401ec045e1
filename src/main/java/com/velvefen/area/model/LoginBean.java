package com.velvefen.area.model;

/**
 * Result of login, telLogin and findPwd: the token for later requests and the user it belongs
 * to.
 */
public class LoginBean {
    private String token;
    private User user_info;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public User getUser_info() {
        return user_info;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }
}
