/*
 * Exercises the user admin action as the logged-in ADMIN: an add with a missing e-mail, a valid
 * add, listing with search and paging, an edit of the label and a delete. Each test instance gets
 * a nanoTime-based name, so searches match only the user this run creates, and the final delete
 * removes it again.
 */
package net.lannovia.karakoram.actions;

import static org.junit.Assert.assertEquals;

import java.util.Collection;

import net.lannovia.karakoram.User;
import net.lannovia.karakoram.WebTestCase;
import net.lannovia.karakoram.dao.UserDAO;
import net.lannovia.karakoram.forms.UserForm;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class UserActionTest extends WebTestCase {

	private static final String LIST = "/WEB-INF/pages/users.jsp";
	private static final String FORM = "/WEB-INF/pages/userform.jsp";
	private String name = "user" + System.nanoTime();

	@Before
	public void logIn() throws Exception {
		login(ADMIN, "karakoram");
	}

	/**
	 * Runs a list request with the given parameters, requires the list page, and returns the
	 * objects attribute the action put on the request.
	 */
	private Collection list(String... params) throws Exception {
		MockHttpServletRequest list = request("GET", "/users", params);
		assertEquals(LIST, run(list));
		return (Collection) list.getAttribute("objects");
	}

	@Test
	public void addListEditAndDelete() throws Exception {
		MockHttpServletRequest bad = request("POST", "/users", "method", "add", "label", name, "emailaddr", "", "password", "pw");
		assertEquals(FORM, run(bad));
		assertEquals("errors.required=E-mail", messages(bad));

		MockHttpServletRequest add = request("POST", "/users", "method", "add", "label", name, "emailaddr", name + "@example.com", "password", "pw");
		assertEquals(LIST, run(add));
		assertEquals("errors.detail=The item was successfully created.", messages(add));
		// Read back by address to check the fields the action fills in by itself: the creator is
		// the logged-in user and a new user starts active.
		User user = new UserDAO().getUser(name + "@example.com");
		assertEquals(ADMIN, user.getCreatedby());
		assertEquals(1, user.getActive());

		// the search string and the per-page count
		assertEquals(1, list("method", "list", "searchstring", name).size());
		// A perpage of 1 caps the page at one row however many users exist, so the size is 1 even
		// with no search string.
		assertEquals(1, list("perpage", "1").size());

		String id = Long.toString(user.getId());
		MockHttpServletRequest edit = request("GET", "/users", "method", "edit", "id", id);
		assertEquals(FORM, run(edit));
		assertEquals(name, ((UserForm) edit.getAttribute("userForm")).getLabel());
		// The edit's own result is not checked; the search on the new label that follows proves it
		// was saved.
		run("POST", "/users", "method", "edit", "id", id, "label", name + "x", "emailaddr", name + "@example.com", "password", "pw");
		assertEquals(1, list("searchstring", name + "x").size());

		MockHttpServletRequest delete = request("POST", "/users", "method", "delete", "id", id);
		assertEquals(LIST, run(delete));
		assertEquals("errors.detail=The item(s) were sucessfully deleted.", messages(delete));
		assertEquals(0, list("searchstring", name).size());
	}
}
