/*
 * Serializable bean for one fetched page: the owning index id, URL, title, body text, summary and
 * outgoing links, plus an id field for storage.
 */
package net.lannovia.karakoram;

import java.io.Serializable;
import java.util.Vector;

/**
 * @description A page of an indexed site: what the spider indexes and
 *              archives, and what a search lists
 */

@SuppressWarnings("serial")
public class HTMLDocument implements Serializable {

	private long id;
	private long indexid;
	private String url;
	private String title;
	private String body;
	private String summary;
	/**
	 * Has no setter; only the constructor fills it, and SpiderThread reads it for the links to
	 * follow.
	 */
	private Vector links;

	public HTMLDocument() {
	}

	/**
	 * Leaves id at 0; IndexDAO.searchIndex builds its hits with null body and links.
	 */
	public HTMLDocument(long indexid, String url, String title, String body, String summary, Vector links) {
		this.indexid = indexid;
		this.url = url;
		this.title = title;
		this.body = body;
		this.summary = summary;
		this.links = links;
	}

	public String getBody() {
		return body;
	}

	public long getId() {
		return id;
	}

	public long getIndexid() {
		return indexid;
	}

	public Vector getLinks() {
		return links;
	}

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIndexid(long indexid) {
		this.indexid = indexid;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
