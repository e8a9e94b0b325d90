/*
 * Declares what a security manager provides: the current user and login state read from a request,
 * credential checks, and logging users in and out.
 */
package net.lannovia.security;

import javax.servlet.http.HttpServletRequest;

import net.lannovia.everest.BaseUser;

public interface SecurityManagerInterface {

    public BaseUser getCurrentUser(HttpServletRequest req);
    public boolean isValidLogin(String login, String password);
    public boolean isLoggedIn(HttpServletRequest req);
    public void loginUser(HttpServletRequest req, String login, String password);
    public void logoutUser(HttpServletRequest req);

}
