/*
 * Fetches a web page over HTTP and turns it into an HTMLDocument holding the raw HTML, its title,
 * a short summary and its link targets. retrievePage makes a fresh client for each call, accepts
 * only a 200 response whose Content-Type begins with text/html, and passes the body to
 * getHTMLDocFromString, which runs the three extractors on the raw string. The extractors are
 * plain string scans with no HTML parser; extractTitle and extractSummary match tag text
 * case-sensitively. streamAsString is a separate helper that reads a stream into a String.
 */
package net.lannovia.karakoram.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.Vector;

import net.lannovia.karakoram.HTMLDocument;
import net.lannovia.karakoram.Index;
import net.sf.classifier4J.summariser.SimpleSummariser;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.HttpURL;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.GetMethod;

/**
 * This class provides some utility methods which relate to operations
 * that will be performed on internet HTML documents
 */
public class HTMLUtils {
    public static HTMLDocument retrievePage(Index i, String host, String path) throws Exception {
        // The manager belongs to this call only; the finally block shuts it down, so no
        // connections outlive the call.
        MultiThreadedHttpConnectionManager manager = new MultiThreadedHttpConnectionManager();
        HttpClient httpClient = new HttpClient(manager);
        GetMethod method = new GetMethod();
        method.addRequestHeader("User-Agent", "Mozilla/4.0 Karakoram -- http://projects.example/karakoram/");
        // A "?" at position 0 is not split off. For "/a?x=1" the path becomes "/a" and the query
        // "?x=1", with the "?" kept.
        if (path.indexOf("?") > 0) {
            method.setPath(path.substring(0, path.indexOf("?")));
            method.setQueryString(path.substring(path.indexOf("?")));
        } else {
            method.setPath(path);
        }

        HostConfiguration config = new HostConfiguration();
        config.setHost(new HttpURL("http://" + host));
        httpClient.setHostConfiguration(config);
        // Connection timeout in milliseconds, 30 seconds.
        httpClient.setConnectionTimeout(30000);

        try {
            int status = httpClient.executeMethod(config, method);
            // Any status other than 200 is turned into an exception, so callers never get a
            // document for it.
            if (status != HttpStatus.SC_OK) {
                throw new Exception("HTTP status " + status);
            }
            String html = method.getResponseBodyAsString();

            Header contentType = method.getResponseHeader("Content-Type");

            // A prefix test, so a value such as "text/html; charset=UTF-8" also passes.
            if (contentType != null && contentType.getValue().startsWith("text/html")) {        
                return getHTMLDocFromString(i.getId(), host, path, html);

            } else {
                throw new Exception("Not an HTML document\nContent Type: " + (contentType == null ? "none" : contentType.getValue()));
            }
        } finally {
            // The connection is released before the manager that owns it is shut down.
            method.releaseConnection();
            manager.shutdown();
        }
    }

    public static HTMLDocument getHTMLDocFromString(long indexID, String host, String path, String html) {
        String title = extractTitle(html);
        String summary = extractSummary(title, html);
        Vector l = extractLinks(html);

        // The stored URL is rebuilt from host and path, so it includes any query string.
        return new HTMLDocument(indexID, "http://" + host + path, title, html, summary, l);
    }

    public static String extractSummary(String title, String html) {
        StringBuffer summary = new StringBuffer(html);
        int start;
        // Comments are removed first so that commented-out markup is not treated as the body or as
        // text. Each pass searches again from the start of the shrinking buffer.
        while ((start = summary.indexOf("<!--")) != -1) {
            // an unterminated comment runs to the end of the document
            int end = summary.indexOf("-->", start);
            end = (end == -1) ? summary.length() : end + 3;
            summary.replace(start, end, "");
        }

        int startIdx = summary.indexOf("<body");
        // With no "<body", startIdx is -1 and the search for ">" starts at 0, so text after the
        // first ">" of the document is used.
        startIdx = summary.indexOf(">", startIdx);
        // Anchors are dropped together with their link text, so navigation labels stay out of the
        // summary.
        String summaryLayout = summary.substring(startIdx + 1, summary.length()).replaceAll("<a.*?</a>", "");
        summaryLayout = summaryLayout.replaceAll("\\n", "");
        summaryLayout = summaryLayout.replaceAll("\\t", "");
        // Removes tags whose name starts with a word character or "/".
        summaryLayout = summaryLayout.replaceAll("<[\\w/]+[^<>]*>", "");
        summaryLayout = summaryLayout.replaceAll("&nbsp;", " ");
        summaryLayout = summaryLayout.replaceAll("   ", "");
        summaryLayout = summaryLayout.trim();

        SimpleSummariser summariser = new SimpleSummariser();
        // Asks the summariser for two sentences.
        return summariser.summarise(summaryLayout, 2);
    }

    // Collect the href targets of the anchors in the HTML
    public static Vector extractLinks(String body) {
        Vector v = new Vector();
        
        String lowercased = body.toLowerCase();
        int start = 0;
        int count = 0;
        // count is the scan position; after each link it sits just past the "=", so the next "<a"
        // search starts there. An "<a" with no later "href" or "=" ends the scan.
        while ((start = lowercased.indexOf("<a", count)) != -1) {
            int index;
            if ((index = lowercased.indexOf("href", start)) != -1) {
                if ((count = lowercased.indexOf("=", index)) != -1) {
                    count++;
                    // The substring is cut from the original body, so the URL keeps its case.
                    String rest = body.substring(count);
                    // Leading delimiters are skipped, so from `"page.html#top">` the token is
                    // "page.html".
                    StringTokenizer t = new StringTokenizer(rest, "\t\n\r\"'>#");
                    String url = t.nextToken();
                    v.add(url);
                } else break;
            } else break;
        }
        return v;
    }

    // Extract the title from the HTML
    public static String extractTitle(String body) {
        String title = "";

        if ((body != null) && (body.length() > 0)) {
            int headTitleIdx = body.indexOf("<title>");
            int footTitleIdx = body.indexOf("</title>");
            if (headTitleIdx >= 0 && footTitleIdx > headTitleIdx) {
                // 7 is the length of "<title>".
                title = body.substring(headTitleIdx + 7, footTitleIdx);
            }
        }
        return title;
    }

    public static String streamAsString(InputStream is) throws IOException {
        byte[] buf = new byte[1024];
        int numRead;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        while ((numRead = is.read(buf)) != -1) {
            // Only the bytes actually read go into the output.
            byte[] ba = trimBuffer(buf, numRead);
            baos.write(ba, 0, ba.length);
        }
        // Bytes are decoded with the platform default charset.
        return baos.toString();
    }

    private static byte[] trimBuffer(byte[] buf, int numRead) {
        byte[] ba = buf;
        // A full buffer is returned as is; a short read gets a copy of exactly numRead bytes.
        if (numRead < buf.length) {
            ba = new byte[numRead];
            System.arraycopy(buf, 0, ba, 0, numRead);
        }
        return ba;
    }

}
