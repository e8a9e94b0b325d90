/*
 * Runs the spider end to end against a small site served over HTTP from a local folder. The test
 * registers an index for that host through the add action, starts spidering through the index
 * master action, polls until the index records a size, then checks the page count, a Lucene search
 * over the index folder and an archived page's title. A second spider pass must not multiply the
 * archived pages. A separate test checks that the Indexer constructor throws IOException when its
 * folder would lie below a plain file.
 */
package net.lannovia.karakoram.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import net.lannovia.everest.dao.HibernateFactory;
import net.lannovia.karakoram.Index;
import net.lannovia.karakoram.Indexer;
import net.lannovia.karakoram.WebTestCase;
import net.lannovia.karakoram.dao.HTMLDocumentDAO;
import net.lannovia.karakoram.dao.IndexDAO;
import net.sf.hibernate.Hibernate;

import org.apache.lucene.analysis.SimpleAnalyzer;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.IndexSearcher;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import com.sun.net.httpserver.HttpServer;

public class SpiderTest extends WebTestCase {

	/** Serves the stand-in site of stubs/ at /site/ on a free port */
	private static HttpServer serveSite() throws Exception {
		// Port 0 lets the system choose a free port; the test builds the host string from the port
		// actually bound.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/site/", exchange -> {
			// The part of the request path after /site/ names the file, resolved against the
			// working directory.
			File file = new File("../stubs/site", exchange.getRequestURI().getPath().substring("/site/".length()));
			byte[] body = file.exists() ? Files.readAllBytes(file.toPath()) : "<html><title>Not found</title></html>".getBytes();
			// Only .html files get text/html; anything else is sent as text/plain, which keeps the
			// text file out of the index.
			exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".html") ? "text/html" : "text/plain");
			// A missing file answers 404 with a small HTML body, which is how the broken link is
			// served.
			exchange.sendResponseHeaders(file.exists() ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	@Test
	public void spiderIndexesAndArchivesTheSite() throws Exception {
		HttpServer server = serveSite();
		String host = "localhost:" + server.getAddress().getPort();
		String folder = Files.createTempDirectory("spider").toString();
		login(ADMIN, "karakoram");
		run("POST", "/indexadd", "label", "site", "host", host, "path", "/site/index.html", "indexpath", folder);
		Index index = (Index) IndexDAO.getIndexes(host).get(0);
		Long id = new Long(index.getId());

		MockHttpServletRequest spider = request("POST", "/indexmaster", "method", "spider", "id", id.toString());
		assertEquals("/admin/indexes", run(spider));
		assertEquals("messages.index.spider.success", messages(spider));
		// The action returns before spidering finishes, so the test polls every 100 ms, at most
		// 300 times or about 30 seconds, until a nonzero size appears.
		for (int i = 0; i < 300 && IndexDAO.getIndex(id).getSize() == 0; i++) {
			Thread.sleep(100);
		}
		// the start page and its eleven pages; the broken link, the text file and the other hosts are left out
		assertEquals(12, IndexDAO.getIndex(id).getSize());
		IndexSearcher searcher = new IndexSearcher(folder);
		// The query runs on the body field with SimpleAnalyzer; four of the indexed pages contain
		// baltoro.
		assertEquals(4, searcher.search(QueryParser.parse("baltoro", "body", new SimpleAnalyzer())).length());
		searcher.close();
		assertEquals("K2", HTMLDocumentDAO.retrieveArchivedDocument("http://" + host + "/site/k2.html", index.getId()).getTitle());

		// a new run keeps one archived copy a page
		new SpiderThread(IndexDAO.getIndex(id)).run();
		// The second pass ran on this thread by calling run directly, so it has finished here, and
		// twelve HTMLDocument rows, one per page, must remain for the index.
		assertEquals(new Integer(12), HibernateFactory.currentSession()
				.find("select count(d.id) from HTMLDocument d where d.indexid = ?", id, Hibernate.LONG).get(0));
		HibernateFactory.closeSession();
		server.stop(0);
		run("POST", "/indexmaster", "method", "delete", "id", id.toString());
	}

	@Test
	public void anIndexFolderThatCannotBeMadeFailsTheIndexer() throws Exception {
		File file = File.createTempFile("spider", ".txt");
		try {
			// The path lies below a regular file, so the folder can never be created and the
			// constructor must throw IOException.
			new Indexer(new File(file, "index").getPath(), true);
			fail("an index was opened below a file");
		} catch (IOException e) {
			// the spider logs it and keeps the index's last size
		}
		file.delete();
	}
}
