package com.prinonix.gdk.widget.convert;

import com.prinonix.gdk.widget.TagUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * <p>
 * Description: tag for restore Html Chars to normal chars for a string
 * </p>
 */
public class RestoreHtmlCharsTag extends BodyTagSupport {

	/** tag body string */
	private String tagBodyStr = "";

	@Override
	public int doAfterBody() throws JspException {
		// The evaluated body is captured once and SKIP_BODY ends iteration; doEndTag prints it
		// restored. If this never runs, the empty default is printed.
		tagBodyStr = getBodyContent().getString();
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		try {
			pageContext.getOut().print(TagUtils.restoreHtmlChars(tagBodyStr));
		} catch (Exception e) {
			throw new JspException(e);
		}
		// a pooled handler must not carry this body to a next tag without one
		tagBodyStr = "";
		return EVAL_PAGE;
	}

}
