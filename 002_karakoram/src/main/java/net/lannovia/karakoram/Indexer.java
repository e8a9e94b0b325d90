/*
 * Wraps a Lucene IndexWriter to turn HTMLDocument pages into index entries. The constructor opens
 * the writer on the given directory, each indexDocument call adds one page, and commitWriter
 * closes the writer, so it belongs after the last page is added.
 */
package net.lannovia.karakoram;

import java.io.IOException;

import org.apache.lucene.analysis.SimpleAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;

/** 
 * 
 * @description General indexing utility
 * 
 */

public class Indexer {

	private SimpleAnalyzer analyzer = new SimpleAnalyzer();
	private boolean createFlag = true;
	private String indexDir;
	private IndexWriter writer = null;

	public Indexer(String index, boolean create) throws IOException {
		this.indexDir = index;
		this.createFlag = create;
		try {
			writer = new IndexWriter(indexDir, analyzer, createFlag);
		} catch (IOException io) {
			System.out.println("Error creating IndexWriter: " + io.toString());
			throw io;
		}
	}

	public void indexDocument(HTMLDocument ud) throws IOException {
		if (ud != null) {
			Document doc = new Document();
			// url is kept whole as one term for exact lookup, title is tokenized and stored, body
			// is tokenized but not stored, and summary is stored for display only.
			doc.add(Field.Keyword("url", ud.getUrl()));
			doc.add(Field.Text("title", ud.getTitle()));
			doc.add(Field.UnStored("body", ud.getBody()));
			doc.add(Field.UnIndexed("summary", ud.getSummary()));
			//get document size in kb
			int i = ud.getBody().getBytes().length / 1024;
			// Size is whole kilobytes by integer division of the body's bytes in the platform
			// default charset, so a 2047-byte body stores "1" and anything under 1024 bytes stores
			// "0".
			doc.add(Field.UnIndexed("size", Integer.toString(i)));
			try {
				this.writer.addDocument(doc);
			} catch (IOException e) {
				System.out.println("Error adding lucene document to the writer: " + e.toString());
				throw e;
			}
		} else {
			System.out.println("ud is apparently null....");
		}
	}

	public void commitWriter() throws IOException {
		try {
			writer.close();
		} catch (IOException io) {
			System.out.println(io.toString());
			throw io;
		}
	}
}
