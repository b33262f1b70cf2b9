/*
 * Uses the example page in the browser to check that the pager and the data grid reload the list.
 * The tests cover the next page, out-of-range page numbers, page size, header sorting, the column
 * toggle list and collapsing a row group. The page starts at 10 rows per page, so its 46 rows make
 * 5 pages. After each action that submits, the new page is taken from the click's return value or
 * from the current window.
 */
package com.prinonix.gdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.htmlunit.html.DomElement;
import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.htmlunit.html.HtmlTextInput;
import org.junit.Test;

/**
 * gdk.js on the example page: the pagination bar and the data grid page and sort the list.
 */
public class GridPagingTest extends ExamplePageBrowser {

	private String groupTitle() {
		return element("group-title-hosts").asNormalizedText();
	}

	private String firstRow() {
		// The first row in document order is the top row shown.
		return ((DomElement) page.querySelector(".grid-row")).getId();
	}

	private HtmlElement headerCell(String field) {
		// Selects only this grid's header table, by the column's field attribute.
		return page.querySelector("#gridHTable-hostGrid th[field='" + field + "']");
	}

	@Test
	public void nextButtonTurnsThePage() throws Exception {
		// Clicking submits the form and returns the next page: rows 11 to 20 at 10 per page.
		page = ((HtmlElement) page.querySelector("td[name='pagerNext'] a")).click();
		assertEquals("第 11 - 20 台", groupTitle());
		assertEquals("grid-row-host-11", firstRow());
	}

	@Test
	public void pageOutOfRangeIsIgnored() throws Exception {
		HtmlTextInput pageField = page.getElementByName("pn_hostPager");
		pageField.setValue("");
		// Enter submits the form. type does not return the new page, so it is read from the
		// window.
		pageField.type("9\n");
		page = (HtmlPage) browser.getCurrentWindow().getEnclosedPage();
		// Page 9 is beyond the 5 pages, so the list stays on page 1. Page 5, the last one, shows
		// rows 41 to 46.
		assertEquals("第 1 - 10 台", groupTitle());
		pageField = page.getElementByName("pn_hostPager");
		pageField.setValue("");
		pageField.type("5\n");
		page = (HtmlPage) browser.getCurrentWindow().getEnclosedPage();
		assertEquals("第 41 - 46 台", groupTitle());
	}

	@Test
	public void pageSizeChangeGoesToPageOne() throws Exception {
		// Changing the size submits and goes back to page 1, and the new size stays selected.
		page = ((HtmlSelect) page.getElementByName("ps_hostPager")).setSelectedAttribute("20", true);
		assertEquals("第 1 - 20 台", groupTitle());
		assertTrue(((HtmlSelect) page.getElementByName("ps_hostPager")).getOptionByValue("20").isSelected());
	}

	@Test
	public void headerClickSortsAndReversesTheSort() throws Exception {
		// The first click puts host-46 on top. A second click on the same header reverses the
		// order and stores DESC in the hidden field.
		page = headerCell("load").click();
		assertEquals("grid-row-host-46", firstRow());
		page = headerCell("load").click();
		assertEquals("grid-row-host-27", firstRow());
		assertEquals("DESC", element("sortorder-hostGrid").getAttribute("value"));
	}

	@Test
	public void columnListHidesAndShowsAColumn() throws Exception {
		assertFalse(element("togColList-hostGrid").isDisplayed());
		element("togColBtn-hostGrid").click();
		assertTrue(element("togColList-hostGrid").isDisplayed());
		// The labels follow the column order, including the hidden note column.
		assertEquals("[名称, IP, 负载, 最近上线, 备注]", texts("#togColList-hostGrid label").toString());
		HtmlCheckBoxInput ip = page.querySelector("#togColList-hostGrid label:nth-child(2) input");
		HtmlCheckBoxInput note = page.querySelector("#togColList-hostGrid label:nth-child(5) input");
		// Each checkbox starts matching its column's visibility: IP shown, note hidden.
		assertTrue(ip.isChecked());
		assertFalse(note.isChecked());

		// The cell is taken before toggling, so the same element is checked after each click.
		HtmlElement ipCell = page.querySelector("#grid-row-host-03 td:nth-child(2)");
		ip.click();
		assertFalse(headerCell("ip").isDisplayed());
		assertFalse(ipCell.isDisplayed());
		ip.click();
		assertTrue(headerCell("ip").isDisplayed());
		assertTrue(ipCell.isDisplayed());
	}

	@Test
	public void groupTitleCollapsesAndOpensTheGroup() throws Exception {
		// The rows are taken once, and their visibility flips with each click on the group header.
		HtmlElement rows = element("group-rows-hosts");
		assertTrue(rows.isDisplayed());
		((HtmlElement) page.querySelector(".grid-group-hd")).click();
		assertFalse(rows.isDisplayed());
		((HtmlElement) page.querySelector(".grid-group-hd")).click();
		assertTrue(rows.isDisplayed());
	}
}
