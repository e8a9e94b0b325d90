/*
 * Tests the reporting action and IndexDAO's report queries. The first test checks that a valid
 * submission puts the index id and a start and end date of today on the request, plus the lists
 * behind the date pickers, and that an empty index and time period give both required errors and
 * an empty start date. The second test saves searches under a nanoTime-based index id, so no other
 * data can match, and checks the count and top-ten reports over one and two periods.
 */
package net.lannovia.karakoram.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import net.lannovia.karakoram.Search;
import net.lannovia.karakoram.WebTestCase;

import org.apache.struts.util.LabelValueBean;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class ReportingTest extends WebTestCase {

	private static final String PAGE = "/WEB-INF/pages/reporting.jsp";
	/**
	 * The same MM/dd/yyyy pattern serves for the dates the action puts on the request and for the
	 * dates passed to getReport.
	 */
	private static final SimpleDateFormat FORMAT = new SimpleDateFormat("MM/dd/yyyy");

	@Test
	public void validSubmissionGivesThePeriodAndInvalidOneItsErrors() throws Exception {
		login(ADMIN, "karakoram");
		MockHttpServletRequest valid = request("POST", "/reporting", "formsubmit", "1", "indexid", "7", "report", "reports.searches",
				"timeperiod", "simpletimeperiod", "timeperiod_simpletimeperiod", "today");
		assertEquals(PAGE, run(valid));
		String today = FORMAT.format(new Date());
		assertEquals("7 " + today + " " + today, valid.getAttribute("indexid") + " " + valid.getAttribute("startdate") + " " + valid.getAttribute("enddate"));
		// The day picker lists 31 entries whatever the current month.
		assertEquals(31, ((Collection) valid.getAttribute("end_day")).size());
		String lastYear = Integer.toString(Calendar.getInstance().get(Calendar.YEAR) - 1);
		// Last year must be offered as a start year, as a label/value pair holding the same string
		// twice.
		assertTrue(((Collection) valid.getAttribute("begin_year")).contains(new LabelValueBean(lastYear, lastYear)));

		MockHttpServletRequest invalid = request("POST", "/reporting", "formsubmit", "1", "indexid", "", "report", "reports.searches", "timeperiod", "");
		assertEquals(PAGE, run(invalid));
		assertEquals("errors.required=Index errors.required=Time period", messages(invalid));
		assertEquals("", invalid.getAttribute("startdate"));
	}

	@Test
	public void reportsCountTheSearchesOfTheIndexInThePeriod() throws Exception {
		long indexid = System.nanoTime();
		Date now = new Date();
		// Forty days back is 40 * 24 * 60 * 60 * 1000 = 3,456,000,000 ms, beyond int range, hence
		// the long literal 40L.
		Date before = new Date(now.getTime() - 40L * 24 * 60 * 60 * 1000);
		String[] keywords = {"k2", "k2", "k2", "nanga", "nanga", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j"};
		for (int i = 0; i < keywords.length; i++) {
			IndexDAO.save(new Search(keywords[i], indexid, now));
		}
		IndexDAO.save(new Search("k2", indexid, before));
		IndexDAO.save(new Search("k2", indexid + 1, now));

		String id = Long.toString(indexid);
		String today = FORMAT.format(now);
		// Today's window counts the 15 searches saved with now; the one 40 days back and the one
		// under indexid + 1 fall outside, so widening the start to the earlier date gives 16.
		assertEquals(new Integer(15), IndexDAO.getReport("reports.searches", id, today, today).get(0));
		assertEquals(new Integer(16), IndexDAO.getReport("reports.searches", id, FORMAT.format(before), today).get(0));
		List top = IndexDAO.getReport("reports.top10keywords", id, today, today);
		// The 15 searches hold twelve distinct keywords but the report keeps ten rows, each an
		// array of keyword and count, highest first: k2 with 3, then nanga with 2.
		assertEquals(10, top.size());
		assertEquals("k2 3", ((Object[]) top.get(0))[0] + " " + ((Object[]) top.get(0))[1]);
		assertEquals("nanga 2", ((Object[]) top.get(1))[0] + " " + ((Object[]) top.get(1))[1]);
	}
}
