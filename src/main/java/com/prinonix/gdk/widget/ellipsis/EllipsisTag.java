package com.prinonix.gdk.widget.ellipsis;

import com.prinonix.gdk.widget.TagUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 过长字符串省略显示 标签类
 * 
 */
public class EllipsisTag extends BodyTagSupport {

	/**
	 * 省略点 生成样式 : ......
	 */
	private String suffix = " ...";
	/**
	 * 自定义显示的字符串长度 : 显示指定字符串长度的2倍 1个汉字为 2个长度 英文 和数字 标点 为一个长度
	 */
	private int length = 30;
	/**
	 * 需要省略 显示的字符串
	 */
	private String bodyString = "";

	private JspWriter out = null;

	@Override
	public int doAfterBody() throws JspException {
		this.bodyString = this.getBodyContent().getString();
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		try {
			this.out = this.pageContext.getOut();
			// The limit counts half-width units, so a length of 30 allows 60 units: 60 ASCII
			// characters or 30 wider ones.
			this.out.print(this.splitString(this.bodyString, this.getLength() * 2, this.suffix));
		} catch (Exception e) {
			throw new JspException(e);
		}
		// a pooled handler must not carry this body to a next tag without one
		this.bodyString = "";
		return EVAL_PAGE;
	}

	/**
	 * 解析过长字符串 截取指定长度字符串
	 * 
	 * @param str
	 *            过长字符串
	 * @param len
	 *            显示的字符串长度
	 * @param ellipsis
	 *            省略点 生成样式 : ......
	 * @return 截取指定长度字符串 加省略点
	 */
	private String splitString(String str, int len, String ellipsis) {
		if (TagUtils.isEmptyString(str)) {
			return "";
		}
		int counterOfDoubleByte = 0;
		StringBuffer splitStr = new StringBuffer();
		int i = 0;
		for (char c : str.toCharArray()) {
			i++;
			// A char below 128 counts as 1 unit and any other char as 2.
			if (c / 128 == 0) {
				counterOfDoubleByte++;
			} else {
				counterOfDoubleByte += 2;
			}
			// The suffix is appended only when the limit is exceeded, so text that fits exactly is
			// printed unchanged.
			if (counterOfDoubleByte > len) {
				splitStr.append(ellipsis);
				break;
			} else {
				splitStr.append(str.substring(i - 1, i));
			}
		}
		return splitStr.toString();
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
}
