/*
 * Serves two kinds of request: a query search against a chosen index, which returns one page of
 * results, and a display of the archived copy of a document picked by index id and url. The list
 * of indexes is placed on the request first, so the page has it whatever path is taken. A
 * non-empty query takes precedence over the archived-copy parameters. A request with neither goes
 * back to the input forward.
 */
package net.lannovia.karakoram.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.lannovia.karakoram.HTMLDocument;
import net.lannovia.karakoram.Index;
import net.lannovia.karakoram.SearchResult;
import net.lannovia.karakoram.dao.HTMLDocumentDAO;
import net.lannovia.karakoram.dao.IndexDAO;
import net.lannovia.karakoram.forms.SearchForm;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SearchAction extends Action {

	private static final Log log = LogFactory.getLog(SearchAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		request.setAttribute("indexes",IndexDAO.getIndexes());
		if ((request.getParameter("query") != null) && (request.getParameter("query").length() > 0)) {
			SearchForm f = (SearchForm) form;
			ActionErrors errors = f.validate(mapping, request);
			if (errors.isEmpty()){
				// Long.parseLong throws NumberFormatException for a non-numeric id, and that
				// exception propagates out of execute.
				long indexid = Long.parseLong(f.getIndexid());
				if (log.isInfoEnabled()) {
					log.info("Attempting to search index with id = " + indexid);
				}
				// A missing or non-numeric start parameter leaves the offset at 0, because the
				// parse exception is swallowed.
				int start = 0;
				if ((request.getParameter("start") != null)){
					try{
						start = Integer.parseInt(request.getParameter("start"));
					}catch (Exception e){}
				}
				// The parsed start and a fixed count of 10 are passed as the last two arguments,
				// so start=20 asks for the block of up to ten results that begins at offset 20.
				SearchResult result = IndexDAO.searchIndex(new Long(indexid),f.getQuery(),start,10);
				if (log.isInfoEnabled()) {
					log.info("Found " + result.getLength() + " document(s).");
				}
				request.setAttribute("result",result);
				return mapping.findForward("success");
			}
			else{
				if (log.isInfoEnabled()) {
					log.info("Found " + errors.size() + " error(s).");
				}
				saveErrors(request, errors);
				// Invalid search input goes back to the input page, carrying the saved errors.
				return mapping.getInputForward();
			}
		}
		else if ((request.getParameter("indexid")!=null) && (request.getParameter("url")!=null)){
			// This path needs both indexid and url; a non-numeric indexid throws here as well.
			long indexid = Long.parseLong(request.getParameter("indexid"));
			String url = request.getParameter("url");
			Index index = IndexDAO.getIndex(new Long(indexid));
			HTMLDocument result = HTMLDocumentDAO.retrieveArchivedDocument(url,indexid);
			request.setAttribute("index",index);
			request.setAttribute("document",result);
			return mapping.findForward("cached");
		}
		return mapping.getInputForward();
	}
}
