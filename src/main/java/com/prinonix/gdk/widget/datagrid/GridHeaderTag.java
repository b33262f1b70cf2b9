package com.prinonix.gdk.widget.datagrid;

import com.prinonix.gdk.widget.TagUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * <p>
 * Component Name:GridHeaderTag.java
 * </p>
 * Description:自定义标签，用于生成表格标题栏 <br>
 * 生成的html大致格式为:<br>
 * 
 * <pre>
 * &lt;div id=&quot;gridHeader-myGrid&quot; class=&quot;grid-header&quot;&gt;&lt;div class=&quot;grid-header-box&quot;&gt;
 * 	&lt;table id=&quot;gridHTable-myGrid&quot; border=&quot;0&quot; cellspacing=&quot;0&quot; celllpadding=&quot;0&quot; class=&quot;grid-header-table&quot;&gt;
 * 		&lt;thead&gt;
 * 			&lt;tr&gt;
 *       
 *              .......此处省略表头列
 * 
 *          &lt;/tr&gt;
 *      &lt;/thead&gt;
 *  &lt;/table&gt;
 * &lt;/div&gt;&lt;/div&gt;
 * </pre>
 */
public final class GridHeaderTag extends BodyTagSupport {

	private static final long serialVersionUID = -2489404851003705027L;

	/** 标题栏html内容 */
	private String headerBody = null;

	@Override
	public int doAfterBody() throws JspException {
		// The id comes from the enclosing DataGrid, so ids become gridHeader-<gridId> and
		// gridHTable-<gridId>.
		DataGridTag dataGrid = (DataGridTag) getParent();
		setId(dataGrid.getId());

		setHeaderBody(getBodyContent().getString());
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		DataGridTag dataGrid = null;

		try {
			dataGrid = (DataGridTag) getParent();
			// The parent keeps a copy because this handler may be reused before
			// DataGridTag.createGrid writes the header.
			dataGrid.setGridHeader(doCopy());
		} catch (ClassCastException e) {
			// A parent of another type becomes a readable JspException. A null parent gives
			// NullPointerException instead.
			throw new JspException("Errors: GridHeader tag needs to be a child of DataGrid Tag!");
		}
		// the grid holds a copy: a pooled handler must not carry this body to a next header
		setHeaderBody(null);
		return EVAL_PAGE;
	}

	public void createHeader() throws JspException {
		JspWriter out = null;
		try {
			out = pageContext.getOut();
			out.println(new StringBuilder("<div id=\"gridHeader-").append(getId()).append("\" class=\"grid-header\">").toString());
			out.println("<div class=\"grid-header-box\">");
			out.println(new StringBuilder("<table id=\"gridHTable-").append(getId()).append("\" border=\"0\" cellspacing=\"0\" celllpadding=\"0\" class=\"grid-header-table\">")
					.toString());
			out.println("<thead>");
			out.println("<tr>");

			// The captured body is placed between <tr> and </tr>, so it should hold th cells such
			// as those written by HeaderColumnTag.
			out.println(getHeaderBody());

			out.println("</tr></thead></table></div></div>");
		} catch (IOException e) {
			throw new JspException(e);
		}
	}

	/**
	 * 复制对象内容
	 * 
	 * @return 新对象
	 */
	private GridHeaderTag doCopy() {
		GridHeaderTag header = new GridHeaderTag();
		header.setHeaderBody(headerBody);
		header.setId(getId());
		header.setPageContext(pageContext);
		header.setParent(getParent());

		return header;
	}

	/**
	 * Getter method of headerBody
	 * 
	 * @return headerBody
	 */
	public String getHeaderBody() {
		// null or empty is stored back as "", so the header row never contains "null".
		if (TagUtils.isEmptyString(headerBody)) {
			headerBody = "";
		}
		return headerBody;
	}

	/**
	 * Setter method of headerBody
	 * 
	 * @param headerBody
	 *            String to set
	 */
	public void setHeaderBody(String headerBody) {
		this.headerBody = headerBody;
	}

}
