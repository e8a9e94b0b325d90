/*
 * Declares one accessor, getEmailaddr, returning a String that user types must supply.
 */
package net.lannovia.everest;

public interface BaseUser {

	public abstract String getEmailaddr();

}
