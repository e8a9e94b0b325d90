/*
 * Hibernate-backed list, load, create, update and delete for any entity type passed in as a Class.
 * Each method gets the session from HibernateFactory, does its work through the shared
 * HibernateBase instance or a query, and closes the session in a finally block. Hibernate failures
 * reach callers wrapped in DAOException.
 */
package net.lannovia.everest.dao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import net.lannovia.everest.BaseBeanInterface;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DAOImpl extends HibernateBase implements DAOInterface {

	private static final Log log = LogFactory.getLog(DAOImpl.class);

	public Collection getObjects(Class clazz, String keyword, int count) throws Exception {

		Collection objects = new ArrayList();

		try { 
			Session session = HibernateFactory.currentSession();
			
			// clazz is the mapped bean class to query
			StringBuffer query = new StringBuffer();
			// The HQL entity name is the class's fully qualified name, so a class a.b.Item gives
			// "select o from a.b.Item as o".
			query.append("select o from " + clazz.getName() + " as o");
		
			// Null and empty keywords both skip the WHERE clause, so all rows are listed.
			boolean hasKeyword = keyword != null && keyword.length() > 0;
			if (hasKeyword) { 
				// keyword is bound as a parameter below
				query.append(" WHERE o.label LIKE :keyword ");
			} 

			query.append(" order by o.label");
		
			Query q = session.createQuery(query.toString());
			if (hasKeyword) {
				// Wrapped for a substring match: "abc" is bound as "%abc%".
				q.setString("keyword", "%" + keyword + "%");
			}
		
			q.setMaxResults(count);
		
			// Use this to return records in a Collection
			Iterator it = q.iterate();
		
			// Results are copied into the list before the finally block closes the session.
			while (it.hasNext()) {
				objects.add(it.next()); 
			} 
		} catch (HibernateException he) { 
			// Only HibernateException is logged and wrapped; other exceptions pass through
			// unchanged, though the session is still closed.
			if (log.isErrorEnabled()) {
				log.error(he.toString());
			} 
			throw new DAOException(he);
		}  finally { 
			// need to close the session 
			HibernateFactory.closeSession(); 
		}
		
		return objects;
	}

	public BaseBeanInterface getObject(Long objectid, Class clazz) throws Exception {

		BaseBeanInterface object = null;

		try { 

			Session ses = HibernateFactory.currentSession();
			// objectid is a Long, so the Long overload of retrieve is chosen; any failure becomes
			// a DAOException.
			object = (BaseBeanInterface)HibernateBase.getDAO().retrieve(ses, clazz, objectid); 
		
		} catch (Exception e) { 
			
			throw new DAOException(e); 
		} finally { 
			
			HibernateFactory.closeSession(); 
		}

		return object; 

	}

	public void createObject(BaseBeanInterface object) throws DAOException {

		try { 

			Session sess = HibernateFactory.currentSession();
			// The inner finally closes the session even when create throws, before the outer
			// catches wrap the error.
			try {
				HibernateBase.getDAO().create(sess, object);
			} finally {
				HibernateFactory.closeSession();
			}
			
		} catch(HibernateException e) { 
			
			throw new DAOException(e); 
		} catch (Exception ex) { 
			
			throw new DAOException(ex); 
		}  
	
	} 

	public void updateObject(BaseBeanInterface object) throws DAOException {
		try { 

			Session sess = HibernateFactory.currentSession();
			try {
				HibernateBase.getDAO().update(sess, object);
			} finally {
				HibernateFactory.closeSession();
			}
			
		} catch(HibernateException e) { 
			
			throw new DAOException(e); 
		} catch (Exception ex) { 

			throw new DAOException(ex); 
		} 
	}
	
	public void deleteObject(Long objectid, BaseBeanInterface object, Class clazz) throws Exception {
	
		// load and delete the object 
		try { 
	       
			Session sess = HibernateFactory.currentSession();
			// Inside delete, the object argument is replaced by the instance loaded from clazz and
			// objectid.
			HibernateBase.getDAO().delete(sess, clazz, objectid, object); 
		
		} catch(HibernateException e) { 
			
			throw new DAOException(e); 
		} catch (Exception ex) { 
			
			throw new DAOException(ex); 
		} finally { 
			
			HibernateFactory.closeSession(); 
		} 

	} 

}
