/*
 * Struts action for the index list page: it always puts the distinct hosts in the "hosts" request
 * attribute, then lists under "indexes" either every index or only those of the host named by the
 * "hostname" parameter, and forwards to "success".
 */
package net.lannovia.karakoram.actions;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.lannovia.karakoram.dao.IndexDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class IndexViewAction extends Action {

    private static final Log log = LogFactory.getLog(IndexViewAction.class);

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception { 

    	request.setAttribute("hosts", IndexDAO.getUniqueHosts());
    	
    	// A missing or empty hostname means no filter; the null test comes first so length() is
    	// never called on null.
    	if((request.getParameter("hostname") == null) || (request.getParameter("hostname").length() <= 0)){
    		List i = IndexDAO.getIndexes();
    		if (log.isInfoEnabled()){
        		log.info("Index Count = " + i.size());
        	}
        	request.setAttribute("indexes", i);
    	}else{    		
    		List i = IndexDAO.getIndexes( request.getParameter("hostname"));
    		if (log.isInfoEnabled()){
        		log.info("Index Count = " + i.size());
        	}        	
        	request.setAttribute("indexes", i);
    	}
    	
		return mapping.findForward("success"); 
    }
}
