/*
 * Runs a breadth-first crawl of one index's site on its own thread; spider starts the thread and
 * returns at once. run clears the index's archived pages, then takes paths from a FIFO queue,
 * fetches each page, adds it to the Lucene Indexer and the archive, and queues each new same-host
 * http link. The writer is committed whether or not the crawl fails, but the size and date are
 * saved only when the whole crawl finishes.
 */
package net.lannovia.karakoram.spider;

import java.net.URL;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import net.lannovia.karakoram.HTMLDocument;
import net.lannovia.karakoram.Index;
import net.lannovia.karakoram.Indexer;
import net.lannovia.karakoram.dao.HTMLDocumentDAO;
import net.lannovia.karakoram.dao.IndexDAO;
import net.lannovia.karakoram.utils.HTMLUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @description Crawls an index's site from http://host + path in a thread of
 *              its own, following the links on the same host, into a new
 *              Lucene index and the archive
 */
public class SpiderThread extends Thread {

	private static final Log log = LogFactory.getLog(SpiderThread.class);
	private Index index;

	public SpiderThread(Index index) {
		this.index = index;
	}

	public static void spider(Index index) {
		new SpiderThread(index).start();
	}

	public void run() {
		String host = index.getHost();
		LinkedList queue = new LinkedList();
		// Paths already queued, so each is fetched at most once; URL.getFile keeps the query but
		// drops the #fragment, so /a#top and /a count as one.
		Set seen = new HashSet();
		queue.add(index.getPath());
		seen.add(index.getPath());
		int size = 0;
		try {
			Indexer indexer = new Indexer(index.getIndexpath(), true);
			try {
				HTMLDocumentDAO.deleteArchivedDocuments(index.getId());
				while (!queue.isEmpty()) {
					String path = (String) queue.removeFirst();
					HTMLDocument doc;
					try {
						// A page that cannot be fetched is logged and skipped, and is not counted
						// in size.
						doc = HTMLUtils.retrievePage(index, host, path);
					} catch (Exception e) {
						log.info("Skipped http://" + host + path + ": " + e.getMessage());
						continue;
					}
					indexer.indexDocument(doc);
					HTMLDocumentDAO.archiveDocument(doc);
					size++;
					for (Iterator it = doc.getLinks().iterator(); it.hasNext();) {
						try {
							// Relative links resolve against the page URL; a malformed link is
							// logged and skipped without stopping the page.
							URL link = new URL(new URL(doc.getUrl()), (String) it.next());
							String file = link.getFile();
							// The authority includes any port, so a link to host:8080 matches only
							// an index host that also names that port.
							if (link.getProtocol().equals("http") && link.getAuthority().equalsIgnoreCase(host) && seen.add(file)) {
								queue.add(file);
							}
						} catch (Exception e) {
							log.info("Skipped a link of " + doc.getUrl() + ": " + e.getMessage());
						}
					}
				}
			} finally {
				indexer.commitWriter();
			}
			index.setSize(size);
			index.setDatetimemodified(new Date());
			IndexDAO.updateIndex(index);
		} catch (Exception e) {
			// the index keeps the size and date of its last complete run
			log.error("Spidering of http://" + host + index.getPath() + " failed", e);
		}
	}
}
