/*
 * Renders a standalone button as a three-by-three table: the outer cells carry frame classes and
 * the centre cell holds the icon and label. doAfterBody captures the body as label text. doEndTag
 * writes the HTML from getToolButtonHtml, which draws on getButtonContent, getIco and
 * getButtonLabel, and then clears the body. Unlike the toolbar tags, an exception other than
 * IOException is printed rather than rethrown, so the page goes on without this button.
 */
package com.prinonix.gdk.widget.toolbutton;

import com.prinonix.gdk.widget.TagUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 工具栏按钮
 */
public class ToolButtonTag extends BodyTagSupport{
	/** Id */
	private String id;
	/** 单击Click函数调用的事件 */
	private String onclick;
	/** 按钮显示的文字 */
	private String label = "";
	/** 按钮的图标 */
	private String ico;
	/** 按钮的样式图标 */
	private String icoClass;
	/** 图标的方位 */
	private String icoPosition = "left";
	/** 按钮禁用状态 */
	private boolean disabled = false;
	/** 标签体中包含的按钮显示的文字 */
	private String bodyString = "";
	
	/**
	 * Captures the body once; getButtonLabel prefers this text over the label attribute.
	 */
	public int doAfterBody() throws JspException{
		this.bodyString = this.getBodyContent().getString();
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		try{
			pageContext.getOut().print(this.getToolButtonHtml());
		}catch(IOException e){
			throw new JspException(e);
		}catch(Exception e){
			e.printStackTrace();
		}
		// a pooled handler must not carry this body to a next tag without one
		this.bodyString = "";
		return EVAL_PAGE;
	}
	
	/**
	 * getId is called only here and only once, so a generated id stays the same within one button.
	 * getOnclick adds its own leading space, or nothing.
	 */
	private String getToolButtonHtml(){
		StringBuilder sb = new StringBuilder();
		
		sb.append("<table id=\"").append(getId()).append("\" class=\"GF-toolbtn").append(isDisabled() ? " tbtn-disabled" : "").append("\" cellpadding=\"0\" cellspacing=\"0\"").append(isDisabled() ? " disabled=\"true\"" : "").append(getOnclick()).append(" oncontextmenu=\"return false;\" onselectstart=\"return false;\">");
			sb.append("<tr>");
				sb.append("<td class=\"tbtn-tl\"><i>&nbsp;</i></td>");
				sb.append("<td class=\"tbtn-tc\"></td>");
				sb.append("<td class=\"tbtn-tr\"><i>&nbsp;</i></td>");
			sb.append("</tr>");
			
			sb.append("<tr>");
				sb.append("<td class=\"tbtn-ml\"><i>&nbsp;</i></td>");
				sb.append("<td class=\"tbtn-mc\">");
				sb.append(getButtonContent());
				sb.append("</td>");
				sb.append("<td class=\"tbtn-mr\"><i>&nbsp;</i></td>");
			sb.append("</tr>");
			
			sb.append("<tr>");
				sb.append("<td class=\"tbtn-bl\"><i>&nbsp;</i></td>");
				sb.append("<td class=\"tbtn-bc\"></td>");
				sb.append("<td class=\"tbtn-br\"><i>&nbsp;</i></td>");
			sb.append("</tr>");
		sb.append("</table>");
		
		return sb.toString();
	}
	
	private String getButtonContent(){
		// icoPosition is matched after lowercasing and trimming: " Right" becomes "right", which
		// gives class ico-right with the label before the icon. Any other value throws
		// IllegalArgumentException, which doEndTag catches and prints.
		String _icoPos = getIcoPosition().toLowerCase().trim();
		if("left".equals(_icoPos) || "top".equals(_icoPos)){
			return "<div class=\"ico-" + _icoPos + "\">" + getIco() + getButtonLabel() + "</div>";
		}else if("right".equals(_icoPos) || "bottom".equals(_icoPos)){
			return "<div class=\"ico-" + _icoPos + "\">" + getButtonLabel() + getIco() + "</div>";
		}else{
			throw new IllegalArgumentException("参数错误！ToolButton标签 icoPosition 属性值为[left|right|top|bottom]！");
		}
	}
	
	/**
	 * The body text wins over the attribute: body "OK" with label "Save" gives "OK".
	 */
	private String getButtonLabel(){
		if(!TagUtils.isEmptyString(bodyString)){
			return bodyString;
		}
		return getLabel();
	}
	
	/**
	 * Each call without an id attribute returns a fresh TagUtils.randomString(6) value.
	 */
	public String getId() {
		if(TagUtils.isEmptyString(id)){
			return TagUtils.randomString(6);
		}
		return id;
	}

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
	 * Builds an img tag and stores the slash-prefixed path back into ico, so later calls skip the
	 * prefixing. With context "/app", "x.png" gives <img src="/app/x.png"/>; an empty ico gives
	 * "".
	 */
	public String getIco() {
		if(!TagUtils.isEmptyString(ico)){
			HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
			if(!ico.startsWith("/")){
				this.ico = "/" + this.ico;
			}
			return "<img src=\"" + request.getContextPath() + this.ico + "\"/>";
		}
		return "";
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

	/**
	 * Returns a whole attribute with a leading space, or "" so the table tag gets nothing.
	 */
	public String getOnclick() {
		if(TagUtils.isEmptyString(onclick)){
			return "";
		}
		return " click=\"" + this.onclick + "\"";
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public String getIcoPosition() {
		return icoPosition;
	}

	public void setIcoPosition(String icoPosition) {
		this.icoPosition = icoPosition;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}
}
