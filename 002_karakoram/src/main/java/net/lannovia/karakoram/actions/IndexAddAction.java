/*
 * Struts action that creates a new index record from the submitted IndexForm. A request other than
 * POST just shows the input page; a POST runs the form's own validation, adds an error when the
 * index path is not an existing directory, and only with no errors builds an Index, stamps both
 * timestamps, stores it through IndexDAO.createIndex and forwards to "success".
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

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class IndexAddAction extends Action {

    private static final Log log = LogFactory.getLog(IndexAddAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception { 
		
		IndexForm uf = (IndexForm)form;
        
        if(request.getMethod().equals("POST")) {
            
            // validate
            ActionErrors errors = uf.validate(mapping, request);
            
            File indexDir = new File(uf.getIndexpath());
            //Check indexpath dir
            if(!indexDir.isDirectory()){
            	errors.add(Constants.ERRORS_KEY, new ActionError("errors.index.indexpath.invalid"));
            }
            
            if(errors.isEmpty()){
            	Index i = new Index();
            	BeanUtils.copyProperties(i, uf);
            	i.setDatetimecreated(new Date());
            	i.setDatetimemodified(new Date());
            	IndexDAO.createIndex(i);
                // The success message travels in the same ActionErrors under ERRORS_KEY, so the
                // page shows it where it shows errors.
                errors.add(Constants.ERRORS_KEY, new ActionError("messages.index.create.success"));
                saveErrors(request, errors);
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
