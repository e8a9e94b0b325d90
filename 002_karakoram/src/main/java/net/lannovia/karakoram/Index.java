/*
 * Index record that adds a host, a filesystem index path, a path, a reporting flag and a size to
 * the BaseBean fields. The index actions fill it from the form with BeanUtils.copyProperties,
 * which pairs properties by name, so these accessor names must stay in step with the form's.
 */
package net.lannovia.karakoram;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Index extends BaseBean implements Serializable {
	
	private String host;
	private String indexpath;
	private String path;
	private int reporting;
	private int size;
	
	public String getHost() {
		return host;
	}
	
	public String getIndexpath() {
		return indexpath;
	}
	
	public String getPath() {
		return path;
	}
	
	public int getReporting() {
		return reporting;
	}
	
	public int getSize() {
		return size;
	}
	
	public void setHost(String host) {
		this.host = host;
	}
	
	public void setIndexpath(String indexpath) {
		this.indexpath = indexpath;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public void setReporting(int reporting) {
		this.reporting = reporting;
	}
	
	public void setSize(int size) {
		this.size = size;
	}
}
