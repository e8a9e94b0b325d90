package net.lannovia.everest;

import java.io.Serializable;
import java.util.Date;

public class BaseBeanImpl implements Serializable, BaseBeanInterface {

	private long id; 
	private Date datetimecreated, datetimemodified; 
	private String label, createdby, modifiedby;  
	private int active, archive;

	/**
	 * @return Returns the active.
	 */
	public int getActive() {
		return active;
	}
	/**
	 * @return Returns the archive.
	 */
	public int getArchive() {
		return archive;
	}
	/**
	 * @return Returns the createdby.
	 */
	public String getCreatedby() {
		return createdby;
	}
	/**
	 * @return Returns the datetimecreated.
	 */
	public Date getDatetimecreated() {
		return datetimecreated;
	}
	/**
	 * @return Returns the datetimemodified.
	 */
	public Date getDatetimemodified() {
		return datetimemodified;
	}
	/**
	 * @return Returns the id.
	 */
	public long getId() {
		return id;
	}
	/**
	 * @return Returns the label.
	 */
	public String getLabel() {
		return label;
	}
	/**
	 * @return Returns the modifiedby.
	 */
	public String getModifiedby() {
		return modifiedby;
	}
	/**
	 * @param active The active to set.
	 */
	public void setActive(int active) {
		this.active = active;
	}
	/**
	 * @param archive The archive to set.
	 */
	public void setArchive(int archive) {
		this.archive = archive;
	}
	/**
	 * @param createdby The createdby to set.
	 */
	public void setCreatedby(String createdby) {
		this.createdby = createdby;
	}
	/**
	 * @param datetimecreated The datetimecreated to set.
	 */
	public void setDatetimecreated(Date datetimecreated) {
		this.datetimecreated = datetimecreated;
	}
	/**
	 * @param datetimemodified The datetimemodified to set.
	 */
	public void setDatetimemodified(Date datetimemodified) {
		this.datetimemodified = datetimemodified;
	}
	/**
	 * @param id The id to set.
	 */
	public void setId(long id) {
		this.id = id;
	}
	/**
	 * @param label The label to set.
	 */
	public void setLabel(String label) {
		this.label = label;
	}
	/**
	 * @param modifiedby The modifiedby to set.
	 */
	public void setModifiedby(String modifiedby) {
		this.modifiedby = modifiedby;
	}
}
