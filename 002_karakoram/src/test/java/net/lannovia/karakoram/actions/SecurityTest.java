/*
 * Drives the admin login gate through WebTestCase's request and run helpers, checking the forward
 * path each request yields, the message keys it leaves and the session's adminuser. A failed login
 * keeps admin pages on the login page, and a good login redirects to the index list until logout
 * shuts it again. The preferences test creates its own user, logs in as that user, checks
 * required-field validation, then saves and reads the change back from both session and database
 * before deleting the user.
 */
package net.lannovia.karakoram.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import net.lannovia.karakoram.User;
import net.lannovia.karakoram.WebTestCase;
import net.lannovia.karakoram.dao.UserDAO;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class SecurityTest extends WebTestCase {

	private static final String LOGIN_PAGE = "/WEB-INF/pages/login.jsp";

	@Test
	public void wrongPasswordFailsAndTheGateStaysShut() throws Exception {
		// The password is wrong for ADMIN, so run must return the login page rather than the
		// redirect a good login gets.
		MockHttpServletRequest login = request("POST", "/login", "emailaddr", ADMIN, "password", "wrong");
		assertEquals(LOGIN_PAGE, run(login));
		assertEquals("errors.users.login.failed", messages(login));
		// the gate: an admin page shows the login page, the login itself passes to its action
		assertEquals(LOGIN_PAGE, run("GET", "/users"));
		// A failed login must leave no objects list on its request.
		assertNull(login.getAttribute("objects"));
	}

	@Test
	public void loginOpensTheIndexListAndLogoutClosesIt() throws Exception {
		MockHttpServletRequest login = request("POST", "/login", "emailaddr", ADMIN, "password", "karakoram");
		assertEquals("/admin/indexes", run(login));
		assertEquals(ADMIN, ((User) session.getAttribute("adminuser")).getEmailaddr());
		assertEquals("/WEB-INF/pages/indexes.jsp", run("GET", "/indexes"));

		MockHttpServletRequest logout = request("GET", "/logout");
		assertEquals(LOGIN_PAGE, run(logout));
		assertEquals("errors.users.logout.message", messages(logout));
		assertEquals(LOGIN_PAGE, run("GET", "/indexes"));
	}

	@Test
	public void preferencesShowAndSaveTheUsersOwnData() throws Exception {
		// System.nanoTime makes the address unique per run, so a user left behind by an earlier
		// failed run cannot collide with this one.
		String email = "prefs" + System.nanoTime() + "@example.com";
		User user = new User();
		user.setLabel("Prefs");
		user.setEmailaddr(email);
		user.setPassword("old");
		new UserDAO().createObject(user);
		login(email, "old");

		MockHttpServletRequest show = request("GET", "/preferences");
		assertEquals("/WEB-INF/pages/preferences.jsp", run(show));
		assertEquals("Prefs", ((net.lannovia.karakoram.forms.PreferencesForm) show.getAttribute("preferencesForm")).getLabel());

		// An empty label fails validation before any save, so the form page returns with the
		// required error for Name.
		MockHttpServletRequest empty = request("POST", "/preferences", "label", "", "emailaddr", email, "password", "new");
		assertEquals("/WEB-INF/pages/preferences.jsp", run(empty));
		assertEquals("errors.required=Name", messages(empty));

		MockHttpServletRequest save = request("POST", "/preferences", "label", "Changed", "emailaddr", email, "password", "new");
		assertEquals("/WEB-INF/pages/preferences.jsp", run(save));
		assertEquals("messages.preferences.update.success", messages(save));
		// The saved label must reach the user held in the session as well as the database row.
		assertEquals("Changed", ((User) session.getAttribute("adminuser")).getLabel());
		assertEquals("new", new UserDAO().getUser(email).getPassword());
		new UserDAO().deleteObject(new Long(user.getId()), user, User.class);
	}
}
