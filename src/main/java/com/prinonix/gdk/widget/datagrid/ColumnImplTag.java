/*
 * Holds the attributes of one data grid column on a buffered-body JSP tag and hands them to
 * another column through the IColumnTag setters. The fields start at the defaults declared below:
 * width 0, left alignment, empty title and body, and null field and event scripts. copyColumnAttrs
 * pushes all eleven of them, so a column filled from this one carries the same settings. The class
 * declares no tag lifecycle methods of its own; it only keeps state.
 */
package com.prinonix.gdk.widget.datagrid;

import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * <p>
 * Component Name:ColumnImplTag.java
 * </p>
 * Description:表格列标签的公共实现，保存列的属性，由标题列及行内列继承
 */
public abstract class ColumnImplTag extends BodyTagSupport implements IColumnTag {

	/**
	 * Fixed because a BodyTagSupport subclass is Serializable.
	 */
	private static final long serialVersionUID = -3486127375021946237L;

	/** 宽度 */
	private int width = 0;
	/** 字段名 */
	private String field = null;
	/** 是否可排序 */
	private boolean sortable = false;
	/** 是否隐藏 */
	private boolean hide = false;
	/** 对齐方式 */
	private String align = "left";
	/** 是否不换行 */
	private boolean nowrap = false;
	/** 标题 */
	private String title = "";
	/** 列内容 */
	private String bodyStr = "";
	/** 单击事件 */
	private String onclick = null;
	/** 双击事件 */
	private String ondblclick = null;
	/** 右键事件 */
	private String oncontextmenu = null;

	/**
	 * 复制当前列，id除外
	 * 
	 * @param column
	 *            列对象
	 */
	@Override
	public void copyColumnAttrs(IColumnTag column) {
		// Copies field by field through the target's setters and never reads the target's own
		// values. The id inherited from BodyTagSupport is not among them, so the target keeps the
		// id it had.
		column.setWidth(width);
		column.setField(field);
		column.setSortable(sortable);
		column.setHide(hide);
		column.setAlign(align);
		column.setNowrap(nowrap);
		column.setTitle(title);
		// The captured body text goes across too, not only the attributes.
		column.setBodyStr(bodyStr);
		column.setOnclick(onclick);
		column.setOndblclick(ondblclick);
		column.setOncontextmenu(oncontextmenu);
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public void setWidth(int width) {
		// No range check: zero, the default, and negatives are stored as given.
		this.width = width;
	}

	@Override
	public String getField() {
		return field;
	}

	@Override
	public void setField(String field) {
		this.field = field;
	}

	@Override
	public boolean isSortable() {
		return sortable;
	}

	@Override
	public void setSortable(boolean sortable) {
		this.sortable = sortable;
	}

	@Override
	public boolean isHide() {
		return hide;
	}

	@Override
	public void setHide(boolean hide) {
		this.hide = hide;
	}

	@Override
	public String getAlign() {
		return align;
	}

	@Override
	public void setAlign(String align) {
		// Any string is stored; nothing here limits it to known alignments.
		this.align = align;
	}

	@Override
	public boolean isNowrap() {
		return nowrap;
	}

	@Override
	public void setNowrap(boolean nowrap) {
		this.nowrap = nowrap;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String getBodyStr() {
		return bodyStr;
	}

	@Override
	public void setBodyStr(String bodyStr) {
		this.bodyStr = bodyStr;
	}

	@Override
	public String getOnclick() {
		return onclick;
	}

	@Override
	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	@Override
	public String getOndblclick() {
		return ondblclick;
	}

	@Override
	public void setOndblclick(String ondblclick) {
		this.ondblclick = ondblclick;
	}

	@Override
	public String getOncontextmenu() {
		return oncontextmenu;
	}

	@Override
	public void setOncontextmenu(String oncontextmenu) {
		this.oncontextmenu = oncontextmenu;
	}

}
