/*
 * Wraps the toolbar's body, the cells written by the nested item tags, in a bordered div and
 * nested tables, and writes the result to the page. doAfterBody keeps the body, and doEndTag
 * renders it and then clears it.
 */
package com.prinonix.gdk.widget.toolbar;

import com.prinonix.gdk.widget.TagUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 工具栏
 */
public class ToolBarTag extends BodyTagSupport{
	
	private String id;
	/** 样式风格 */
	private String theme;
	/** 内容对齐方式 */
	private String align = "left";
	/** 边框大小 */
	private String borderWidth = "1";
	
	private JspWriter out = null;
	/** 工具栏上的所有节点集合 */
	private String tagBodyStr = "";
	
	/**
	 * Keeps the already rendered item cells; SKIP_BODY makes the body evaluate once.
	 */
	public int doAfterBody() throws JspException{
		this.tagBodyStr = this.getBodyContent().getString();
		return SKIP_BODY;
	}
	
	@Override
	public int doEndTag() throws JspException {
		try{
			out = pageContext.getOut();
			// An empty body writes nothing at all, not even the wrapper div.
			if(!TagUtils.isEmptyString(this.tagBodyStr)){
				String _id = TagUtils.isEmptyString(getId()) ? TagUtils.randomString(6) : getId();
				StringBuilder sb = new StringBuilder();
				// borderWidth (default "1") goes into the style exactly as given, so a value such
				// as "2px" reaches the CSS unchanged.
				sb.append("<div id=\"").append(_id).append("\" class=\"gdk-toolbar\" ").append("style=\"border-width:").append(getBorderWidth()).append(";\">");
				sb.append("<table class=\"toolbar-table-panel\" width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
					sb.append("<tr>");
						// The align value (default "left") places the inner table within the
						// full-width outer table.
						sb.append("<td align=\"").append(getAlign()).append("\">");
							sb.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"gdk-toolbar-table\" onselectstart=\"return false;\">");
								sb.append("<tbody>");
									// The body is inserted straight into one row, so each nested
									// item's <td> becomes one column.
									sb.append("<tr>").append(this.tagBodyStr).append("</tr>");
								sb.append("</tbody>");
							sb.append("</table>");
						sb.append("</td>");
					sb.append("</tr>");
				sb.append("</table>");
				sb.append("</div>");
				out.print(sb.toString());
			}else {
				out.print("");
			}
		}catch(Exception e){
			throw new JspException(e);
		}
		// a pooled handler must not carry this body to a next tag without one
		this.tagBodyStr = "";
		return EVAL_PAGE;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getAlign() {
		return align;
	}

	public void setAlign(String align) {
		this.align = align;
	}

	public String getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(String borderWidth) {
		this.borderWidth = borderWidth;
	}
}
