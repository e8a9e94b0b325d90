/*
 * Struts form for a search request: the index id and the query text, both required by validate.
 */
package net.lannovia.karakoram.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

@SuppressWarnings("serial")
public class SearchForm extends ActionForm {

	/**
	 * Text; an empty value gives errors.required=Index, as SearchActionTest checks.
	 */
	private String indexid;
	private String query;

	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = new ActionErrors();
		// Each missing field gets its own error under its property name.
		if (GenericValidator.isBlankOrNull(indexid)) errors.add("indexid", new ActionError("errors.required", "Index"));
		// A whitespace-only query counts as blank too.
		if (GenericValidator.isBlankOrNull(query)) errors.add("query", new ActionError("errors.required", "Query"));
		return errors;
	}

	public String getIndexid() {
		return indexid;
	}

	public String getQuery() {
		return query;
	}

	public void setIndexid(String indexid) {
		this.indexid = indexid;
	}

	public void setQuery(String query) {
		this.query = query;
	}
}
