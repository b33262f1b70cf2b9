/*
 * Renders one toolbar item as a table cell holding the button and, when the item has a menu, a
 * drop-menu container, followed by a separator cell. doAfterBody stores the body text, and
 * doEndTag builds the item from the attributes and that body, writes it to the page and clears the
 * body. A non-empty body becomes an inline menu built by ToolBarDropMenu.createDropMenu. A
 * dropMenu attribute only marks the item and gets an empty container. The cells are written to sit
 * inside the single row that ToolBarTag wraps around its body.
 */
package com.prinonix.gdk.widget.toolbar;

import com.prinonix.gdk.widget.TagUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 工具条菜单标签
 */
public class ToolBarItemTag extends BodyTagSupport{
	/** 工具条分栏按钮Id */
	private String id;
	/** 工具栏菜单上显示的文字 */
	private String label = "";
	/** 工具栏md菜单title */
	private String title = "";
	/** 工具栏菜单图标 */
	private String ico = "";
	/** 工具栏菜单图标Class */
	private String icoClass = "";
	/** 菜单禁用状态 */
	private boolean disabled = false;
	/** 工具栏菜单单击调用的事件 */
	private String onclick = "";
	/** 下拉菜单Id */
	private String dropMenu = "";
	
	private JspWriter out = null;
	/** 标签体包含的字符串值(创建下拉菜单使用)*/
	private String tagBodyStr = "";
	
	/**
	 * Keeps the body, which holds the drop menu rows; SKIP_BODY makes it evaluate only once.
	 */
	public int doAfterBody() throws JspException{
		this.tagBodyStr = this.getBodyContent().getString();
		return SKIP_BODY;
	}
	
	@Override
	public int doEndTag() throws JspException {
		try{
			HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
			out = pageContext.getOut();
			
			String disClass = isDisabled() ? " tbi-disabled" : "";
			
			// The same id, given or generated, names the item div, the inner table
			// "tbi-table-{id}" and the container "tbi-dm-{id}", which ties the three together.
			String _id = TagUtils.isEmptyString(getId()) ? TagUtils.randomString(6) : getId();
			
			StringBuilder sb = new StringBuilder();
			
			sb.append("<td class=\"gdk-toolbar-td\">");
			// The title falls back to the label when no title is set: label "Save" with no title
			// gives title="Save". The dropmenu attribute is written only when dropMenu is set.
			sb.append("<div id=\"").append(_id).append("\" class=\"gdk-toolbar-item").append(disClass).append("\" ").append(isDisabled() ? "disabled=\"true\"" : "").append(" click=\"").append(getOnclick()).append("\" ").append(TagUtils.isEmptyString(getDropMenu()) ? "" : "dropmenu=\"" + getDropMenu() + "\"").append(" title=\"").append(!TagUtils.isEmptyString(getTitle()) ? getTitle() : getLabel()).append("\">");
			sb.append("<table id=\"tbi-table-").append(_id).append("\" class=\"tbi-table\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
			sb.append("<tbody>");
			sb.append("<tr>");
			sb.append("<td class=\"tbi-l\"><i>&nbsp;</i></td>");
			// An icon cell appears when either ico or icoClass is set. Its URL is the context path
			// plus "/" plus ico, so "/app" and "img/a.png" give "/app/img/a.png".
			if(!TagUtils.isEmptyString(getIco()) || !TagUtils.isEmptyString(getIcoClass())){
				String icoStyle = TagUtils.isEmptyString(getIco()) ? "" : " style=\"background-image:url(" + request.getContextPath() + "/" + getIco() + ");\" ";
				sb.append("<td class=\"tbi-c\"><div ").append(icoStyle).append(" class=\"tbi-ico ").append(getIcoClass()).append("\"></div></td>");
			}
			if(!TagUtils.isEmptyString(getLabel())){
				sb.append("<td class=\"tbi-c tbi-text\">").append(getLabel()).append("</td>");
			}
			// The arrow cell appears only when the item has a menu, from either an inline body or
			// the dropMenu attribute. The same test guards the container below, so the arrow and
			// the container always appear together.
			if(!TagUtils.isEmptyString(this.tagBodyStr) || !TagUtils.isEmptyString(getDropMenu())){
				sb.append("<td class=\"tbi-c\"><div class=\"tbi-arrow\">").append("</div>").append("</td>");
			}
			sb.append("<td class=\"tbi-r\"><i>&nbsp;</i></td>");
			sb.append("</tr>");
			
			sb.append("</tbody>");
			sb.append("</table>");
			
			/** 
			 * 输出 菜单对应的下拉菜单容器
			 * <div id="tbi-dm-{id}" class="gdk-tbi-dm"><div class="tbi-dm-con"></div></div>
			 */
			sb.append("</div>");
			if(!TagUtils.isEmptyString(this.tagBodyStr) || !TagUtils.isEmptyString(getDropMenu())){
				sb.append("<div id=\"tbi-dm-").append(_id).append("\" class=\"gdk-tbi-dm\">");
				
				// Inline content is built only when dropMenu is empty. If both a body and dropMenu
				// are set, dropMenu wins and the container stays empty.
				if(TagUtils.isEmptyString(getDropMenu())){
					sb.append("<div class=\"tbi-dm-con\">").append(ToolBarDropMenu.createDropMenu(_id, this.tagBodyStr)).append("</div>");
				}
				sb.append("</div>");
			}
			sb.append("</td>");
			// Every item writes its own trailing separator cell, including the last item.
			sb.append("<td class=\"gdk-toolbar-td\"><span class=\"toolbar-line\"></span></td>");
			
			out.print(sb.toString());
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

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getIco() {
		return ico;
	}

	public void setIco(String ico) {
		this.ico = ico;
	}

	public String getIcoClass() {
		return icoClass;
	}

	public void setIcoClass(String icoClass) {
		this.icoClass = icoClass;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public String getDropMenu() {
		return dropMenu;
	}

	public void setDropMenu(String dropMenu) {
		this.dropMenu = dropMenu;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
