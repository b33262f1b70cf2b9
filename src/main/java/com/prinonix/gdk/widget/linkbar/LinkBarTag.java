/*
 * Renders a horizontal link bar. The JSP body holding the item markup is buffered, then at the end
 * tag it is wrapped in a div and a one-row table and written to the page. Item tags register
 * placeholder strings through getSplitstrlist, and doEndTag turns each placeholder but the last
 * into a separator cell. doStartTag clears the list and the body, so a pooled handler used again
 * for a later tag starts empty.
 */
package com.prinonix.gdk.widget.linkbar;

import com.prinonix.gdk.widget.TagUtils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 链接条标签，其中的LinkBarItemTag在各自之后留下占位符，本标签结束时将占位符替换为分隔线
 */
public class LinkBarTag extends BodyTagSupport {

	private static final long serialVersionUID = 5192337416628451064L;

	private String id;

	/** 链接项留下的占位符 */
	private List<String> splitstrlist = new ArrayList<String>();

	/** 标签体包含的链接项 */
	private String tagBodyStr = "";

	@Override
	public int doStartTag() throws JspException {
		splitstrlist.clear();
		tagBodyStr = "";
		return EVAL_BODY_BUFFERED;
	}

	public int doAfterBody() throws JspException {
		// The whole body is captured once; returning SKIP_BODY means it is evaluated a single
		// time.
		this.tagBodyStr = this.getBodyContent().getString();
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		try {
			// Like the toolbar, a link bar without items leaves no markup.
			if (!TagUtils.isEmptyString(this.tagBodyStr)) {
				// Without an id attribute a random six-letter id is used, so it differs between
				// renderings.
				String _id = TagUtils.isEmptyString(getId()) ? TagUtils.randomString(6) : getId();
				String items = this.tagBodyStr;
				// Each placeholder but the last becomes a separator cell; the last one is removed.
				for (int i = 0; i < splitstrlist.size(); i++) {
					// With placeholders A, B, C in list order, A and B become separator cells and
					// C becomes empty. A placeholder that is absent from the body changes nothing.
					items = items.replace(splitstrlist.get(i), i < splitstrlist.size() - 1 ? "<td><span class=\"linkbar-line\"></span></td>" : "");
				}
				StringBuilder sb = new StringBuilder();
				sb.append("<div id=\"").append(_id).append("\" class=\"gdk-linkbar\">");
				sb.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"gdk-linkbar-table\">");
				sb.append("<tbody><tr>").append(items).append("</tr></tbody>");
				sb.append("</table>");
				sb.append("</div>");
				pageContext.getOut().print(sb.toString());
			}
		} catch (Exception e) {
			// Any failure, including writing to the output, is rethrown as a JspException.
			throw new JspException(e);
		}
		return EVAL_PAGE;
	}

	/**
	 * 链接项占位符列表
	 * 
	 * @return splitstrlist
	 */
	public List<String> getSplitstrlist() {
		return splitstrlist;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}
}
