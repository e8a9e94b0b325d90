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

/**
 * Each operation passes the session's adminuser, a new UserDAO, the User class and a fresh User to
 * the BaseManagerAction method of the same name.
 */
public class UserAction extends BaseManagerAction {

	private static final Log log = LogFactory.getLog(
			(UserAction.userActionClass == null)
					? (UserAction.userActionClass = classForName("net.lannovia.karakoram.actions.UserAction"))
					: UserAction.userActionClass);

	static Class userActionClass;
	static Class userClass;

	public ActionForward delete(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		// getSession() creates a session if none exists. adminuser is then null and is passed on
		// as it is.
		User adminuser = (User) request.getSession().getAttribute("adminuser");
		// userClass is resolved by name on first use and reused afterwards. The edit, add and list
		// methods below do the same.
		return delete(mapping, form, request, response,new UserDAO(),
				(userClass == null) ? (userClass = classForName("net.lannovia.karakoram.User"))
						: userClass,
				adminuser,
				new User());
	}

	public ActionForward edit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		User adminuser = (User) request.getSession().getAttribute("adminuser");
		return edit(mapping, form, request, response,new UserDAO(),
				(userClass == null) ? (userClass = classForName("net.lannovia.karakoram.User"))
						: userClass,
				adminuser,
				new User());
	}

	public ActionForward add(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		User adminuser = (User) request.getSession().getAttribute("adminuser");
		return add(mapping, form, request, response,new UserDAO(),
				(userClass == null) ? (userClass = classForName("net.lannovia.karakoram.User"))
						: userClass,
				adminuser,
				new User());
	}

	public ActionForward list(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		User adminuser = (User) request.getSession().getAttribute("adminuser");

		return list(mapping, form, request, response,new UserDAO(),
				(userClass == null) ? (userClass = classForName("net.lannovia.karakoram.User"))
						: userClass,
				adminuser,
				new User());
	}

	/**
	 * A request naming no method falls back to the list operation.
	 */
	public ActionForward unspecified(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		return list( mapping,  form, request, response);
	}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, so the lazy class lookups need no
	 * checked-exception handling.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException localClassNotFoundException) {
			throw new NoClassDefFoundError(localClassNotFoundException
					.getMessage());
		}
	}
}
