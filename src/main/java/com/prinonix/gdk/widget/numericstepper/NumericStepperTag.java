/*
 * Renders a numeric stepper widget: a wrapper div, a text input, up and down spans, and an inline
 * script. The script calls `NumericStepper` on the input selected by `#id`, passing the bounds,
 * step, value and width. Everything is written in `doStartTag` and the body is skipped. The shown
 * value is clamped into the bounds by `getValue`. `setStepSize` rejects negative steps.
 */
package com.prinonix.gdk.widget.numericstepper;

import com.prinonix.gdk.widget.TagUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class NumericStepperTag extends TagSupport {
	private String id;
	private String name;
	/**
	 * The defaults span the whole finite double range, so `getValue` never clamps unless bounds
	 * are set; the script then receives `-1.7976931348623157E308` and `1.7976931348623157E308`.
	 */
	private double mininum = -Double.MAX_VALUE;
	private double maxinum = Double.MAX_VALUE;
	private double stepSize = 1d;
	private double value = 0d;
	/**
	 * Only passed to the script as a plain number; the markup itself sets no width.
	 */
	private int width = 50;
	private boolean editable = true;
	private boolean disabled = false;

	@Override
	public int doStartTag() throws JspException {

		String _id = escapeHtml(this.getId());
		// The input name falls back to the id when no name is given.
		String _name = escapeHtml(TagUtils.isEmptyString(this.getName()) ? this.getId() : this.getName());
		String _disabled = this.isDisabled() ? "disabled=\"disabled\"" : "";

		StringBuilder sb = new StringBuilder();
		// All element ids derive from one id; e.g. `qty` yields `GF-NS-qty`, `qty`, `NSUp-qty` and
		// `NSDown-qty`.
		sb.append("<div id=\"GF-NS-").append(_id).append("\" class=\"GF-numericStepper")
				.append(this.isDisabled() ? " NS-disabled" : "").append("\">");
		// The value goes through `getValue`, so it is clamped, and is printed as a double, e.g. 5
		// appears as `5.0`.
		sb.append("<input type=\"text\" name=\"").append(_name).append("\" id=\"")
				.append(_id).append("\" value=\"").append(this.getValue()).append("\" ")
				.append(this.isEditable() ? "" : "readonly=\"readonly\"").append(" ").append(_disabled)
				.append(" class=\"NS-input\"  style=\"ime-mode:disabled;\"/>");
		sb.append("<div class=\"NS-btns\">");
		sb.append("<span id=\"NSUp-").append(_id).append("\" class=\"NS-up\" ")
				.append(_disabled).append("></span>");
		sb.append("<span id=\"NSDown-").append(_id).append("\" class=\"NS-down\" ")
				.append(_disabled).append("></span>");
		sb.append("</div>");
		sb.append("</div>");
		sb.append("<script type=\"text/javascript\">");
		// The script gets the same clamped value and raw bounds as the markup, keeping client and
		// server consistent.
		sb.append("$(\"#").append(_id).append("\").NumericStepper({ id:'")
						.append(_id).append("', mininum:").append(this.getMininum()).append(", maxinum:")
						.append(this.getMaxinum()).append(", stepsize:").append(this.getStepSize()).append(", value:")
						.append(this.getValue()).append(", width:").append(this.getWidth()).append("});");
		sb.append("</script>");
		try {
			this.pageContext.getOut().print(sb.toString());
		} catch (IOException e) {
			throw new JspException(e);
		}

		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	}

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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getMininum() {
		return mininum;
	}

	public void setMininum(double mininum) {
		this.mininum = mininum;
	}

	public double getMaxinum() {
		return maxinum;
	}

	public void setMaxinum(double maxinum) {
		this.maxinum = maxinum;
	}

	public double getStepSize() {
		return stepSize;
	}

	public void setStepSize(double stepSize) {
		// Zero is accepted; only a negative step throws, at attribute-setting time before any
		// output.
		if (stepSize < 0) {
			throw new IllegalArgumentException("NumericStepper's stepSize value must be >= 0!");
		}
		this.stepSize = stepSize;
	}

	public double getValue() {
		// Clamping happens on read and the stored field is unchanged; e.g. min 0, max 10, value 15
		// returns 10.
		if (this.value < this.mininum) {
			return this.mininum;
		}
		if (this.value > this.maxinum) {
			return this.maxinum;
		}
		return this.value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}
}
