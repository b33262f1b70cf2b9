/*
 * Drives the client script of the example page in HtmlUnit and checks its effects through the
 * page's log element and through element visibility. Each test starts from a freshly loaded page
 * opened by ExamplePageBrowser. The token autocomplete tests type through typeCity, which waits
 * for background scripts before returning. They read the lookups the widget sent from
 * itemRequests.
 */
package com.prinonix.gdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.htmlunit.html.DomElement;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlTextInput;
import org.junit.Test;

/**
 * gdk.js on the example page: click attributes, button bar, toolbar menus, numeric stepper and
 * token autocomplete.
 */
public class ClientScriptTest extends ExamplePageBrowser {

	@Test
	public void clickAttributeRunsWithThisAsTheElement() throws Exception {
		// Each element's click attribute writes to the log element, so the log text shows which
		// handler ran. refreshBtn's handler also reads this.id.
		element("bbSave").click();
		assertEquals("save", log());
		element("tbEdit").click();
		assertEquals("edit", log());
		element("refreshBtn").click();
		assertEquals("refresh refreshBtn", log());
		element("lkHelp").click();
		assertEquals("help", log());
		element("grid-row-host-02").click();
		assertEquals("row host-02", log());
	}

	@Test
	public void disabledItemDoesNothing() throws Exception {
		// Disabled items still carry a click attribute, but no handler may run, so the log must
		// still read ready.
		element("bbDel").click();
		element("tbDel").click();
		assertEquals("ready", log());
	}

	@Test
	public void dropMenuOpensBelowItsItemAndTheNextClickHidesIt() throws Exception {
		// The drop menu stays hidden until its toolbar item is clicked. Choosing a row runs the
		// row's handler and hides the menu again.
		assertFalse(element("tbi-dm-tbNew").isDisplayed());
		element("tbNew").click();
		assertTrue(element("tbi-dm-tbNew").isDisplayed());
		element("dmHost").click();
		assertEquals("new host", log());
		assertFalse(element("tbi-dm-tbNew").isDisplayed());
	}

	@Test
	public void numericStepperStaysInRange() throws Exception {
		HtmlTextInput qty = (HtmlTextInput) element("qty");
		// The tag starts at 4 with step 2 and range 0 to 10, as ExamplePageTest shows. One step
		// down gives 2, and five steps up stop at 10 instead of 12.
		element("NSDown-qty").click();
		assertEquals("2", qty.getValue());
		for (int i = 0; i < 5; i++) {
			element("NSUp-qty").click();
		}
		assertEquals("10", qty.getValue());
		// Typed values are checked on change: a value below the minimum and non-numeric text both
		// end as 0.
		qty.setValue("-3");
		qty.fireEvent("change");
		assertEquals("0", qty.getValue());
		qty.setValue("abc");
		qty.fireEvent("change");
		assertEquals("0", qty.getValue());
	}

	private HtmlTextInput typeCity(String text) throws Exception {
		HtmlTextInput input = page.querySelector(".gdk-token-ac .token-input input");
		// Clearing first makes each call start from empty text, so type sends only the given
		// characters.
		input.setValue("");
		input.type(text);
		// Waits up to 5 seconds for the autocomplete's lookup and rendering to finish.
		browser.waitForBackgroundJavaScript(5000);
		return input;
	}

	@Test
	public void tokenAutoCompleteChoosesRemovesAndSubmitsIds() throws Exception {
		// the tag's handler is used again for the page's next rendering
		page = browser.getPage(JspContainer.baseUrl() + "/index.jsp");
		// Typing nothing still shows the placeholder, and the single preset token comes from the
		// tag's initData.
		assertEquals("输入城市", typeCity("").getAttribute("placeholder"));
		assertEquals("[Beijing×]", texts(".gdk-token-ac .token").toString());

		typeCity("sh");
		// Matches are shown through the page's formatItem, as name and id. The list height is
		// capped at 100px.
		assertEquals("[Shanghai (2), Shenzhen (3)]", texts(".token-dropdown li").toString());
		assertTrue(((DomElement) page.querySelector(".token-dropdown ul")).getAttribute("style").contains("max-height: 100px"));
		((HtmlElement) page.querySelector(".token-dropdown li")).click();
		assertEquals("selected Shanghai", log());
		assertFalse(((HtmlElement) page.querySelector(".token-dropdown")).isDisplayed());

		((HtmlElement) page.querySelector(".token-delete")).click();
		assertEquals("deleted Beijing", log());
		assertEquals("[Shanghai×]", texts(".gdk-token-ac .token").toString());

		// Submitting sends the ids of the chosen tokens. After Beijing is removed, only Shanghai
		// with id 2 is left.
		page = element("pickSubmit").click();
		assertTrue(element("picked").asNormalizedText(), element("picked").asNormalizedText().startsWith("cities=2;"));
	}

	@Test
	public void tokenAutoCompleteAsksOnceATextAndKeepsToTheLimit() throws Exception {
		// The repeated text sends no second lookup. q=a comes from the first character typed.
		typeCity("an");
		typeCity("an");
		assertEquals("[q=a, q=an]", itemRequests.toString());
		for (String name : new String[] { "Nanjing", "Wuhan", "Xiamen" }) {
			typeCity(name);
			((HtmlElement) page.querySelector(".token-dropdown li")).click();
		}
		// With Beijing already chosen, the third pick, Xiamen, is not added, so the token limit
		// here is three.
		assertEquals("[Beijing×, Nanjing×, Wuhan×]", texts(".gdk-token-ac .token").toString());
	}

	@Test
	public void tokenAutoCompleteSaysWhenNothingMatches() throws Exception {
		typeCity("zz");
		// When no item matches, the dropdown shows the tag's empty-result text instead of a list.
		assertEquals("没有匹配的城市", ((HtmlElement) page.querySelector(".token-dropdown")).asNormalizedText());
	}
}
