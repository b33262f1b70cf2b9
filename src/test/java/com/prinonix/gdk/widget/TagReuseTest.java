package com.prinonix.gdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A tag handler used again for the next tag with the same attributes, as the container pools it.
 */
public class TagReuseTest {

	private static String page;

	@BeforeClass
	public static void render() throws Exception {
		page = JspContainer.get("/test/reuse.jsp");
		assertTrue(page, page.startsWith("200\n"));
	}

	/** What the handler wrote for the first tag and for the next, by the name the page gives it */
	private static String[] uses(String name) {
		// Non-greedy groups stop at the first "]", so the markup between the brackets must not
		// hold "]".
		Matcher m = Pattern.compile(name + "=\\[(.*?)\\]\\[(.*?)\\]").matcher(page);
		assertTrue(page, m.find());
		return new String[] { m.group(1), m.group(2) };
	}

	@Test
	public void nextTagWithoutBodyShowsNoOldBody() {
		for (String tag : new String[] { "ToolBarDropMenuItemTag", "ToolBarItemTag", "ToolButtonTag", "ButtonBarTag", "ReplaceHtmlCharsTag" }) {
			String[] uses = uses(tag);
			assertTrue(tag + ": " + uses[0], uses[0].contains("old body"));
			// A reused handler must not write the body of the earlier tag when the next tag has
			// none.
			assertFalse(tag + ": " + uses[1], uses[1].contains("old body"));
		}
		assertTrue(uses("ToolButtonTag")[1].contains("<div class=\"ico-left\">label</div>"));
		assertFalse(uses("ToolBarItemTag")[1].contains("tbi-arrow"));
		// A button bar without a body writes nothing.
		assertEquals("", uses("ButtonBarTag")[1]);
	}

	@Test
	public void highlightTakesTheLightClassOfEachTag() {
		String[] uses = uses("highlight");
		// Each tag's own light class is used, not the one from the handler's earlier tag.
		assertEquals("<b class=\"GF-highlight red\">a</b>", uses[0]);
		assertEquals("<b class=\"GF-highlight blue\">a</b>", uses[1]);
	}
}
