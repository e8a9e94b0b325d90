package net.lannovia.everest.actions;

import java.util.Collection;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.lannovia.everest.BaseBeanInterface;
import net.lannovia.everest.BaseUser;
import net.lannovia.everest.dao.DAOInterface;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class BaseManagerAction extends DispatchAction {
	private static final Log log = LogFactory.getLog(BaseManagerAction.class);

	/*
	 * Request parameter "searchstring": search keyword, optional
	 * Request parameter "perpage": total number of records to be displayed, default=200000
	 */	
	public ActionForward list(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, DAOInterface dao, Class clazz, BaseUser user, BaseBeanInterface bean) 
	throws Exception {

		String keyword = request.getParameter("searchstring"); 	// search string from the text box on the manager screen
		int count = 200000; 									// default number of records to show 
		
		if (request.getParameter("perpage") != null) { 
			String perpage = request.getParameter("perpage"); 
			try { 
				count = Integer.parseInt(perpage); 
			} catch (NumberFormatException numEx) { 
				// the default will be displayed 
			} 
		}

		Collection objects = dao.getObjects(clazz, keyword, count); 

		request.setAttribute("objects", objects);

		if (log.isInfoEnabled()) {
			log.info("Displaying " + objects.size() + " objects...");
		}

		return mapping.findForward("list");
	}

	public ActionForward add (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, DAOInterface dao, Class clazz, BaseUser user, BaseBeanInterface bean) 
	throws Exception { 

		// The add action only needs to modify the view for a GET request
		// The POST request actually will perform the logic
		if (request.getMethod().equals("POST")) {  // Button pressed
			ActionErrors errors = form.validate(mapping, request);

			if (errors.isEmpty()) {

				if (log.isInfoEnabled()) {
					log.info("No errors, creating object...");
				}

				BeanUtils.copyProperties(bean, form);	// Copy items in form to the object
				bean.setDatetimecreated(new Date());	// Set creation timestamp
				bean.setDatetimemodified(new Date());	// Set modified timestamp
				bean.setCreatedby(user.getEmailaddr());			// Get current user
				bean.setModifiedby(user.getEmailaddr());		// Get current user
				bean.setActive(1);								// default to true

				// Save new object into the database
				dao.createObject(bean);

				// Display success message
				ActionErrors msgs = new ActionErrors();
				msgs.add("errors", new ActionError("errors.detail", "The item was successfully created."));
				saveErrors(request, msgs);

				if (log.isInfoEnabled()) {
					log.info("object created, errors saved into request scope, firing list()");
				}

				return list(mapping, form, request, response, dao, clazz, user, bean);
			} else {
				saveErrors(request, errors);	// Display validation errors
				return mapping.getInputForward();
			}
		} else { 
			return mapping.getInputForward(); 
		} 
	}

	public ActionForward edit(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, DAOInterface dao, Class clazz, BaseUser user, BaseBeanInterface bean)
	throws Exception { 

		if (request.getParameter("id") != null) { 

			Long id = Long.valueOf(request.getParameter("id")); 

			BaseBeanInterface object = dao.getObject(id, clazz);

			// A GET request only populates the form for display
			// The POST request actually will perform the update
			if (!request.getMethod().equals("POST")) {
				// Populate form with the stored object's data 
				BeanUtils.copyProperties(form, object); 
				// Return to page 
				return mapping.getInputForward(); 
			} else {

				// The POST will update the object in the database
				ActionErrors errors = form.validate(mapping, request);

				if (errors.isEmpty()) { 

					BeanUtils.copyProperties(object, form); 
					object.setDatetimemodified(new Date()); 
					object.setModifiedby(user.getEmailaddr());
					dao.updateObject(object);

					ActionErrors msgs = new ActionErrors();
					msgs.add("errors", new ActionError("errors.detail", "The item was successfully updated."));
					saveErrors(request, msgs);

					return list(mapping, form, request, response, dao, clazz, user, bean); 
				} else {
					// Display validation errors
					saveErrors(request, errors); 
					return mapping.getInputForward(); 
				} 
			} 
		} else { // Return to list page 
			return list(mapping, form, request, response, dao, clazz, user, bean); } 

	} 

	public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, DAOInterface dao, Class clazz, BaseUser user, BaseBeanInterface bean)
	throws Exception { 

		//ids is the string passed through from the check boxes on the manager list page 
		if (request.getParameter("id") != null) {  
			String[] ids = request.getParameterValues("id");
			
			//loop through the request values to get the values of the checkboxes checked 
			for (int i=0; i < ids.length; i++) {  
				//parse the id from the check box 
				Long objectid = Long.valueOf(ids[i]);

				bean = dao.getObject(objectid, clazz);
				dao.deleteObject(objectid, bean, clazz);
			}
		}

		ActionErrors msgs = new ActionErrors();
		msgs.add("errors", new ActionError("errors.detail", "The item(s) were sucessfully deleted."));
		saveErrors(request, msgs);

		return list(mapping, form, request, response, dao, clazz, user, bean);
	} 

}
