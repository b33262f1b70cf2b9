/*
 * Renders one drop-down menu row as an HTML table row for a toolbar drop menu. The container first
 * calls doAfterBody to capture the body text, then doEndTag. doEndTag stores the request, builds
 * the <tr> from the attributes plus that body, writes it to the page and clears the body. getIco
 * reads the stored request field, so it only works after doEndTag has set that field.
 */
package com.prinonix.gdk.widget.toolbar;

import com.prinonix.gdk.widget.TagUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 工具条 下拉菜单标签
 */
public class ToolBarDropMenuItemTag extends BodyTagSupport{
	
	private String id;
	/** 下拉菜单显示的文字 */
	private String label = "";
	/** 下拉菜单的图片地址 */
	private String ico;
	/** 下拉菜单的图片class */
	private String icoClass = "";
	/** 工具下拉菜单按钮是否禁用 */
	private boolean disabled = false;
	/** 下拉菜单的单击事件 */
	private String onclick = "";
	
	private JspWriter out = null;
	/** 容器包含的请求及会话 */
	HttpServletRequest request = null;
	/** 标签体包含的字符串值(创建下拉菜单使用)*/
	private String tagBodyStr = "";
	
	/**
	 * Captures the evaluated body once, since SKIP_BODY stops it from being evaluated again. An
	 * empty body is turned into "" so nothing is appended after the label.
	 */
	public int doAfterBody() throws JspException{
		tagBodyStr = this.getBodyContent().getString();
		if(TagUtils.isEmptyString(this.tagBodyStr)){
			this.tagBodyStr = "";
		}
		return SKIP_BODY;
	}
	
	@Override
	public int doEndTag() throws JspException {
		try{
			request = (HttpServletRequest)pageContext.getRequest();
			out = pageContext.getOut();
			
			// A disabled row gets both the extra class dmi-dis and a disabled="true" attribute.
			// The onclick text is written into a custom click attribute, not a native onclick.
			String disClass = isDisabled() ? "  dmi-dis" : "";
			
			// With no id attribute, an id from TagUtils.randomString(5) is used, so every row
			// still carries an id.
			String _id = TagUtils.isEmptyString(getId()) ? TagUtils.randomString(5) : getId();
			
			StringBuilder sb = new StringBuilder();
			sb.append("<tr id=\"").append(_id).append("\" class=\"tbi-dmi").append(disClass).append("\" ").append(isDisabled() ? "disabled=\"true\"" : "").append(" click=\"").append(getOnclick()).append("\">");
			// The body text follows the label inside the same span. The icon is a CSS background
			// taken from getIco, which leaves url() empty when no ico is set.
			sb.append("<td><a href=\"javascript:void(0);\"><span class=\"dmi-text\"><em class=\"dmi-ico ").append(getIcoClass()).append("\" ").append("style=\"background-image:url(").append(getIco()).append(");\"></em>").append(getLabel()).append(tagBodyStr).append("</span></a>");
			sb.append("</td>").append("</tr>");
			
			out.print(sb.toString());
		}catch(Exception e){
			throw new JspException(e);
		}
		// a pooled handler must not carry this body to a next tag without one
		tagBodyStr = "";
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

	/**
	 * Turns ico into a context-relative URL: with context path "/app", both "img/a.png" and
	 * "/img/a.png" give "/app/img/a.png". It needs the request field that doEndTag sets.
	 */
	public String getIco() {
		String _ico = ico;
		if(TagUtils.isEmptyString(_ico)){
			_ico = "";
		}else{
			if(!_ico.startsWith("/")){
				_ico = "/" + _ico;
			}
			_ico = request.getContextPath() + _ico;
		}
		return _ico;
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
	
	
}
