/*
 * Serializable bean holding the bookkeeping fields shared by stored records: a numeric id, a
 * label, active and archive flags kept as ints, who created and last modified the record, and
 * when. Index extends it, and the index actions fill the two timestamps with the current time
 * before handing the bean to IndexDAO.
 */
package net.lannovia.karakoram;

import java.io.Serializable;
import java.util.Date;

import net.lannovia.everest.BaseBeanInterface;

@SuppressWarnings("serial")
public class BaseBean implements Serializable, BaseBeanInterface {
	
	private int active;
	private int archive;
	private String createdby;
	/**
	 * The setters store the given Date reference itself, so a caller that later changes that Date
	 * also changes this bean's value.
	 */
	private Date datetimecreated;
	private Date datetimemodified;
	private long id;
	private String label;
	private String modifiedby;

	public int getActive() {
		return active;
	}

	public int getArchive() {
		return archive;
	}

	public String getCreatedby() {
		return createdby;
	}

	public Date getDatetimecreated() {
		return datetimecreated;
	}

	public Date getDatetimemodified() {
		return datetimemodified;
	}

	public long getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public String getModifiedby() {
		return modifiedby;
	}

	public void setActive(int active) {
		this.active = active;
	}

	public void setArchive(int archive) {
		this.archive = archive;
	}

	public void setCreatedby(String createdby) {
		this.createdby = createdby;
	}

	public void setDatetimecreated(Date datetimecreated) {
		this.datetimecreated = datetimecreated;
	}

	public void setDatetimemodified(Date datetimemodified) {
		this.datetimemodified = datetimemodified;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setModifiedby(String modifiedby) {
		this.modifiedby = modifiedby;
	}

}
