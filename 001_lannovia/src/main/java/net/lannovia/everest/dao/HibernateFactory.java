/*
 * Keeps one Hibernate Session per thread, opened lazily from a SessionFactory that is built once,
 * on first use, from the default configuration. Callers take the session with currentSession and
 * must pair that with closeSession, usually in a finally block, or the thread keeps its open
 * session into the next call.
 */
package net.lannovia.everest.dao;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;
import net.sf.hibernate.cfg.Configuration;

/**
 * Hands each thread its open Session, opened from the one SessionFactory
 * that /hibernate.cfg.xml describes.
 */
public class HibernateFactory {

	/**
	 * Built on first use; getFactory is synchronized so two threads cannot build it twice.
	 */
	private static SessionFactory factory = null;
	private static final ThreadLocal session = new ThreadLocal();

	private static synchronized SessionFactory getFactory() throws HibernateException {
		if (factory == null) factory = new Configuration().configure().buildSessionFactory();
		return factory;
	}

	public static Session currentSession() throws HibernateException {
		Session s = (Session) session.get();
		if (s == null) {
			s = getFactory().openSession();
			session.set(s);
		}
		return s;
	}

	public static void closeSession() throws HibernateException {
		Session s = (Session) session.get();
		// Cleared before close, so the thread is left without a session even if close throws.
		session.set(null);
		if (s != null) s.close();
	}
}
