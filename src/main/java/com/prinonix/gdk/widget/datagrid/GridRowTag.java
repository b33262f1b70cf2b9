package com.prinonix.gdk.widget.datagrid;

import com.prinonix.gdk.widget.TagUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * <p>
 * Component Name:GridRowTag.java
 * </p>
 * Description:自定义标签，用于生成表格行 <br>
 * 标签格式: <br>
 * 
 * <pre>
 * {@code
 * <g:row id="" onclick="" ondblclick="" oncontextmenu=""></g:row>
 * }
 * </pre>
 * 
 * 生成的html大致格式为:<br>
 * 
 * <pre>
 * &lt;div class=&quot;grid-row&quot;&gt;
 * 	&lt;table border=&quot;0&quot; cellspacing=&quot;0&quot; celllpadding=&quot;0&quot; class=&quot;grid-row-table&quot;&gt;
 * 		&lt;tbody&gt;&lt;tr&gt;
 * 			......<br>
 *          表格列
 * 		&lt;/tr&gt;&lt;/tbody&gt;
 *  &lt;/table&gt;
 * &lt;/div&gt;
 * </pre>
 */
public final class GridRowTag extends BodyTagSupport {

	private static final long serialVersionUID = -1432113545880808532L;

	/** 自定义标签ID */
	private String id = null;
	/** 表格行点击事件 */
	private String onclick = null;
	/** 表格行右键点击事件 */
	private String oncontextmenu = null;
	/** 表格行双击事件 */
	private String ondblclick = null;
	/** 行内列html内容 */
	private String rowCols = null;

	@Override
	public int doAfterBody() throws JspException {
		// Cells are captured rather than written straight out so they can be placed inside this
		// row's <tr>.
		setRowCols(getBodyContent().getString());
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		// The row is written when it closes, into the current out. Inside a group or GridBodyTag
		// that is the parent's buffer, so the row becomes part of its content.
		createRow();
		// a pooled handler must not carry these cells to a next row without a body
		setRowCols(null);
		return EVAL_PAGE;
	}

	/**
	 * 生成html节点
	 */
	public void createRow() throws JspException {
		JspWriter out = null;
		String _id = "";
		String _click = null;
		String _cm = null;
		String _dbl = null;

		try {
			// Each attribute appears only when its value is non-empty. Example: id r1 and
			// ondblclick edit() give <div id="grid-row-r1" ondblclick="edit()" class="grid-row">.
			_id = !TagUtils.isEmptyString(getId()) ? new StringBuilder(" id=\"grid-row-").append(getId()).append("\"").toString() : "";
			_click = !TagUtils.isEmptyString(getOnclick()) ? new StringBuilder(" click=\"").append(getOnclick()).append("\"").toString() : "";
			_cm = !TagUtils.isEmptyString(getOncontextmenu()) ? new StringBuilder(" oncontextmenu=\"").append(getOncontextmenu()).append("\"").toString() : "";
			_dbl = !TagUtils.isEmptyString(getOndblclick()) ? new StringBuilder(" ondblclick=\"").append(getOndblclick()).append("\"").toString() : "";

			out = pageContext.getOut();
			out.println(new StringBuilder("<div").append(_id).append(_click).append(_cm).append(_dbl).append(" class=\"grid-row\">").toString());
			out.println("<table border=\"0\" cellspacing=\"0\" celllpadding=\"0\" class=\"grid-row-table\">");
			out.println("<tbody>");
			out.println("<tr>");

			out.println(getRowCols());
			out.println("</tr></tbody></table></div>");
		} catch (IOException e) {
			throw new JspException(e);
		}
	}

	/**
	 * 复制对象内容
	 * 
	 * @return 新对象
	 */
	private GridRowTag doCopy() {
		// Copies the attributes, cells, page context and parent into a new handler that does not
		// depend on this one.
		GridRowTag row = new GridRowTag();
		row.setRowCols(rowCols);
		row.setOnclick(onclick);
		row.setOncontextmenu(oncontextmenu);
		row.setOndblclick(ondblclick);
		row.setId(getId());
		row.setPageContext(pageContext);
		row.setParent(getParent());

		return row;
	}

	/**
	 * Getter method of rowCols
	 * 
	 * @return rowCols
	 */
	public String getRowCols() {
		if (TagUtils.isEmptyString(rowCols)) {
			rowCols = "";
		}
		return rowCols;
	}

	/**
	 * Setter method of rowCols
	 * 
	 * @param rowCols
	 *            String to set
	 */
	public void setRowCols(String rowCols) {
		this.rowCols = rowCols;
	}

	/**
	 * Getter method of id
	 * 
	 * @return id
	 */
	@Override
	public String getId() {
		return id;
	}

	/**
	 * Setter method of id
	 * 
	 * @param id
	 *            String to set
	 */
	@Override
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Getter method of onclick
	 * 
	 * @return onclick
	 */
	public String getOnclick() {
		return onclick;
	}

	/**
	 * Setter method of onclick
	 * 
	 * @param onclick
	 *            String to set
	 */
	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	/**
	 * Getter method of oncontextmenu
	 * 
	 * @return oncontextmenu
	 */
	public String getOncontextmenu() {
		return oncontextmenu;
	}

	/**
	 * Setter method of oncontextmenu
	 * 
	 * @param oncontextmenu
	 *            String to set
	 */
	public void setOncontextmenu(String oncontextmenu) {
		this.oncontextmenu = oncontextmenu;
	}

	/**
	 * Getter method of ondblclick
	 * 
	 * @return ondblclick
	 */
	public String getOndblclick() {
		return ondblclick;
	}

	/**
	 * Setter method of ondblclick
	 * 
	 * @param ondblclick
	 *            String to set
	 */
	public void setOndblclick(String ondblclick) {
		this.ondblclick = ondblclick;
	}

}
