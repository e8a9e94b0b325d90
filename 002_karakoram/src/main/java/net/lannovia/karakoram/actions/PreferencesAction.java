/*
 * Struts action for the current user's preferences page. A GET fills the PreferencesForm from the
 * logged-in user; a POST validates the form and, when valid, copies it onto that user object,
 * saves it through UserDAO.updateObject, logs the user in again with the saved email and password,
 * and forwards to "success" with an update message.
 */
package net.lannovia.karakoram.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.lannovia.everest.dao.DAOInterface;
import net.lannovia.karakoram.Constants;
import net.lannovia.karakoram.User;
import net.lannovia.karakoram.dao.UserDAO;
import net.lannovia.karakoram.forms.PreferencesForm;
import net.lannovia.karakoram.security.SecurityManagerImpl;
import net.lannovia.security.SecurityManagerInterface;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PreferencesAction extends Action {

    private static final Log log = LogFactory.getLog(PreferencesAction.class);
    private SecurityManagerInterface manager = new SecurityManagerImpl();

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception { 
        
		PreferencesForm ef = (PreferencesForm)form;
		
        if(request.getMethod().equals("POST")) {

        	// validate        	
            ActionErrors errors = ef.validate(mapping, request); 
            
            if(errors.isEmpty()){
	            if (log.isInfoEnabled()){
	        		log.info("No errors on preferences submit. Proceeding with update.");
	        	}
	
	            // Get user object
	            User u = (User)this.manager.getCurrentUser(request);
	          
	            //copy user created form to user database object
	            BeanUtils.copyProperties(u,ef);
	            
	            //update user in the database
	            DAOInterface udao = new UserDAO();
	            // Saved before the re-login below; a failure here throws out of the action, so the
	            // session is not refreshed.
	            udao.updateObject(u);
	            if (log.isInfoEnabled()){
            		log.info("User information updated.");
            	}
	            
	            // Re-login the user so the session holds the updated user.
	            this.manager.loginUser(request, u.getEmailaddr(), u.getPassword());
	            // The login above used the email and password as they stand after the form copy,
	            // so changed credentials take effect at once.
	            if (log.isInfoEnabled()){
            		log.info("User logged in with new credentials.");
            	}
	            
	            errors.add(Constants.ERRORS_KEY, new ActionError("messages.preferences.update.success"));
	            saveErrors(request, errors);
				
				return mapping.findForward("success");
			
            }else{
                saveErrors(request, errors);
                return mapping.getInputForward();
            }
                    
        } else {
        	// The reverse of the POST copy: user properties go into the form so the page opens
        	// with the current values.
        	BeanUtils.copyProperties(ef,this.manager.getCurrentUser(request));
            return mapping.getInputForward();  
        }

    }
}
