/*
 * Struts form for a user's name, e-mail address and password; validate requires all three, and
 * UserForm inherits this check.
 */
package net.lannovia.karakoram.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/** A user's own data: name, e-mail address and password */
@SuppressWarnings("serial")
public class PreferencesForm extends ActionForm {

	/**
	 * Shown to the user as Name, as the error argument below says.
	 */
	private String label;
	private String emailaddr;
	private String password;

	/**
	 * Blank means null, empty or whitespace only; each missing field adds its own errors.required.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = new ActionErrors();
		if (GenericValidator.isBlankOrNull(label)) errors.add("label", new ActionError("errors.required", "Name"));
		if (GenericValidator.isBlankOrNull(emailaddr)) errors.add("emailaddr", new ActionError("errors.required", "E-mail"));
		// The password is only required here, with no length or confirmation check.
		if (GenericValidator.isBlankOrNull(password)) errors.add("password", new ActionError("errors.required", "Password"));
		return errors;
	}

	public String getEmailaddr() {
		return emailaddr;
	}

	public String getLabel() {
		return label;
	}

	public String getPassword() {
		return password;
	}

	public void setEmailaddr(String emailaddr) {
		this.emailaddr = emailaddr;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
