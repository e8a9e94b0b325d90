/*
 * Fills the request with option lists for a reporting page and, when a validated form is
 * submitted, turns the chosen period into start and end date strings. The option lists are set on
 * every request, so the page can render both before and after a submission. A single Calendar set
 * to the current moment is shifted in place to derive relative ranges such as yesterday or last
 * month. The startdate, enddate and indexid attributes are set on every request, as empty strings
 * unless the submission validated, and control always goes to the "success" forward.
 */
package net.lannovia.karakoram.actions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.lannovia.karakoram.dao.IndexDAO;
import net.lannovia.karakoram.forms.ReportingForm;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.LabelValueBean;

public class ReportingAction extends Action {
	private static final Log log = LogFactory.getLog(ReportingAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// Each LabelValueBean pairs the shown label with the submitted value, and the values here
		// are the strings matched in the simple time period branches below.
		Collection col = new ArrayList();
		col.add(new LabelValueBean("today","today"));
		col.add(new LabelValueBean("yesterday","yesterday"));
		col.add(new LabelValueBean("last 7 days","last7days"));
		col.add(new LabelValueBean("this month","thismonth"));
		col.add(new LabelValueBean("last month","lastmonth"));
		col.add(new LabelValueBean("all time","alltime"));
		request.setAttribute("timeperiods",col);

		col = new ArrayList();
		// Month values are unpadded numbers as strings, and the explicit-date branch concatenates
		// them as they are.
		col.add(new LabelValueBean("Jan","1"));
		col.add(new LabelValueBean("Feb","2"));
		col.add(new LabelValueBean("Mar","3"));
		col.add(new LabelValueBean("Apr","4"));
		col.add(new LabelValueBean("May","5"));
		col.add(new LabelValueBean("Jun","6"));
		col.add(new LabelValueBean("Jul","7"));
		col.add(new LabelValueBean("Aug","8"));
		col.add(new LabelValueBean("Sep","9"));
		col.add(new LabelValueBean("Oct","10"));
		col.add(new LabelValueBean("Nov","11"));
		col.add(new LabelValueBean("Dec","12"));
		request.setAttribute("begin_month",col);

		col = new ArrayList();
		// Offers days 1 to 31. The same range is used for end_day.
		for (int i=1;i<=31;i++){
			col.add(new LabelValueBean("" + i,"" + i));
		}
		request.setAttribute("begin_day",col);

		col = new ArrayList();
		// Years run back from the current year for ten years, so past searches can be chosen. For
		// current year Y that is Y down to Y-9, for both the begin and end lists.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		int endyear = year - 10;
		for (int i=year;i>endyear;i--){
			col.add(new LabelValueBean("" + i,"" + i));
		}
		request.setAttribute("begin_year",col);

		col = new ArrayList();
		col.add(new LabelValueBean("Jan","1"));
		col.add(new LabelValueBean("Feb","2"));
		col.add(new LabelValueBean("Mar","3"));
		col.add(new LabelValueBean("Apr","4"));
		col.add(new LabelValueBean("May","5"));
		col.add(new LabelValueBean("Jun","6"));
		col.add(new LabelValueBean("Jul","7"));
		col.add(new LabelValueBean("Aug","8"));
		col.add(new LabelValueBean("Sep","9"));
		col.add(new LabelValueBean("Oct","10"));
		col.add(new LabelValueBean("Nov","11"));
		col.add(new LabelValueBean("Dec","12"));
		request.setAttribute("end_month",col);

		col = new ArrayList();
		for (int i=1;i<=31;i++){
			col.add(new LabelValueBean("" + i,"" + i));
		}
		request.setAttribute("end_day",col);

		col = new ArrayList();
		for (int i=year;i>endyear;i--){
			col.add(new LabelValueBean("" + i,"" + i));
		}
		request.setAttribute("end_year",col);

		col = new ArrayList();
		// Only the value of each entry is submitted, and the label is the text shown in the list.
		col.add(new LabelValueBean("# of Searches","reports.searches"));
		col.add(new LabelValueBean("Top 10 Searches","reports.top10keywords"));
		request.setAttribute("reports",col);
		request.setAttribute("indexes",IndexDAO.getIndexes());

		String indexid = "";
		String startdate = "";
		String enddate = "";

		// Only a request carrying a formsubmit parameter is validated; without it the three output
		// attributes keep their empty defaults.
		if (request.getParameter("formsubmit")!=null){
			ReportingForm f = (ReportingForm)form;
			ActionErrors errors = f.validate(mapping, request);
			// Errors are saved before the size check, so the page can show any messages; with at
			// least one error no dates are computed.
			saveErrors(request, errors);
			if (errors.size() == 0){
				indexid = f.getIndexid();
				// The "date" choice joins the explicit fields as month/day/year with no zero
				// padding, so month 3, day 7 gives "3/7/" plus the year, while the other branches
				// produce padded MM/dd/yyyy text such as "03/07/" plus the year.
				if (f.getTimeperiod().equals("date")){
					startdate = f.getTimeperiod_begin_month() + "/" + f.getTimeperiod_begin_day() + "/" + f.getTimeperiod_begin_year();
					enddate = f.getTimeperiod_end_month() + "/" + f.getTimeperiod_end_day() + "/" + f.getTimeperiod_end_year();
				}
				else{
					// Every branch below moves this one Calendar in place, so where a format call
					// sits relative to an add or set call decides which date it captures.
					Calendar cal = Calendar.getInstance();
					SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
					if (f.getTimeperiod_simpletimeperiod().equals("today")){
						startdate = formatter.format(cal.getTime());
						enddate = formatter.format(cal.getTime());
					}
					else if (f.getTimeperiod_simpletimeperiod().equals("yesterday")){
						cal.add(Calendar.DAY_OF_MONTH,-1);
						startdate = formatter.format(cal.getTime());
						enddate = formatter.format(cal.getTime());
					}

					else if (f.getTimeperiod_simpletimeperiod().equals("last7days")){
						// The end is formatted before stepping back seven days; if today is day
						// 10, the start is day 3 and the inclusive range covers eight days.
						enddate = formatter.format(cal.getTime());
						cal.add(Calendar.DAY_OF_MONTH,-7);
						startdate = formatter.format(cal.getTime());
					}
					else if (f.getTimeperiod_simpletimeperiod().equals("lastweek")){
						//Do nothing for now
					}
					else if (f.getTimeperiod_simpletimeperiod().equals("lastbusinessweek")){
						//Do nothing for now
					}
					else if (f.getTimeperiod_simpletimeperiod().equals("thismonth")){
						enddate = formatter.format(cal.getTime());
						// Start is day 1 of the current month and end is today.
						cal.set(Calendar.DAY_OF_MONTH,1);
						startdate = formatter.format(cal.getTime());
					}
					else if (f.getTimeperiod_simpletimeperiod().equals("lastmonth")){
						// Stepping back a month before setting day 1 makes the start the first of
						// the previous month; getActualMaximum then gives that month's length,
						// such as 30 for April, so the end is its last day.
						cal.add(Calendar.MONTH,-1);
						cal.set(Calendar.DAY_OF_MONTH,1);
						startdate = formatter.format(cal.getTime());
						cal.set(Calendar.DAY_OF_MONTH,cal.getActualMaximum( Calendar.DAY_OF_MONTH ));
						enddate = formatter.format(cal.getTime());
					}
					else{
						// Every value not matched above, "alltime" included, lands here; only the
						// year changes, so the range runs from today's month and day in 1900 to
						// the same month and day in 2038.
						cal.set(Calendar.YEAR,1900);
						startdate = formatter.format(cal.getTime());
						cal.set(Calendar.YEAR,2038);
						enddate = formatter.format(cal.getTime());
					}
				}
			}
		}

		// These are set even when nothing was submitted, leaving empty strings for the page to
		// test.
		request.setAttribute("startdate",startdate);
		request.setAttribute("enddate",enddate);
		request.setAttribute("indexid",indexid);
		return mapping.findForward("success");
	}
}
