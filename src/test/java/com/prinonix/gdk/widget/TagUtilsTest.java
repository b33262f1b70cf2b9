/*
 * Unit tests of TagUtils, run without a container. They cover blank detection, the alphabets of
 * random ids, IP formatting, time patterns, the HTML escape round trip and keyword highlighting.
 */
package com.prinonix.gdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class TagUtilsTest {

	@Test
	public void blankTextCountsAsEmpty() {
		assertTrue(TagUtils.isEmptyString(null));
		// Whitespace alone counts as empty, because the text is trimmed first.
		assertTrue(TagUtils.isEmptyString(" \n\t "));
		assertFalse(TagUtils.isEmptyString(" a "));
	}

	@Test
	public void randomIdsAreLettersAndNumbersDigits() {
		assertTrue(TagUtils.randomString(6).matches("[A-Za-z]{6}"));
		assertTrue(TagUtils.randomNumber(6).matches("[0-9]{6}"));
	}

	@Test
	public void ipIsDottedMostSignificantByteFirst() {
		assertEquals("192.168.1.1", TagUtils.convertIPToString(3232235777L));
		// The largest 32-bit value gives 255 in every byte.
		assertEquals("255.255.255.255", TagUtils.convertIPToString(4294967295L));
	}

	@Test
	public void timeUsesThePattern() {
		long millis = 1767225600000L;
		// The expected text comes from SimpleDateFormat in the same JVM, so the check holds in any
		// default time zone.
		assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(millis)), TagUtils.convertTimeToString(millis, "yyyy/MM/dd HH:mm"));
	}

	@Test
	public void replacedHtmlCharsRestoreToTheText() {
		String text = "<a href=\"x\">Tom's &lt; & more</a>";
		String replaced = TagUtils.replaceHtmlChars(text);
		// & is escaped first, so the &lt; already in the text turns into &amp;lt; and comes back
		// as &lt;, not <.
		assertEquals("&lt;a href=&quot;x&quot;&gt;Tom&#39;s &amp;lt; &amp; more&lt;/a&gt;", replaced);
		assertEquals(text, TagUtils.restoreHtmlChars(replaced));
	}

	@Test
	public void highlightKeepsTheMatchedCase() {
		// The formatter is split at its last </, and each match is placed between the two parts in
		// its own case.
		assertEquals("<b class=\"GF-highlight \">Java</b> and <b class=\"GF-highlight \">java</b>",
				TagUtils.highlight("Java and java", "JAVA", true, "<b class=\"GF-highlight \"></b>"));
		// Case-sensitive matching wraps only the lowercase word.
		assertEquals("Java and <em>java</em>", TagUtils.highlight("Java and java", "java", false, "<em></em>"));
	}

	@Test
	public void highlightKeywordIsPlainText() {
		// The keyword is quoted, so . matches only a dot. $1 in the replacement stays literal and
		// is not read as a group reference.
		assertEquals("<i>a.b</i> axb", TagUtils.highlight("a.b axb", "a.b", true, "<i></i>"));
		assertEquals("cost <i>$1</i>", TagUtils.highlight("cost $1", "$1", true, "<i></i>"));
	}
}
