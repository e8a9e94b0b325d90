/*
 * Checks HTMLUtils on small inline pages: extractTitle gives the title or an empty string,
 * extractLinks gives href values in order whatever the tag case or quoting, and extractSummary
 * keeps sentence text while leaving out comments and link text.
 */
package net.lannovia.karakoram.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HTMLUtilsTest {

	@Test
	public void titleLinksAndSummaryOfAPage() {
		assertEquals("K2", HTMLUtils.extractTitle("<html><head><title>K2</title></head></html>"));
		assertEquals("", HTMLUtils.extractTitle("<html><body>no title</body></html>"));
		// quotes are delimiters and a fragment is dropped
		assertEquals("[a.html, http://example.org/b.html, c.html]", HTMLUtils.extractLinks(
				"<A HREF=\"a.html#top\">a</A> <a href='http://example.org/b.html'>b</a> <a class=x href=c.html>c</a>").toString());
		assertEquals("The peak is high.", HTMLUtils.extractSummary("", "<body><!-- hidden --><p>The peak is high.</p><a href=\"x\">skip this link</a></body>"));
	}
}
