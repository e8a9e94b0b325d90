/*
 * Static data access for indexes and logged searches. Index create, read, update and delete go
 * through a shared DAOImpl, while lists, reports and single saves go through find and save, each
 * of which takes the thread's Hibernate session and closes it afterwards. searchIndex opens a
 * Lucene IndexSearcher on the index's folder, copies one page of hits into a SearchResult and, for
 * reporting indexes, logs a Search row that getReport later counts over a date range.
 */
package net.lannovia.karakoram.dao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.lannovia.everest.dao.DAOImpl;
import net.lannovia.everest.dao.DAOInterface;
import net.lannovia.everest.dao.HibernateBase;
import net.lannovia.everest.dao.HibernateFactory;
import net.lannovia.karakoram.HTMLDocument;
import net.lannovia.karakoram.Index;
import net.lannovia.karakoram.Search;
import net.lannovia.karakoram.SearchResult;
import net.sf.hibernate.Query;

import org.apache.lucene.analysis.SimpleAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;

/**
 * @description Stores indexes through everest's DAO, searches their Lucene
 *              folders and reports on the searches logged
 */
public class IndexDAO {

	/**
	 * One DAOImpl shared by every caller; the CRUD methods below only delegate to it.
	 */
	private static DAOInterface dao = new DAOImpl();

	public static void createIndex(Index i) throws Exception {
		dao.createObject(i);
	}

	public static Index getIndex(Long id) throws Exception {
		return (Index) dao.getObject(id, Index.class);
	}

	public static void updateIndex(Index i) throws Exception {
		dao.updateObject(i);
	}

	public static void deleteIndex(Long id, Index i) throws Exception {
		dao.deleteObject(id, i, Index.class);
	}

	public static List getIndexes() throws Exception {
		// Empty name and value arrays bind nothing, and max 0 returns all rows.
		return find("from Index as i order by i.label", new String[0], new Object[0], 0);
	}

	public static List getIndexes(String host) throws Exception {
		return find("from Index as i where i.host = :host order by i.label",
				new String[] {"host"}, new Object[] {host}, 0);
	}

	public static List getUniqueHosts() throws Exception {
		return find("select distinct i.host from Index as i order by i.host", new String[0], new Object[0], 0);
	}

	/** The hits from start, at most count; a search on a reporting index is logged */
	public static SearchResult searchIndex(Long indexid, String query, int start, int count) throws Exception {
		Index index = getIndex(indexid);
		long begin = System.currentTimeMillis();
		SearchResult result = new SearchResult();
		List docs = new ArrayList();
		// Opened on the index's folder and closed in the finally block even when parsing or
		// searching throws.
		IndexSearcher searcher = new IndexSearcher(index.getIndexpath());
		try {
			// Terms without a field search the body field; SimpleAnalyzer splits on non-letters
			// and lower-cases the terms.
			Hits hits = searcher.search(QueryParser.parse(query, "body", new SimpleAnalyzer()));
			// Copies the hits from start up to start+count-1 that exist: with 12 hits, start 10
			// and count 10, only hits 10 and 11 are copied.
			for (int i = start; i < hits.length() && i < start + count; i++) {
				Document d = hits.doc(i);
				// Only url, title and summary are read from a hit; body and links stay null.
				docs.add(new HTMLDocument(index.getId(), d.get("url"), d.get("title"), null, d.get("summary"), null));
			}
			result.setLength(hits.length());
		} finally {
			searcher.close();
		}
		result.setDocuments(docs);
		result.setIndexid(index.getId());
		result.setQuery(query);
		result.setStartindex(start);
		result.setRequestCount(count);
		// Elapsed milliseconds as seconds text, e.g. 1234 ms gives "1.234".
		result.setSearchtime(Double.toString((System.currentTimeMillis() - begin) / 1000.0));

		// Logged only after the search succeeded and the searcher closed; save runs in its own
		// session.
		if (index.getReporting() != 0) {
			save(new Search(query, index.getId(), new Date()));
		}
		return result;
	}

	/**
	 * The figures of a report on an index's logged searches between two
	 * MM/dd/yyyy dates, end day included: for "reports.top10keywords" the ten
	 * most frequent keywords with their counts, else the number of searches.
	 */
	public static List getReport(String report, String indexid, String startdate, String enddate) throws Exception {
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
		Calendar end = Calendar.getInstance();
		end.setTime(formatter.parse(enddate));
		// Moving the end one day forward and comparing with < includes every time on the end day
		// itself.
		end.add(Calendar.DAY_OF_MONTH, 1);
		String where = " from Search as s where s.indexid = :indexid"
				+ " and s.datetimecreated >= :startdate and s.datetimecreated < :enddate";
		String[] names = {"indexid", "startdate", "enddate"};
		// A non-numeric indexid or a date not in MM/dd/yyyy form throws before any query runs.
		Object[] values = {Long.valueOf(indexid), formatter.parse(startdate), end.getTime()};
		if (report.equals("reports.top10keywords")) {
			// Ties in count are ordered by keyword, and max 10 keeps the first ten rows, each a
			// keyword and its count.
			return find("select s.keyword, count(s.id)" + where
					+ " group by s.keyword order by count(s.id) desc, s.keyword", names, values, 10);
		}
		// Any other report name gives this single row holding the number of searches in the range.
		return find("select count(s.id)" + where, names, values, 0);
	}

	/** Saves an object that is not a BaseBean */
	static void save(Object o) throws Exception {
		try {
			HibernateBase.getDAO().create(HibernateFactory.currentSession(), o);
		} finally {
			// Closed in finally, so the thread holds no session after the save, even a failed one.
			HibernateFactory.closeSession();
		}
	}

	/** Runs a query with named parameters; max 0 returns every row */
	static List find(String hql, String[] names, Object[] values, int max) throws Exception {
		try {
			Query q = HibernateFactory.currentSession().createQuery(hql);
			// names and values are parallel; values needs at least as many entries as names.
			for (int i = 0; i < names.length; i++) {
				q.setParameter(names[i], values[i]);
			}
			if (max > 0) q.setMaxResults(max);
			return q.list();
		} finally {
			HibernateFactory.closeSession();
		}
	}
}
