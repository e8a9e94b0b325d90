/*
 * Checked exception that carries another exception as its cause for the data-access layer.
 */
package net.lannovia.everest.dao;

public class DAOException extends Exception {

	public DAOException(Exception cause) {
		super(cause);
	}
}
