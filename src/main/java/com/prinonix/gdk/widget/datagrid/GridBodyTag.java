package com.prinonix.gdk.widget.datagrid;

import com.prinonix.gdk.widget.TagUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * <p>
 * Component Name:GridBodyTag.java
 * </p>
 * Description:自定义标签，用于生成表格正文内容栏 <br>
 * 生成的html大致格式为:<br>
 * 
 * <pre>
 * &lt;div id=&quot;gridBody-myGrid&quot; class=&quot;grid-body&quot;&gt;&lt;div id=&quot;gridBodyBox-myGrid&quot; class=&quot;grid-body-box&quot;&gt;
 * 	&lt;div class=&quot;grid-row&quot;&gt;
 * 	&lt;table border=&quot;0&quot; cellspacing=&quot;0&quot; celllpadding=&quot;0&quot; class=&quot;grid-row-table&quot;&gt;
 * 	&lt;tbody&gt;&lt;tr&gt;
 * 
 *  .......此处省略表格列
 * 
 * 		&lt;/tr&gt;&lt;/tbody&gt;
 * 	&lt;/table&gt;
 * &lt;/div&gt;
 * 
 *  .......此处省略其他表格行
 * &lt;/div&gt;&lt;/div&gt;
 * </pre>
 */
public final class GridBodyTag extends BodyTagSupport {

	private static final long serialVersionUID = -7949471730572253103L;

	/** 内容栏html内容 */
	private String gridBody = null;

	@Override
	public int doAfterBody() throws JspException {
		// The id comes from the enclosing DataGrid, so ids share its suffix, e.g. gridBody-myGrid.
		DataGridTag dataGrid = (DataGridTag) getParent();
		super.setId(dataGrid.getId());

		setGridBody(getBodyContent().getString());
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		DataGridTag dataGrid = null;

		try {
			dataGrid = (DataGridTag) getParent();
			// The parent keeps a copy, not this handler, because the container may reuse a pooled
			// handler before the parent renders.
			dataGrid.setGridBody(doCopy());
		} catch (ClassCastException e) {
			// A parent of another type becomes a readable JspException. A null parent would fail
			// with NullPointerException instead.
			throw new JspException("Errors: GridBody tag needs to be a child of DataGrid Tag!");
		}
		// the grid holds a copy: a pooled handler must not carry these rows to a next body
		setGridBody(null);

		return EVAL_PAGE;
	}

	/**
	 * 在页面上生成html
	 */
	public void createBody() throws JspException {
		JspWriter out = null;

		try {
			out = pageContext.getOut();

			out.println(new StringBuilder("<div id=\"gridBody-").append(getId()).append("\" class=\"grid-body\"><div id=\"gridBodyBox-").append(getId())
					.append("\" class=\"grid-body-box\">").toString());
			out.println(getGridBody());
			out.println("</div></div>");

		} catch (IOException e) {
			throw new JspException(e);
		}
	}

	/**
	 * 复制对象内容
	 * 
	 * @return 新对象
	 */
	private GridBodyTag doCopy() {
		GridBodyTag gBody = new GridBodyTag();
		gBody.setGridBody(gridBody);
		gBody.setId(getId());
		gBody.setPageContext(pageContext);
		gBody.setParent(getParent());
		return gBody;
	}

	/**
	 * Getter method of gridBody
	 * 
	 * @return String gridBody
	 */
	public String getGridBody() {
		// null or empty is stored back as "", so createBody never writes "null".
		if (TagUtils.isEmptyString(gridBody)) {
			gridBody = "";
		}
		return gridBody;
	}

	/**
	 * Setter method of gridBody
	 * 
	 * @param gridBody
	 *            String to set
	 */
	public void setGridBody(String gridBody) {
		this.gridBody = gridBody;
	}

}
