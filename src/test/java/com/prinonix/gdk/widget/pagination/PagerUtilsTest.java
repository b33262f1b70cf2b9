/*
 * Tests a pager built from page number, page size and total row count.
 */
package com.prinonix.gdk.widget.pagination;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PagerUtilsTest {

	@Test
	public void lastPageShowsTheRemainingRows() {
		// 46 rows at 20 per page make 3 pages, and page 3 holds rows 41 to 46.
		PagerUtils pager = new PagerUtils(3, 20, 46);
		assertEquals(3, pager.getTotalPages());
		assertEquals(41, pager.getFrom());
		assertEquals(46, pager.getTo());
	}

	@Test
	public void pageNoIsBroughtIntoRange() {
		// Page 0 is raised to 1, and page 9 is lowered to the last page, 3.
		assertEquals(1, new PagerUtils(0, 20, 46).getPageNo());
		assertEquals(3, new PagerUtils(9, 20, 46).getPageNo());
		// 40 rows divide evenly, so there is no extra partial page.
		assertEquals(2, new PagerUtils(2, 20, 40).getTotalPages());
	}

	@Test
	public void noRowsGiveNoPages() {
		PagerUtils pager = new PagerUtils(1, 20, 0);
		assertEquals(0, pager.getTotalPages());
		assertEquals(0, pager.getFrom());
		assertEquals(0, pager.getTo());
	}
}
