/*
 * Struts form for choosing a report: the index, the report name and a period given either as six
 * separate date fields or as one simple period value. validate requires index and report, then
 * checks the period according to timeperiod and files every period problem under the timeperiod
 * property. All fields are strings, so numbers and dates are checked here for presence only, not
 * parsed.
 */
package net.lannovia.karakoram.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/** The index, period ("date" for the explicit dates, else the simple period) and report chosen */
@SuppressWarnings("serial")
public class ReportingForm extends ActionForm {

	/**
	 * Kept as text; IndexDAO.getReport parses it with Long.valueOf.
	 */
	private String indexid;
	private String report;
	/**
	 * "date" selects the six begin and end fields; any other non-blank value selects
	 * timeperiod_simpletimeperiod.
	 */
	private String timeperiod;
	private String timeperiod_simpletimeperiod;
	/**
	 * Month, day and year of the first day, each a separate text field.
	 */
	private String timeperiod_begin_month;
	private String timeperiod_begin_day;
	private String timeperiod_begin_year;
	/**
	 * Parts of the last day; IndexDAO.getReport counts searches through the whole of it.
	 */
	private String timeperiod_end_month;
	private String timeperiod_end_day;
	private String timeperiod_end_year;

	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = new ActionErrors();
		// Index and report errors are added before the period checks, so several errors can come
		// back together.
		if (GenericValidator.isBlankOrNull(indexid)) errors.add("indexid", new ActionError("errors.required", "Index"));
		if (GenericValidator.isBlankOrNull(report)) errors.add("report", new ActionError("errors.required", "Report"));
		if (GenericValidator.isBlankOrNull(timeperiod)) {
			errors.add("timeperiod", new ActionError("errors.required", "Time period"));
		} else if (timeperiod.equals("date")) {
			// Any one blank date part adds a single Dates error, not one per field; a month of 02
			// with day 30 still passes, since no value is parsed.
			if (GenericValidator.isBlankOrNull(timeperiod_begin_month) || GenericValidator.isBlankOrNull(timeperiod_begin_day)
					|| GenericValidator.isBlankOrNull(timeperiod_begin_year) || GenericValidator.isBlankOrNull(timeperiod_end_month)
					|| GenericValidator.isBlankOrNull(timeperiod_end_day) || GenericValidator.isBlankOrNull(timeperiod_end_year)) {
				errors.add("timeperiod", new ActionError("errors.required", "Dates"));
			}
		} else if (GenericValidator.isBlankOrNull(timeperiod_simpletimeperiod)) {
			errors.add("timeperiod", new ActionError("errors.required", "Time period"));
		}
		return errors;
	}

	public String getIndexid() {
		return indexid;
	}

	public String getReport() {
		return report;
	}

	public String getTimeperiod() {
		return timeperiod;
	}

	public String getTimeperiod_simpletimeperiod() {
		return timeperiod_simpletimeperiod;
	}

	public String getTimeperiod_begin_month() {
		return timeperiod_begin_month;
	}

	public String getTimeperiod_begin_day() {
		return timeperiod_begin_day;
	}

	public String getTimeperiod_begin_year() {
		return timeperiod_begin_year;
	}

	public String getTimeperiod_end_month() {
		return timeperiod_end_month;
	}

	public String getTimeperiod_end_day() {
		return timeperiod_end_day;
	}

	public String getTimeperiod_end_year() {
		return timeperiod_end_year;
	}

	public void setIndexid(String indexid) {
		this.indexid = indexid;
	}

	public void setReport(String report) {
		this.report = report;
	}

	public void setTimeperiod(String timeperiod) {
		this.timeperiod = timeperiod;
	}

	public void setTimeperiod_simpletimeperiod(String timeperiod_simpletimeperiod) {
		this.timeperiod_simpletimeperiod = timeperiod_simpletimeperiod;
	}

	public void setTimeperiod_begin_month(String timeperiod_begin_month) {
		this.timeperiod_begin_month = timeperiod_begin_month;
	}

	public void setTimeperiod_begin_day(String timeperiod_begin_day) {
		this.timeperiod_begin_day = timeperiod_begin_day;
	}

	public void setTimeperiod_begin_year(String timeperiod_begin_year) {
		this.timeperiod_begin_year = timeperiod_begin_year;
	}

	public void setTimeperiod_end_month(String timeperiod_end_month) {
		this.timeperiod_end_month = timeperiod_end_month;
	}

	public void setTimeperiod_end_day(String timeperiod_end_day) {
		this.timeperiod_end_day = timeperiod_end_day;
	}

	public void setTimeperiod_end_year(String timeperiod_end_year) {
		this.timeperiod_end_year = timeperiod_end_year;
	}
}
