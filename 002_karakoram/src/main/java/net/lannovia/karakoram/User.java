/*
 * Login account bean adding an e-mail address and password to BaseBean, exposed through the
 * BaseUser interface.
 */
package net.lannovia.karakoram;

import java.io.Serializable;

import net.lannovia.everest.BaseUser;

@SuppressWarnings("serial")
public class User extends BaseBean implements Serializable, BaseUser {

	private String emailaddr;
	private String password;

	public String getEmailaddr() {
		return emailaddr;
	}

	/**
	 * SecurityManagerImpl compares this with the typed password by exact equals.
	 */
	public String getPassword() {
		return password;
	}

	public void setEmailaddr(String emailaddr) {
		this.emailaddr = emailaddr;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
