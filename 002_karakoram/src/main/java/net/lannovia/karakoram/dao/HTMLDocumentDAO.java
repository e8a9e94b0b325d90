package net.lannovia.karakoram.dao;

import java.util.List;

import net.lannovia.everest.dao.HibernateFactory;
import net.lannovia.karakoram.HTMLDocument;
import net.sf.hibernate.Hibernate;
import net.sf.hibernate.Session;

/**
 * @description Keeps the archived copy of each spidered page for the cached
 *              view
 */
public class HTMLDocumentDAO {

	public static HTMLDocument retrieveArchivedDocument(String url, long indexid) throws Exception {
		List docs = IndexDAO.find("from HTMLDocument as d where d.url = :url and d.indexid = :indexid",
				new String[] {"url", "indexid"}, new Object[] {url, new Long(indexid)}, 1);
		return docs.isEmpty() ? null : (HTMLDocument) docs.get(0);
	}

	public static void archiveDocument(HTMLDocument doc) throws Exception {
		IndexDAO.save(doc);
	}

	/** Drops an index's archived pages before a new run */
	public static void deleteArchivedDocuments(long indexid) throws Exception {
		try {
			Session ses = HibernateFactory.currentSession();
			ses.delete("from HTMLDocument as d where d.indexid = ?", new Long(indexid), Hibernate.LONG);
			ses.flush();
			ses.connection().commit();
		} finally {
			HibernateFactory.closeSession();
		}
	}
}
