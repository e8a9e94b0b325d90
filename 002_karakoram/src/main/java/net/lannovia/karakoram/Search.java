/*
 * Serializable record of one search: the keyword, the id of the index it ran against and when it
 * was made. The three-argument constructor leaves id at 0, so a stored id comes only from a later
 * setId call.
 */
package net.lannovia.karakoram;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("serial")
public class Search implements Serializable {

	private Date datetimecreated;
	private long id;
	private long indexid;
	private String keyword;

	public Search() {
	}

	public Search(String keyword, long indexid, Date datetimecreated) {
		this.keyword = keyword;
		this.indexid = indexid;
		this.datetimecreated = datetimecreated;
	}

	public Date getDatetimecreated() {
		return datetimecreated;
	}

	public long getId() {
		return id;
	}
	public long getIndexid() {
		return indexid;
	}

	public String getKeyword() {
		return keyword;
	}
	
	public void setDatetimecreated(Date datetimecreated) {
		this.datetimecreated = datetimecreated;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIndexid(long indexid) {
		this.indexid = indexid;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
