package com.prinonix.gdk.widget.convert;

import com.prinonix.gdk.widget.TagUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>
 * Description: tag for convert long to Time String
 * </p>
 */
public class ConvertTimeTag extends TagSupport {

	/** milliseconds time */
	private long value = 0;
	/** date format */
	private String format = "yyyy-MM-dd HH:mm:ss";

	@Override
	public int doStartTag() throws JspException {

		try {
			String timeStr = "";
			// Zero or negative times, including the default 0 when value is never set, write an
			// empty string instead of a formatted date.
			if (getValue() > 0) {
				timeStr = TagUtils.convertTimeToString(getValue(), getFormat());
			}
			pageContext.getOut().write(timeStr);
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

	/**
	 * Getter method of format
	 * 
	 * @return format
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * Setter method of format
	 * 
	 * @param format
	 *            date format to set
	 */
	public void setFormat(String format) {
		// A null or empty pattern is ignored, so the previous format stays in place; it starts as
		// yyyy-MM-dd HH:mm:ss.
		if (!TagUtils.isEmptyString(format)) {
			this.format = format;
		}
	}

}
