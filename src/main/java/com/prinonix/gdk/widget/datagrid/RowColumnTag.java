/*
 * Renders one data-grid cell as an HTML `<td>` wrapping a sized `<div>`, filled with the tag's
 * evaluated body. `doAfterBody` stores the body text through `setBodyStr`. `doEndTag` then calls
 * `createColumn`, which reads the text back with `getBodyStr` and prints the markup, and
 * afterwards resets the stored body. `doCopy` builds a fresh handler that carries the same column
 * settings, id, page context and parent.
 */
package com.prinonix.gdk.widget.datagrid;

import com.prinonix.gdk.widget.TagUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;

public final class RowColumnTag extends ColumnImplTag {

	private static final long serialVersionUID = 4940748206156877390L;

	@Override
	public void createColumn() throws JspException {
		String _onclick = null;
		String _contextmenu = null;
		String _ondblclick = null;
		StringBuilder sb = null;
		try {
			// Each handler string is either empty or a complete attribute with a leading space, so
			// the builder below can append all three unconditionally; e.g. onclick `sel(3)`
			// becomes ` onclick="javascript:sel(3)"`.
			_onclick = !TagUtils.isEmptyString(this.getOnclick()) ? new StringBuilder(" onclick=\"javascript:")
					.append(this.getOnclick()).append("\"").toString() : "";
			_contextmenu = !TagUtils.isEmptyString(this.getOncontextmenu()) ? new StringBuilder(
					" oncontextmenu=\"javascript:").append(this.getOncontextmenu()).append("\"").toString() : "";
			_ondblclick = !TagUtils.isEmptyString(this.getOndblclick()) ? new StringBuilder(
					" ondblclick=\"javascript:").append(this.getOndblclick()).append("\"").toString() : "";
			sb = new StringBuilder();
			// The id attribute appears only when an id is set. Hiding is written twice: always as
			// a `hide="true|false"` attribute, and additionally as `display:none` style when true.
			sb.append("<td")
					.append(!TagUtils.isEmptyString(this.getId()) ? new StringBuilder(" id=\"").append(escapeHtml(this.getId()))
							.append("\"").toString() : "").append(" align=\"").append(this.getAlign()).append("\" ")
					.append(_onclick).append(_ondblclick).append(_contextmenu).append(" hide=\"").append(this.isHide())
					.append("\" ").append(this.isHide() ? " style=\"display:none;\"" : "").append(" title=\"")
					.append(escapeHtml(this.getTitle())).append("\">");
			// The `cell-word-wrap` class is added only when nowrap is false; width is emitted in
			// pixels, e.g. width 120 with align left gives `width:120px;text-align:left;`.
			sb.append("<div class=\"grid-row-cell")
					.append(!this.isNowrap() ? " cell-word-wrap" : "").append("\" style=\"width:").append(this.getWidth())
					.append("px;text-align:").append(this.getAlign()).append(";\">").append(this.getBodyStr())
					.append("</div>");
			sb.append("</td>");

			pageContext.getOut().println(sb.toString());
		} catch (IOException e) {
			throw new JspException(e);
		}
	}

	public int doEndTag() throws JspException {
		createColumn();
		// a pooled handler must not carry this body to a next cell without one
		super.setBodyStr("");
		return EVAL_PAGE;
	}

	/**
	 * Replaces each of `& < > " '` with its entity and copies other characters unchanged; null
	 * input returns null, and `a"b` becomes `a&quot;b`.
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	@Override
	public RowColumnTag doCopy() {
		RowColumnTag rowCol = new RowColumnTag();
		super.copyColumnAttrs(rowCol);
		rowCol.setId(getId());
		rowCol.setPageContext(pageContext);
		rowCol.setParent(getParent());
		return rowCol;
	}

	@Override
	public int doAfterBody() throws JspException {
		// Captures the evaluated body once and returns SKIP_BODY so the body is not re-evaluated
		// before `doEndTag` renders it.
		super.setBodyStr(this.getBodyContent().getString());
		return SKIP_BODY;
	}
}
