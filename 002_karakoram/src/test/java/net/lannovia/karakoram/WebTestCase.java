/*
 * Base class for web tests that builds one Struts ActionServlet and one AuthenticationFilter per
 * JVM from the webapp's config files, then sends mock requests through the filter and the servlet.
 * Subclasses build requests with request, which sets context path /karakoram and servlet path
 * /admin and binds the test's session, run them with run, and read the results from the forwarded
 * URL and the request's error messages. login stores the user in the shared MockHttpSession, so
 * later requests in the same test are authenticated.
 */
package net.lannovia.karakoram;

import java.io.File;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;

import net.lannovia.everest.filters.AuthenticationFilter;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.ActionServlet;
import org.junit.BeforeClass;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs requests through the project's web.xml filter and struts-config.xml,
 * as the container does, against the embedded database.
 */
public abstract class WebTestCase {

	protected static final String ADMIN = "admin@example.com";
	/**
	 * Static, so every test class reuses them; startServlet returns early once they exist.
	 */
	private static ActionServlet servlet;
	private static AuthenticationFilter filter;
	/**
	 * JUnit creates a new instance per test method, so each test starts with a fresh, logged-out
	 * session.
	 */
	protected MockHttpSession session = new MockHttpSession();

	@BeforeClass
	public static void startServlet() throws Exception {
		if (servlet != null) return;
		// Paths are relative to the working directory, so the tests must run from the module
		// folder.
		MockServletContext context = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		MockServletConfig config = new MockServletConfig(context, "action");
		config.addInitParameter("config", "/WEB-INF/struts-config.xml");
		servlet = new ActionServlet();
		servlet.init(config);
		MockFilterConfig filterConfig = new MockFilterConfig(context, "authentication");
		NodeList params = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("src/main/webapp/WEB-INF/web.xml")).getElementsByTagName("init-param");
		for (int i = 0; i < params.getLength(); i++) {
			Element param = (Element) params.item(i);
			// Only init-params inside a filter element are copied, and the params of every filter
			// in web.xml go into this one config.
			if (param.getParentNode().getNodeName().equals("filter")) {
				filterConfig.addInitParameter(param.getElementsByTagName("param-name").item(0).getTextContent(),
						param.getElementsByTagName("param-value").item(0).getTextContent());
			}
		}
		filter = new AuthenticationFilter();
		filter.init(filterConfig);
	}

	/** A request to /admin + action with name, value pairs */
	protected MockHttpServletRequest request(String method, String action, String... params) {
		MockHttpServletRequest request = new MockHttpServletRequest(servlet.getServletContext(), method, "/karakoram/admin" + action);
		request.setContextPath("/karakoram");
		request.setServletPath("/admin");
		request.setPathInfo(action);
		request.setSession(session);
		// Arguments alternate name and value; a repeated name adds a second value, as the delete
		// test does with two ids.
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		return request;
	}

	/** The page that the request ends on */
	protected String run(MockHttpServletRequest request) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		new MockFilterChain(servlet, filter).doFilter(request, response);
		// Null when the request ends without a forward.
		return response.getForwardedUrl();
	}

	protected String run(String method, String action, String... params) throws Exception {
		return run(request(method, action, params));
	}

	protected void login(String emailaddr, String password) throws Exception {
		run("POST", "/login", "emailaddr", emailaddr, "password", password);
	}

	/** The keys of the messages saved in the request, with the first value where there is one */
	protected static String messages(MockHttpServletRequest request) {
		StringBuffer keys = new StringBuffer();
		ActionMessages messages = (ActionMessages) request.getAttribute(Globals.ERROR_KEY);
		for (Iterator it = messages.get(); it.hasNext();) {
			ActionMessage m = (ActionMessage) it.next();
			// e.g. a missing index gives errors.required=Index; entries are separated by spaces.
			keys.append(m.getKey()).append(m.getValues() != null ? "=" + m.getValues()[0] : "").append(" ");
		}
		return keys.toString().trim();
	}
}
