/*
 * Struts login action: a non-POST request shows the login page, while a POST checks the email
 * address and password with the security manager and, when they are valid, logs that user in and
 * forwards to "success"; otherwise the failure message goes back to the input page.
 */
package net.lannovia.karakoram.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.lannovia.karakoram.Constants;
import net.lannovia.karakoram.forms.UserForm;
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

public class LoginAction extends Action {

    private static final Log log = LogFactory.getLog(LoginAction.class);
    /**
     * Struts keeps one instance of an action for all requests to its mapping, so this manager is
     * shared by every login request.
     */
    private SecurityManagerInterface manager = new SecurityManagerImpl();

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception { 
    	UserForm uf = (UserForm)form;
        if(request.getMethod().equals("POST")) {
            // validate
            ActionErrors errors = new ActionErrors();
            
            if(!manager.isValidLogin(uf.getEmailaddr(), uf.getPassword())){
    			// The login credentials were invalid
    			errors.add(Constants.ERRORS_KEY, new ActionError("errors.users.login.failed"));
    		}

            // The collection starts empty, so it can only hold an entry here through the
            // failed-login check.
            if(errors.isEmpty()) {
            	// The credentials were valid, now log the user in to the system
            	manager.loginUser(request, uf.getEmailaddr(), uf.getPassword());
        		return mapping.findForward("success");
            }else{
                saveErrors(request, errors);
                return mapping.getInputForward();
            }
        } else {
            return mapping.getInputForward();  
        }
    }
}
