package com.prinonix.gdk.widget.datagrid;

import com.prinonix.gdk.widget.TagUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;

/**
 * <p>
 * Component Name:HeaderColumnTag.java
 * </p>
 * Description:自定义标签，用于生成表格标题列 <br>
 * 标签格式: <br>
 * 
 * <pre>
 * {@code
 * <g:columnHeader id="" width="100" field="field" align="left/center/right" sortable="true/false" hide="true/false"
 *   nowrap="true/false" title="显示文字" onclick="" ondblclick="" oncontextmenu="">
 * 	显示文字
 * </g:columnHeader>
 * }
 * </pre>
 * 
 * 生成的html大致格式为:<br>
 * 
 * <pre>
 * &lt;th field=&quot;field&quot; sortable=&quot;true&quot; hide=&quot;false&quot; align=&quot;left&quot; class=&quot;sortable&quot; title=&quot;点击排序&quot;&gt;
 * &lt;div class=&quot;grid-header-cell&quot; style=&quot;width:100px;text-align:left;&quot;&gt;字段标题&lt;/div&gt;&lt;/th&gt;
 * </pre>
 */
public final class HeaderColumnTag extends ColumnImplTag {

	private static final long serialVersionUID = 6043466349251299240L;

	@Override
	public int doAfterBody() throws JspException {

		// The body text becomes the label inside the header cell.
		super.setBodyStr(getBodyContent().getString());

		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {

		createColumn();
		// a pooled handler must not carry this label to a next column without a body
		super.setBodyStr("");

		return EVAL_PAGE;
	}

	/**
	 * 生成Column Html
	 */
	@Override
	public void createColumn() throws JspException {
		StringBuilder sb = null;
		try {
			sb = new StringBuilder();
			// The id attribute is written only when non-empty. hide adds display:none and sortable
			// adds the sortable class and title. Example: field name, width 100, align left,
			// sortable gives <th field="name" sortable="true" hide="false" align="left"
			// class="sortable" title="点击排序"><div class="grid-header-cell"
			// style="width:100px;text-align:left;">label</div></th>.
			sb.append("<th").append((!TagUtils.isEmptyString(getId())) ? new StringBuilder(" id=\"").append(getId()).append("\"").toString() : "")
					.append(" field=\"").append(getField()).append("\" sortable=\"").append(isSortable()).append("\" hide=\"").append(isHide()).append("\" align=\"")
					.append(getAlign()).append("\"").append(isHide() ? " style=\"display:none;\"" : "").append(isSortable() ? " class=\"sortable\" title=\"点击排序\"" : "")
					.append(">");
			sb.append("<div class=\"grid-header-cell\" style=\"width:").append(getWidth()).append("px;text-align:").append(getAlign()).append(";\">")
					.append(getBodyStr()).append("</div>");
			sb.append("</th>");
			// Written when the tag closes into the current out. Inside GridHeaderTag that is the
			// header's buffer, which places the th in its row.
			pageContext.getOut().println(sb.toString());
		} catch (IOException e) {
			throw new JspException(e);
		}
	}

	/**
	 * 复制对象内容
	 * 
	 * @return 新对象
	 */
	@Override
	public HeaderColumnTag doCopy() {
		HeaderColumnTag headerCol = new HeaderColumnTag();
		// copyColumnAttrs fills in the shared column fields; id, page context and parent are set
		// here.
		super.copyColumnAttrs(headerCol);
		headerCol.setId(getId());
		headerCol.setPageContext(pageContext);
		headerCol.setParent(getParent());
		return headerCol;
	}

}
