/*
 * Authenticates by loading the user with the given e-mail address and comparing passwords. A
 * successful login stores the User in the HTTP session, and isLoggedIn and getCurrentUser read it
 * back. Lookup failures are logged and treated as a failed login.
 */
package net.lannovia.karakoram.security;

import javax.servlet.http.HttpServletRequest;

import net.lannovia.everest.BaseUser;
import net.lannovia.karakoram.User;
import net.lannovia.karakoram.dao.UserDAO;
import net.lannovia.security.SecurityManagerInterface;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Checks logins against the users in the database and keeps the logged-in
 * user in the session as "adminuser".
 */
public class SecurityManagerImpl implements SecurityManagerInterface {

	private static final Log log = LogFactory.getLog(SecurityManagerImpl.class);
	private static final String USER_KEY = "adminuser";

	public BaseUser getCurrentUser(HttpServletRequest req) {
		return (BaseUser) req.getSession().getAttribute(USER_KEY);
	}

	public boolean isValidLogin(String login, String password) {
		return findUser(login, password) != null;
	}

	public boolean isLoggedIn(HttpServletRequest req) {
		return getCurrentUser(req) != null;
	}

	public void loginUser(HttpServletRequest req, String login, String password) {
		// A failed check stores null, which the Servlet API treats as removing the attribute, so a
		// bad login also logs out any user already there.
		req.getSession().setAttribute(USER_KEY, findUser(login, password));
	}

	public void logoutUser(HttpServletRequest req) {
		req.getSession().removeAttribute(USER_KEY);
	}

	private User findUser(String login, String password) {
		try {
			User u = new UserDAO().getUser(login);
			// A stored null password never matches, and the comparison is exact and
			// case-sensitive.
			return (u != null && u.getPassword() != null && u.getPassword().equals(password)) ? u : null;
		} catch (Exception e) {
			log.error("Could not look up user " + login, e);
			return null;
		}
	}
}
