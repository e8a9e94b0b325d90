/*
 * Runs single-object Hibernate operations on a caller-supplied Session through one instance shared
 * via getDAO. Each write saves, updates or deletes, flushes so the pending SQL reaches the JDBC
 * connection, then commits that connection; on any exception it logs, rolls back and rethrows the
 * original exception. The session is never opened or closed here, so callers own its lifetime.
 */
package net.lannovia.everest.dao;

import net.sf.hibernate.Session;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HibernateBase {

	private static Log log = LogFactory.getLog(HibernateBase.class);
	private static HibernateBase base = null; 
	
	public static HibernateBase getDAO() { 
		
			// Created on the first call and returned by every later call.
			if (base == null) base = new HibernateBase();
		return base; 
	} 

	/** Loads the object by id, deletes it and commits; rolls back on error */ 
	public void delete(Session ses, Class clazz, String id, Object obj) throws Exception {
	      try {
	         // The obj argument is replaced by the instance loaded from clazz and id, and that
	         // instance is what gets deleted.
	         obj = ses.load( clazz, id ); 
	         ses.delete(obj);
	         ses.flush(); 
	         ses.connection().commit(); 
	      } catch (Exception e) {
	      		log.error("DAO error deleting object", e); 
	            ses.connection().rollback(); 
	            throw e; 
	      } 
	   }
	/**
	 * Same steps as the String-id overload; Java picks this one when the id is a Long.
	 */
	public void delete(Session ses, Class clazz, Long id, Object obj) throws Exception {
	      try {
	         obj = ses.load( clazz, id ); 
	         ses.delete(obj);
	         ses.flush(); 
	         ses.connection().commit(); 
	      } catch (Exception e) {
	      		log.error("DAO error deleting object", e); 
	            ses.connection().rollback(); 
	            throw e; 
	      } 
	   }
	
	public Object retrieve(Session ses, Class clazz, String id) throws Exception { 
		Object obj = null; 

		try { 
			obj = ses.load(clazz, id); 
		} catch (Exception e) { 
			log.error("DAO error retrieving object", e);
			throw e; 
		} 
		return obj; 
	} 
	
	public Object retrieve(Session ses, Class clazz, Long id) throws Exception { 
		Object obj = null; 

		try { 
			obj = ses.load(clazz, id); 
		} catch (Exception e) { 
			log.error("DAO error retrieving object", e);
			throw e; 
		} 
		return obj; 
	} 

	   public void update(Session ses, Object obj) throws Exception {
	      try {
	         // saveOrUpdate lets this accept both new and already stored objects.
	         ses.saveOrUpdate(obj);
	         ses.flush(); 
	         ses.connection().commit(); 
	      } catch (Exception e) {
	    	 log.error("DAO error updating object", e);
	         ses.connection().rollback(); 
	         throw e; 
	      } 
	   }

	   public void create(Session ses, Object obj) throws Exception {
	      try {
	         ses.save(obj);
	         ses.flush(); 
	         ses.connection().commit(); 
	      } catch (Exception e) {
	    	 log.error("DAO error creating object", e);
	      	 ses.connection().rollback(); 
		     throw e; 
	      } 
	   }


	
}
