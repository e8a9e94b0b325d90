/*
 * Contract for persistence keyed by an entity Class: list by keyword and count, load by Long id,
 * create, update and delete; every method declares throws Exception.
 */
package net.lannovia.everest.dao;

import java.util.Collection;

import net.lannovia.everest.BaseBeanInterface;

public interface DAOInterface {

	public Collection getObjects(Class beanClass, String keyword, int count) throws Exception; 
	public BaseBeanInterface getObject(Long objectid, Class beanClass) throws Exception; 
	public void createObject(BaseBeanInterface object) throws Exception; 
	public void updateObject(BaseBeanInterface object) throws Exception; 
	public void deleteObject(Long objectid, BaseBeanInterface object, Class beanClass) throws Exception; 


}
