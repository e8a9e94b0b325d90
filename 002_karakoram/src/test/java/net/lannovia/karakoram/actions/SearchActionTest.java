/*
 * Tests search, paging, search logging and the cached view through the /search action. buildIndex
 * stores an Index with a fresh temporary folder, writes twelve small pages into its Lucene index
 * and the archive, and records it so the @After method deletes every index a test built. search
 * sends a GET and returns the SearchResult handed to the page, and searches reads today's count of
 * logged searches through IndexDAO.getReport.
 */
package net.lannovia.karakoram.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.lannovia.karakoram.HTMLDocument;
import net.lannovia.karakoram.Index;
import net.lannovia.karakoram.Indexer;
import net.lannovia.karakoram.SearchResult;
import net.lannovia.karakoram.WebTestCase;
import net.lannovia.karakoram.dao.HTMLDocumentDAO;
import net.lannovia.karakoram.dao.IndexDAO;
import net.lannovia.karakoram.utils.HTMLUtils;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class SearchActionTest extends WebTestCase {

	private static final String PAGE = "/WEB-INF/pages/search.jsp";
	/**
	 * Indexes built in this test, removed by deleteIndexes after it.
	 */
	private List built = new ArrayList();

	@After
	public void deleteIndexes() throws Exception {
		for (Iterator it = built.iterator(); it.hasNext();) {
			Index index = (Index) it.next();
			IndexDAO.deleteIndex(new Long(index.getId()), index);
		}
	}

	/** An index of twelve pages that all hold "peak", and one that holds "summit" */
	private Index buildIndex(int reporting) throws Exception {
		Index index = new Index();
		index.setLabel("search");
		index.setHost("example.org");
		index.setPath("/");
		index.setIndexpath(Files.createTempDirectory("search").toString());
		index.setReporting(reporting);
		IndexDAO.createIndex(index);
		built.add(index);
		Indexer indexer = new Indexer(index.getIndexpath(), true);
		// Pages 0 to 11 all contain peak; only page 3 also contains summit.
		for (int i = 0; i < 12; i++) {
			HTMLDocument doc = HTMLUtils.getHTMLDocFromString(index.getId(), "example.org", "/" + i + ".html",
					"<html><head><title>Page " + i + "</title></head><body><p>A peak" + (i == 3 ? " and its summit." : ".") + "</p></body></html>");
			indexer.indexDocument(doc);
			HTMLDocumentDAO.archiveDocument(doc);
		}
		indexer.commitWriter();
		return index;
	}

	private SearchResult search(Index index, String query, String start) throws Exception {
		MockHttpServletRequest search = request("GET", "/search", "indexid", Long.toString(index.getId()), "query", query, "start", start);
		assertEquals(PAGE, run(search));
		return (SearchResult) search.getAttribute("result");
	}

	private String searches(Index index) throws Exception {
		// The same day as start and end covers all of today, since getReport moves the end a day
		// forward.
		String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
		// reports.searches is not the top-ten key, so the single row is the count.
		return IndexDAO.getReport("reports.searches", Long.toString(index.getId()), today, today).get(0).toString();
	}

	@Test
	public void searchPagesThroughTheHitsAndLogsTheSearch() throws Exception {
		login(ADMIN, "karakoram");
		Index index = buildIndex(1);
		SearchResult first = search(index, "peak", "0");
		assertEquals(12, first.getLength());
		// 12 hits in all, but the action returns ten documents per page.
		assertEquals(10, first.getDocuments().size());
		SearchResult second = search(index, "peak", "10");
		// From start 10 only hits 10 and 11 remain.
		assertEquals(2, second.getDocuments().size());
		assertEquals(10, second.getStartindex());
		// A non-numeric start still returns the summit hit.
		HTMLDocument hit = (HTMLDocument) search(index, "summit", "x").getDocuments().iterator().next();
		assertEquals("Page 3 http://example.org/3.html", hit.getTitle() + " " + hit.getUrl());
		// Two peak searches and one summit search were logged.
		assertEquals("3", searches(index));

		// no search is logged on an index without reporting
		Index quiet = buildIndex(0);
		search(quiet, "peak", "0");
		assertEquals("0", searches(quiet));
	}

	@Test
	public void emptyQueryOrNoIndexReturnsToTheForm() throws Exception {
		login(ADMIN, "karakoram");
		MockHttpServletRequest empty = request("GET", "/search", "indexid", "1", "query", "");
		assertEquals(PAGE, run(empty));
		assertNull(empty.getAttribute("result"));
		MockHttpServletRequest noIndex = request("GET", "/search", "indexid", "", "query", "peak");
		assertEquals(PAGE, run(noIndex));
		// Only the index error is expected, since the query is set.
		assertEquals("errors.required=Index", messages(noIndex));
	}

	@Test
	public void cachedShowsTheArchivedCopy() throws Exception {
		login(ADMIN, "karakoram");
		Index index = buildIndex(0);
		// A url and no query makes /search show the archived copy instead of searching.
		MockHttpServletRequest cached = request("GET", "/search", "indexid", Long.toString(index.getId()), "url", "http://example.org/3.html");
		assertEquals("/WEB-INF/pages/cached.jsp", run(cached));
		assertEquals("Page 3", ((HTMLDocument) cached.getAttribute("document")).getTitle());
		assertEquals("search", ((Index) cached.getAttribute("index")).getLabel());
	}
}
