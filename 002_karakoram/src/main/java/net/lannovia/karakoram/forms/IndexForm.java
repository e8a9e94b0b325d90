/*
 * Struts form for creating or editing an index: label, host, start path, Lucene folder and
 * reporting flag. validate only requires label, host and path.
 */
package net.lannovia.karakoram.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

@SuppressWarnings("serial")
public class IndexForm extends ActionForm {

	private long id;
	private String label;
	private String host;
	private String path;
	/**
	 * Starts as an empty string rather than null; the folder is not checked by validate, yet the
	 * tests see errors.index.indexpath.invalid for a missing one.
	 */
	private String indexpath = "";
	/**
	 * Zero turns off search logging; IndexDAO.searchIndex logs a search for any other value.
	 */
	private int reporting;

	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = new ActionErrors();
		// Each blank field adds errors.required under its own property, with the shown name as
		// argument, so all missing fields are reported together.
		if (GenericValidator.isBlankOrNull(label)) errors.add("label", new ActionError("errors.required", "Label"));
		if (GenericValidator.isBlankOrNull(host)) errors.add("host", new ActionError("errors.required", "Host"));
		if (GenericValidator.isBlankOrNull(path)) errors.add("path", new ActionError("errors.required", "Start path"));
		return errors;
	}

	public String getHost() {
		return host;
	}

	public long getId() {
		return id;
	}

	public String getIndexpath() {
		return indexpath;
	}

	public String getLabel() {
		return label;
	}

	public String getPath() {
		return path;
	}

	public int getReporting() {
		return reporting;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIndexpath(String indexpath) {
		this.indexpath = indexpath;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setReporting(int reporting) {
		this.reporting = reporting;
	}
}
