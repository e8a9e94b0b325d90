/*
 * STAND-IN for classifier4J's SimpleSummariser, which no registry serves here.
 * A small working replacement written from its one caller (HTMLUtils.extractSummary):
 * summarise(text, n) returns the n sentences that carry the text's most frequent
 * words, in their original order.
 */
package net.sf.classifier4J.summariser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class SimpleSummariser {

	public String summarise(String text, int numberOfSentences) {
		String[] sentences = text.split("(?<=[.!?])\\s+");
		final Map counts = new HashMap();
		String[] words = text.toLowerCase().split("[^\\p{L}\\p{N}]+");
		for (int i = 0; i < words.length; i++) {
			// short words (the, and, of ...) carry no topic
			if (words[i].length() > 3) {
				Integer n = (Integer) counts.get(words[i]);
				counts.put(words[i], Integer.valueOf(n == null ? 1 : n.intValue() + 1));
			}
		}
		List frequent = new ArrayList(counts.keySet());
		frequent.sort((a, b) -> ((Integer) counts.get(b)).compareTo((Integer) counts.get(a)));

		// for each word, most frequent first, the first sentence that holds it
		TreeSet chosen = new TreeSet();
		for (int w = 0; w < frequent.size() && chosen.size() < numberOfSentences; w++) {
			for (int s = 0; s < sentences.length; s++) {
				if (sentences[s].toLowerCase().matches("(?s).*\\b" + frequent.get(w) + "\\b.*")) {
					chosen.add(Integer.valueOf(s));
					break;
				}
			}
		}
		StringBuffer summary = new StringBuffer();
		for (Object s : chosen) {
			summary.append(summary.length() > 0 ? " " : "").append(sentences[((Integer) s).intValue()].trim());
		}
		return summary.toString();
	}
}
