/*
 * Supplies the user-specific pieces to generic manager operations inherited from
 * BaseManagerAction. Each of the delete, edit, add and list methods reads the "adminuser" session
 * attribute and calls the inherited overload of the same name, passing a new UserDAO, the User
 * class, that admin user and a fresh User instance. No state is kept between calls, and each
 * request builds its own DAO. A request without a named operation is sent to the list view.
 */
package net.lannovia.karakoram.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.lannovia.everest.actions.BaseManagerAction;
import net.lannovia.karakoram.User;
import net.lannovia.karakoram.dao.UserDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UserAction extends BaseManagerAction {

	private static final Log log = LogFactory.getLog(UserAction.class);

	public ActionForward delete(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		// getSession() creates a session when none exists, and a missing "adminuser" attribute is
		// passed on as null.
		User adminuser = (User) request.getSession().getAttribute("adminuser");
		return delete(mapping, form, request, response,new UserDAO(),
				User.class,
				adminuser,
				new User());
	}

	public ActionForward edit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		User adminuser = (User) request.getSession().getAttribute("adminuser");
		return edit(mapping, form, request, response,new UserDAO(),
				User.class,
				adminuser,
				new User());
	}

	public ActionForward add(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		User adminuser = (User) request.getSession().getAttribute("adminuser");
		return add(mapping, form, request, response,new UserDAO(),
				User.class,
				adminuser,
				new User());
	}

	public ActionForward list(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		User adminuser = (User) request.getSession().getAttribute("adminuser");

		return list(mapping, form, request, response,new UserDAO(),
				User.class,
				adminuser,
				new User());
	}

	/**
	 * Falls back to listing by calling the four-argument list above, which reads the admin user
	 * itself.
	 */
	public ActionForward unspecified(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		return list( mapping,  form, request, response);
	}
}
