package com.prinonix.gdk.widget.convert;

import com.prinonix.gdk.widget.TagUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>
 * Description: tag for convert long to IP String
 * </p>
 */
public class ConvertIPTag extends TagSupport {

	/** long value */
	private long value;

	@Override
	public int doStartTag() throws JspException {

		// Writes the address built from value; any body between the tags is skipped. A write error
		// fails the tag.
		try {
			String ipStr = TagUtils.convertIPToString(getValue());
			pageContext.getOut().write(ipStr);
		} catch (IOException e) {
			throw new JspException(e);
		}
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	}

	/**
	 * Getter method of value
	 * 
	 * @return long value
	 */
	public long getValue() {
		return value;
	}

	/**
	 * Setter method of value
	 * 
	 * @param value
	 *            long to set
	 */
	public void setValue(long value) {
		this.value = value;
	}

}
