/*
 * Requests the test error page once per case and checks that a misused tag turns into a 500
 * response whose body contains the tag's message. The messages appear HTML-escaped in the error
 * page, hence &#39; and &gt;. The last test covers the case that renders normally: a tool button
 * with an unknown icon position.
 */
package com.prinonix.gdk.widget;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The error paths that the tags have, as a page in a JSP container meets them.
 */
public class TagErrorTest {

	private static void assertFails(String testCase, String message) throws Exception {
		String response = JspContainer.get("/test/errors.jsp?case=" + testCase);
		// Both the 500 status and the message must match. The response is given as the failure
		// message.
		assertTrue(testCase + ": " + response, response.startsWith("500\n") && response.contains(message));
	}

	@Test
	public void dataGridNeedsHeaderAndBody() throws Exception {
		// The grid fails at render time when either of its child tags is missing.
		assertFails("gridNoHeader", "No GridHeader tag definded for DataGrid Tag");
		assertFails("gridNoBody", "No GridBody tag definded for DataGrid Tag");
	}

	@Test
	public void tokenAutoCompleteRejectsBadSettings() throws Exception {
		// Each invalid setting fails with its own message.
		assertFails("acWidth", "TokenAutoComplete&#39;s width must be &gt; 0!");
		assertFails("acMinChars", "TokenAutoComplete&#39;s minChars must be &gt;= 1!");
		assertFails("acTokenLimit", "TokenAutoComplete&#39;s tokenLimit must be &gt; 0!");
		assertFails("acShownItems", "TokenAutoComplete&#39;s shownItems must be &gt; 0!");
		assertFails("acUrl", "TokenAutoComplete&#39;s url should not be empty!");
	}

	@Test
	public void paginationRejectsUnknownPosition() throws Exception {
		assertFails("pagerPosition", "分页标签position属性值为[top|bottom]");
	}

	@Test
	public void toolButtonWithUnknownIcoPositionIsLeftOut() throws Exception {
		String response = JspContainer.get("/test/errors.jsp?case=toolbutton");
		// The page brackets the faulty button's output; the empty [] shows it wrote nothing, while
		// okBtn after it still renders.
		assertTrue(response, response.startsWith("200\n") && response.contains("[]<table id=\"okBtn\""));
		// A known ico position of right puts the label in the ico-right div.
		assertTrue(response, response.contains("<div class=\"ico-right\">y</div>"));
	}
}
