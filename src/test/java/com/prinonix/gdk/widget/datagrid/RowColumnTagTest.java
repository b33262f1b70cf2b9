/*
 * Checks that copying a data-grid row cell yields a separate object that keeps all seven values
 * set on the original.
 */
package com.prinonix.gdk.widget.datagrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RowColumnTagTest {

	@Test
	public void doCopyGivesADetachedRowCell() {
		RowColumnTag cell = new RowColumnTag();
		cell.setId("c1");
		cell.setWidth(80);
		cell.setField("load");
		cell.setHide(true);
		cell.setAlign("right");
		cell.setBodyStr("37");
		cell.setOndblclick("edit()");

		RowColumnTag copy = cell.doCopy();
		// Distinct identity is what makes the copy detached; matching values alone would not prove
		// it.
		assertNotSame(cell, copy);
		assertEquals("c1", copy.getId());
		assertEquals(80, copy.getWidth());
		assertEquals("load", copy.getField());
		assertTrue(copy.isHide());
		assertEquals("right", copy.getAlign());
		assertEquals("37", copy.getBodyStr());
		assertEquals("edit()", copy.getOndblclick());
	}
}
