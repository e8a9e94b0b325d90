package net.lannovia.everest;

import java.util.Date;

public interface BaseBeanInterface {

	/**
	 * @return Returns the active.
	 */
	public abstract int getActive();
	/**
	 * @return Returns the archive.
	 */
	public abstract int getArchive();
	/**
	 * @return Returns the createdby.
	 */
	public abstract String getCreatedby();
	/**
	 * @return Returns the datetimecreated.
	 */
	public abstract Date getDatetimecreated();
	/**
	 * @return Returns the datetimemodified.
	 */
	public abstract Date getDatetimemodified();
	/**
	 * @return Returns the id.
	 */
	public abstract long getId();
	/**
	 * @return Returns the label.
	 */
	public abstract String getLabel();
	/**
	 * @return Returns the modifiedby.
	 */
	public abstract String getModifiedby();
	/**
	 * @param active The active to set.
	 */
	public abstract void setActive(int active);
	/**
	 * @param archive The archive to set.
	 */
	public abstract void setArchive(int archive);
	/**
	 * @param createdby The createdby to set.
	 */
	public abstract void setCreatedby(String createdby);
	/**
	 * @param datetimecreated The datetimecreated to set.
	 */
	public abstract void setDatetimecreated(Date datetimecreated);
	/**
	 * @param datetimemodified The datetimemodified to set.
	 */
	public abstract void setDatetimemodified(Date datetimemodified);
	/**
	 * @param id The id to set.
	 */
	public abstract void setId(long id);
	/**
	 * @param label The label to set.
	 */
	public abstract void setLabel(String label);
	/**
	 * @param modifiedby The modifiedby to set.
	 */
	public abstract void setModifiedby(String modifiedby);
}
