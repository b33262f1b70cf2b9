package com.prinonix.gdk.widget.convert;

import com.prinonix.gdk.widget.TagUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * <p>
 * Description: tag for replace Html Chars for a string
 * </p>
 */
public class ReplaceHtmlCharsTag extends BodyTagSupport {

	/** tag body string */
	private String tagBodyStr = "";

	@Override
	public int doAfterBody() throws JspException {
		// The evaluated body is captured once and SKIP_BODY ends iteration; doEndTag prints it
		// converted. If this never runs, the empty default is printed.
		tagBodyStr = getBodyContent().getString();
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		try {
			pageContext.getOut().print(TagUtils.replaceHtmlChars(tagBodyStr));
		} catch (Exception e) {
			throw new JspException(e);
		}
		// a pooled handler must not carry this body to a next tag without one
		tagBodyStr = "";
		return EVAL_PAGE;
	}

}
