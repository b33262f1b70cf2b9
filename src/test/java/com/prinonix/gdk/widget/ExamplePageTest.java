/*
 * Checks the markup that each tag family writes on the example page. The page is fetched once
 * through the embedded container with page 3, 20 rows per page and a descending sort by name.
 * Tests only look for exact fragments of that one response, so any change to attribute order,
 * spacing or quoting in a tag's output breaks them.
 */
package com.prinonix.gdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The markup of each tag family, as the example page renders it in a JSP container.
 */
public class ExamplePageTest {

	private static String page;

	@BeforeClass
	public static void render() throws Exception {
		// With 46 rows, page 3 of size 20 is the last page and holds rows 41 to 46, the numbers
		// the grid and pager assertions expect.
		page = JspContainer.get("/index.jsp?pageno=3&pagesize=20&sortname=name&sortorder=DESC");
		// JspContainer.get puts the status first. The whole response serves as the failure
		// message.
		assertTrue(page, page.startsWith("200\n"));
	}

	private static void assertContains(String markup) {
		assertTrue("missing: " + markup, page.contains(markup));
	}

	@Test
	public void dataGridWritesHeaderGroupRowsAndScript() {
		// The request's sort parameters come back as hidden fields of the grid.
		assertContains("<input type=\"hidden\" id=\"sortname-hostGrid\" name=\"sortname\" value=\"name\"/>");
		assertContains("<th field=\"name\" sortable=\"true\" hide=\"false\" align=\"left\" class=\"sortable\" title=\"点击排序\">"
				+ "<div class=\"grid-header-cell\" style=\"width:100px;text-align:left;\">名称</div></th>");
		// The group title range follows from PagerUtils: from (3 - 1) * 20 + 1 = 41 to min(60, 46)
		// = 46.
		assertContains("<div id=\"group-title-hosts\" class=\"grid-group-title\">第 41 - 46 台</div>");
		// page 3 of the names in reverse order starts at host-06
		assertTrue(page.indexOf("grid-row-host-06") > 0 && page.indexOf("grid-row-host-06") < page.indexOf("grid-row-host-01"));
		// In descending order host-07 is row 40, on page 2, so it must be absent.
		assertFalse(page.contains("grid-row-host-07"));
		assertContains("<div id=\"grid-row-host-06\" click=\"log('row host-06')\" class=\"grid-row\">");
		// The hidden note column is still written, with display:none. The doubled spaces are part
		// of the expected output.
		assertContains("<td align=\"left\"  hide=\"true\"  style=\"display:none;\" title=\"\"><div class=\"grid-row-cell cell-word-wrap\" "
				+ "style=\"width:100px;text-align:left;\">note host-06</div></td>");
		// The grid's script call carries its id, size and the form it submits.
		assertContains("$(\"#hostGrid\").DataGrid({\"id\":\"hostGrid\",\"width\":640,\"height\":240,\"formName\":\"listForm\",\"formAction\":\"/index.jsp\"});");
	}

	@Test
	public void paginationShowsLastPageOfRows() {
		// Page 3 is kept, since it is not above the 3 pages.
		assertContains("<input type=\"hidden\" id=\"pno-hostPager\" name=\"pageno\" value=\"3\"/>");
		assertContains("<option value=\"20\" selected>20</option>");
		// On the last page the next link carries the disabled class.
		assertContains("<td name=\"pagerNext\"><a href=\"javascript:void(0);\" class=\"pager-next next-dis\">&nbsp;</a></td>");
		assertContains("条数据中第&nbsp;41&nbsp;-&nbsp;46&nbsp;条");
		// The pager's init call receives the form, the action, page 3, size 20 and the row count
		// 46.
		assertContains("Pagination.init('listForm', '/index.jsp',3, 20, 46, 'pageno', 'pagesize');");
	}

	@Test
	public void tokenAutoCompleteWritesFieldAndOptions() {
		assertContains("<input type=\"text\" id=\"city\" name=\"city\"/><script type=\"text/javascript\">$(\"#city\").TokenAutoComplete(\"/items.jsp\", "
				+ "{id:'city',width:200,tipText:'输入城市'");
		// initData is written as JSON, while formatItem is written as a function that calls the
		// page's cityText.
		assertContains(",initData:[{\"id\":1,\"name\":\"Beijing\"}],formatItem:function( data ){return cityText(data);}");
	}

	@Test
	public void bodyCaptionWrapsItsBody() {
		assertContains("<table class=\"gdk-body-caption\" width=\"800\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
		assertContains("<div class=\"caption-text\">主机列表</div>");
	}

	@Test
	public void buttonBarTableCarriesTheIdThatInitGets() {
		// The table id must equal the argument that ButtonBar.init receives.
		assertContains("<table id=\"bbar\" border=\"0\"");
		assertContains("ButtonBar.init('bbar');");
		// A disabled button keeps its click attribute next to the disabled marks.
		assertContains("<div id=\"bbDel\" class=\"buttonbar-item div-disabled \" disabled=\"true\"  click=\"log('delete')\">");
	}

	@Test
	public void convertTagsWriteIpAndTime() {
		// 3232235777 written as dotted bytes gives 192.168.1.1.
		assertContains("IP: 192.168.1.1,");
		// The expected date is formatted in the JVM's default time zone, the same zone the
		// container uses.
		assertContains("Time: " + new SimpleDateFormat("yyyy-MM-dd").format(new Date(1767225600000L)));
		// The escaped text shows the special characters as entities.
		assertContains("<div id=\"replaced\">&lt;b&gt;bold&lt;/b&gt; &amp; &quot;quoted&quot;</div>");
		// The restore tag turns entities back into live markup.
		assertContains("<div id=\"restored\"><i>italic</i></div>");
	}

	@Test
	public void ellipsisCutsLongText() {
		// The text is cut to its first 20 characters and then followed by " ...".
		assertContains("<div id=\"ellipsis\">A rather long senten ...</div>");
	}

	@Test
	public void highlightWrapsEachMatch() {
		// Matching ignores case, and each match keeps its own case inside the formatter.
		assertContains("<div id=\"highlight\"><b class=\"GF-highlight \">Java</b> and <b class=\"GF-highlight \">java</b>, not");
	}

	@Test
	public void linkBarSeparatesItemsAndThePageGoesOn() {
		assertContains("<a id=\"lkHome\" href=\"javascript:void(0)\"   click=\"log('home')\" isopen=\"false\" class=\"gdk-linkbar-item\"");
		// A separator cell follows the closing td of an item.
		assertContains("</em></span></a></td><td><span class=\"linkbar-line\"></span></td>");
		// No separator follows the last item; the bar closes right after it.
		assertContains("<em>回到顶部</em></span></a></td>\n</tr></tbody></table></div>");
		assertFalse(page.contains("{gdk-linkbar-item-splitline-"));
		// Two separator cells, one fewer than the items' placeholders, and no placeholder text is
		// left in the page.
		assertEquals(2, page.split("linkbar-line").length - 1);
		// The page goes on after the link bar through to its end.
		assertContains("</body>");
	}

	@Test
	public void numericStepperWritesFieldButtonsAndScript() {
		// The numbers are written as doubles, so 4 appears as 4.0.
		assertContains("<input type=\"text\" name=\"qty\" id=\"qty\" value=\"4.0\"");
		assertContains("<span id=\"NSUp-qty\" class=\"NS-up\" ></span>");
		assertContains("$(\"#qty\").NumericStepper({ id:'qty', mininum:0.0, maxinum:10.0, stepsize:2.0, value:4.0, width:50});");
	}

	@Test
	public void toolBarWritesItemsAndDropMenu() {
		assertContains("<div id=\"tb\" class=\"gdk-toolbar\" ");
		assertContains("<div id=\"tbi-dm-tbNew\" class=\"gdk-tbi-dm\"><div class=\"tbi-dm-con\"><table id=\"tbi-dmt-tbNew\" class=\"tbi-dm-table\"");
		// A disabled drop menu row gets dmi-dis and disabled, and it keeps its click attribute.
		assertContains("<tr id=\"dmGroup\" class=\"tbi-dmi  dmi-dis\" disabled=\"true\" click=\"log('new group')\">");
		assertContains("<div id=\"tbDel\" class=\"gdk-toolbar-item tbi-disabled\" disabled=\"true\" click=\"log('delete')\"");
	}

	@Test
	public void toolButtonWritesClickAndLabel() {
		// The click script can use this.id, which is the table's id.
		assertContains("<table id=\"refreshBtn\" class=\"GF-toolbtn\" cellpadding=\"0\" cellspacing=\"0\" click=\"log('refresh ' + this.id)\"");
		assertContains("<div class=\"ico-left\">刷新</div>");
	}
}
