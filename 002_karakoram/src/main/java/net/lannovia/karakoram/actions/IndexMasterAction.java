/*
 * DispatchAction holding the list-page operations on stored indexes; Struts picks spider, delete
 * or edit from the request parameter named in the action mapping. spider and delete take every
 * value of the repeated "id" parameter, so a request with id=3&id=7 handles indexes 3 and 7 in
 * turn; edit works on one id and, like IndexAddAction, validates the form before writing.
 */
package net.lannovia.karakoram.actions;

import java.io.File;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.lannovia.karakoram.Constants;
import net.lannovia.karakoram.Index;
import net.lannovia.karakoram.dao.IndexDAO;
import net.lannovia.karakoram.forms.IndexForm;
import net.lannovia.karakoram.spider.SpiderThread;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class IndexMasterAction extends DispatchAction {

    private static final Log log = LogFactory.getLog(IndexMasterAction.class);

    public ActionForward spider(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception { 
    	
    	ActionErrors errors = new ActionErrors();
    	
    	// With no id the loop is skipped, yet the spider success message is still shown.
    	if ( request.getParameter("id") != null) {
    		String[] id = request.getParameterValues("id");
    		for (int i = 0; i < id.length; i++){
            	// Each id is parsed with Long.valueOf, so a non-numeric value throws
            	// NumberFormatException out of the action before later ids are reached.
            	SpiderThread.spider(IndexDAO.getIndex(Long.valueOf(id[i])));  		
    		}
		}
				
    	errors.add(Constants.ERRORS_KEY, new ActionError("messages.index.spider.success"));
	    saveErrors(request, errors);
		return mapping.findForward("success");	
    }
         
    public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception { 
    	
    	if ( request.getParameter("id") != null) {
			String[] id = request.getParameterValues("id");
			for (int i = 0; i < id.length; i++){ 
				Long indexid = Long.valueOf(id[i]);
				// The index is loaded first and passed with its id, so deleteIndex gets both the
				// key and the stored record.
				IndexDAO.deleteIndex(indexid, IndexDAO.getIndex(indexid));
			}
		}
    	
    	ActionErrors errors = new ActionErrors();
    	errors.add(Constants.ERRORS_KEY, new ActionError("messages.index.delete.success"));
        saveErrors(request, errors);
		return mapping.findForward("success");	
    }

    public ActionForward edit(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception { 
		
		IndexForm uf = (IndexForm)form;
    	    
	    if ( request.getParameter("id") != null) {
	    	
	    	//If we're editing an existing index
	    	Index i = IndexDAO.getIndex(Long.valueOf(request.getParameter("id")));
	    			    	
	        // A GET loads the stored values into the form for display; only a POST goes on to
	        // validate and save.
	        if(!request.getMethod().equals("POST")) {
	            BeanUtils.copyProperties(uf, i);
	            return mapping.getInputForward();
	        } 
	        
	        // validate
            ActionErrors errors = uf.validate(mapping, request);

            File indexDir = new File(uf.getIndexpath());
            //Check indexpath dir
            if(!indexDir.isDirectory()){
            	errors.add(Constants.ERRORS_KEY, new ActionError("errors.index.indexpath.invalid"));
            }
            // File.canWrite is false for a path that does not exist, so a missing directory
            // reports both the invalid-path and the no-permission errors.
            if(!indexDir.canWrite()){
            	errors.add(Constants.ERRORS_KEY, new ActionError("errors.index.indexpath.nopermission"));
            }
                        
            if(errors.isEmpty()) {
       
                //copy the submitted form to the index object
            	BeanUtils.copyProperties(i, uf);
            	// copyProperties overwrote only the properties the form shares by name, so the
            	// loaded index keeps its other stored values; only the modified time is reset
            	// here.
            	i.setDatetimemodified(new Date());
            	IndexDAO.updateIndex(i);
                errors.add(Constants.ERRORS_KEY, new ActionError("messages.index.edit.success"));
                saveErrors(request, errors);
                return mapping.findForward("success");
                
            } else {
                // return error page
                saveErrors(request, errors);
                return mapping.getInputForward();  
            }
            
	    } else {
    		// Without an id there is nothing to edit, so control goes to the "home" forward.
    		return mapping.findForward("home");
    	}

    }
}
