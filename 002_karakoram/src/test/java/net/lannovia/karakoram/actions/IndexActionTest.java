/*
 * Drives the index add, list, edit and delete actions through WebTestCase as the admin user,
 * checking forwards, message keys and the stored Index rows. Each test logs in and makes a fresh
 * temporary folder, whose nonexistent child serves as an invalid index path.
 */
package net.lannovia.karakoram.actions;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.List;

import net.lannovia.karakoram.Index;
import net.lannovia.karakoram.WebTestCase;
import net.lannovia.karakoram.dao.IndexDAO;
import net.lannovia.karakoram.forms.IndexForm;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class IndexActionTest extends WebTestCase {

	private static final String FORM = "/WEB-INF/pages/indexform.jsp";
	/**
	 * Unique per instance, so hosts left by earlier runs never match the list filter.
	 */
	private String host = "host" + System.nanoTime();
	private String folder;

	@Before
	public void logIn() throws Exception {
		login(ADMIN, "karakoram");
		folder = Files.createTempDirectory("index").toString();
	}

	private MockHttpServletRequest add(String host, String indexpath) {
		return request("POST", "/indexadd", "label", host, "host", host, "path", "/", "indexpath", indexpath);
	}

	@Test
	public void addListByHostEditAndDelete() throws Exception {
		// A folder that does not exist sends the add back to the form with exactly one error.
		MockHttpServletRequest missing = add(host, folder + "/missing");
		assertEquals(FORM, run(missing));
		assertEquals("errors.index.indexpath.invalid", messages(missing));

		assertEquals("/admin/indexes", run(add(host, folder)));
		// Same folder reused for a second index under host+"b", which the host filter below must
		// leave out.
		MockHttpServletRequest second = add(host + "b", folder);
		run(second);
		assertEquals("messages.index.create.success", messages(second));
		MockHttpServletRequest byHost = request("GET", "/indexes", "hostname", host);
		assertEquals("/WEB-INF/pages/indexes.jsp", run(byHost));
		List indexes = (List) byHost.getAttribute("indexes");
		// Only the first index has hostname host, so exactly one row comes back.
		assertEquals(1, indexes.size());
		String id = Long.toString(((Index) indexes.get(0)).getId());

		MockHttpServletRequest edit = request("GET", "/indexmaster", "method", "edit", "id", id);
		assertEquals(FORM, run(edit));
		assertEquals(host, ((IndexForm) edit.getAttribute("indexForm")).getHost());
		MockHttpServletRequest bad = request("POST", "/indexmaster", "method", "edit", "id", id, "label", "x", "host", host, "path", "/", "indexpath", folder + "/missing");
		assertEquals(FORM, run(bad));
		// The edit path reports both the invalid and the permission error, in that order.
		assertEquals("errors.index.indexpath.invalid errors.index.indexpath.nopermission", messages(bad));
		MockHttpServletRequest save = request("POST", "/indexmaster", "method", "edit", "id", id, "label", "changed", "host", host, "path", "/a", "indexpath", folder, "reporting", "1");
		assertEquals("/admin/indexes", run(save));
		assertEquals("messages.index.edit.success", messages(save));
		Index changed = IndexDAO.getIndex(Long.valueOf(id));
		// Joined as label + path + "/" + reporting: "changed" + "/a" + "/" + "1".
		assertEquals("changed/a/1", changed.getLabel() + changed.getPath() + "/" + changed.getReporting());
		// An edit with no id goes back to the list instead of the form.
		assertEquals("/admin/indexes", run("GET", "/indexmaster", "method", "edit"));

		String other = Long.toString(((Index) IndexDAO.getIndexes(host + "b").get(0)).getId());
		// Two id parameters in one request delete both indexes.
		MockHttpServletRequest delete = request("POST", "/indexmaster", "method", "delete", "id", id, "id", other);
		assertEquals("/admin/indexes", run(delete));
		assertEquals("messages.index.delete.success", messages(delete));
		assertEquals(0, IndexDAO.getIndexes(host).size() + IndexDAO.getIndexes(host + "b").size());
	}
}
