/*
 * Struts action that logs the current user out through the security manager, whatever the HTTP
 * method, then forwards to "success" with a logout message.
 */
package net.lannovia.karakoram.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.lannovia.karakoram.Constants;
import net.lannovia.karakoram.security.SecurityManagerImpl;
import net.lannovia.security.SecurityManagerInterface;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LogoutAction extends Action {

    private static final Log log = LogFactory.getLog(LogoutAction.class);
    private SecurityManagerInterface manager = new SecurityManagerImpl();

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception { 

    	manager.logoutUser(request);
    	ActionErrors errors = new ActionErrors();
    	// An informational message sent through ActionErrors under ERRORS_KEY, the key the other
    	// actions also use for their messages, so the page shows it where errors appear.
    	errors.add(Constants.ERRORS_KEY, new ActionError("errors.users.logout.message"));
        saveErrors(request, errors);
		return mapping.findForward("success");

    }
}
