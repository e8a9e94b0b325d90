/*
 * Looks up a user by e-mail address with a one-row query through IndexDAO.find.
 */
package net.lannovia.karakoram.dao;

import java.util.List;

import net.lannovia.everest.dao.DAOImpl;
import net.lannovia.karakoram.User;

public class UserDAO extends DAOImpl {

	/** The user with this e-mail address, or null */
	public User getUser(String emailaddr) throws Exception {
		// If several rows match, only the first one returned is used.
		List users = IndexDAO.find("from User as u where u.emailaddr = :emailaddr",
				new String[] {"emailaddr"}, new Object[] {emailaddr}, 1);
		return users.isEmpty() ? null : (User) users.get(0);
	}
}
