package net.lannovia.karakoram.forms;

/** A user as the user manager edits it: the preferences and the id */
@SuppressWarnings("serial")
public class UserForm extends PreferencesForm {

	private long id;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}
