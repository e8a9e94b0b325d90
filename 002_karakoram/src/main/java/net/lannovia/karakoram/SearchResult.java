/*
 * Plain holder for one page of search output: the query, the id of the index searched, the search
 * time as text, the start index, the matching documents and two counts.
 */
package net.lannovia.karakoram;

import java.util.Collection;

/** 
 * 
 * @description Holds the results of a search
 * 
 */

public class SearchResult {

	private long indexid;
	private String query;
	private String searchtime;
	private int startindex;
	/**
	 * An untyped Collection, so readers cast its elements themselves.
	 */
	private Collection documents;
	/**
	 * Set separately from documents; nothing here ties it to documents.size().
	 */
	private int length;
	
	private int requestCount;

	public Collection getDocuments() {
		return documents;
	}
	
	public int getLength() {
		return length;
	}
	
	public void setDocuments(Collection docs) {
		this.documents = docs;
	}
	
	public void setLength(int i) {
		this.length = i;
	}
	
	public long getIndexid() {
		return indexid;
	}

	public String getQuery() {
		return query;
	}

	public String getSearchtime() {
		return searchtime;
	}

	public int getStartindex() {
		return startindex;
	}

	public void setIndexid(long indexid) {
		this.indexid = indexid;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public void setSearchtime(String searchtime) {
		this.searchtime = searchtime;
	}

	public void setStartindex(int startindex) {
		this.startindex = startindex;
	}

	public int getRequestCount() {
		return requestCount;
	}

	public void setRequestCount(int requestCount) {
		this.requestCount = requestCount;
	}

}
