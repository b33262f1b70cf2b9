/*
 * Prints the tag's body with occurrences of a keyword marked up in HTML. `doAfterBody` captures
 * the evaluated body text. `doEndTag` runs `TagUtils.highlight` only when both the body and the
 * keyword are non-empty, passing the case flag and the formatter from `getHtmlFormatter`, then
 * prints the result and clears the stored body. Without a keyword, the body is printed as
 * captured.
 */
package com.prinonix.gdk.widget.highlight;

import com.prinonix.gdk.widget.TagUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 字符串关键字高亮显示标签类
 */
public class HighLightTag extends BodyTagSupport {

	/**
	 * 关键字样式 可省略
	 */
	private String lightClass = "";
	/**
	 * 关键字前缀或后缀 生成HTML样式 默认 <b class="GF-highlight "></b>
	 */
	private String htmlFormatter = "";
	/**
	 * 是否不区分大小写 默认 true 不区分大小写
	 */
	private boolean ignoreCase = true;
	/**
	 * 需要 关键字高亮 的字符串
	 */
	private String bodyString = "";
	/**
	 * 关键字高亮字符串
	 */
	private String keyword = "";

	private JspWriter out = null;

	@Override
	public int doAfterBody() throws JspException {
		this.bodyString = this.getBodyContent().getString();
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		try {
			// The keyword is HTML-escaped before matching, so the keyword `a&b` is passed as
			// `a&amp;b`.
			if (!TagUtils.isEmptyString(this.bodyString) && !TagUtils.isEmptyString(this.getKeyword())) {
				this.bodyString = TagUtils.highlight(this.bodyString, escapeHtml(this.getKeyword()), this.isIgnoreCase(),
						this.getHtmlFormatter());
			}
			this.out = this.pageContext.getOut();
			this.out.print(this.bodyString);
			// Cleared only after a successful print; if writing throws, the body stays set until
			// the next `doAfterBody`.
			this.bodyString = "";
		} catch (Exception e) {
			throw new JspException(e);
		}
		return EVAL_PAGE;
	}

	/**
	 * Replaces each of `& < > " '` with its entity; null returns null.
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

	public String getLightClass() {
		return lightClass;
	}

	public void setLightClass(String lightClass) {
		this.lightClass = lightClass;
	}

	public boolean isIgnoreCase() {
		return ignoreCase;
	}

	public void setIgnoreCase(boolean ignoreCase) {
		this.ignoreCase = ignoreCase;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * An empty formatter is built from lightClass on each read, so a pooled handler follows the
	 * lightClass of each use.
	 */
	public String getHtmlFormatter() {
		// With lightClass `red` the default is `<b class="GF-highlight red"></b>`; an empty
		// lightClass leaves a trailing space inside the class value.
		if (TagUtils.isEmptyString(htmlFormatter)) {
			return new StringBuilder("<b class=\"GF-highlight ").append(this.getLightClass())
					.append("\"></b>").toString();
		}
		return htmlFormatter;
	}

	public void setHtmlFormatter(String htmlFormatter) {
		this.htmlFormatter = htmlFormatter;
	}
}
