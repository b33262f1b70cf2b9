package com.prinonix.gdk.widget.datagrid;

import com.prinonix.gdk.widget.TagUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * <p>
 * Component Name:GridGroupTag.java
 * </p>
 * 自定义标签，用于对数据进行标题分组<br>
 * <br>
 * 标签格式: <br>
 * 
 * <pre>
 * {@code
 * <g:group id="" label="" expand="true/false">
 *   .......  此处是表格行
 *   <g:row></g:row>
 * </g:group>
 * }
 * </pre>
 * 
 * 生成的html大致格式为:<br>
 * 
 * <pre>
 * &lt;div id=&quot;grid-group-myGroup&quot; class=&quot;grid-group&quot;&gt;
 * 	&lt;div class=&quot;grid-group-hd&quot;&gt;
 * 	&lt;div id=&quot;group-title-myGroup&quot; class=&quot;grid-group-title&quot;&gt;标 题&lt;/div&gt;
 * &lt;/div&gt;
 * &lt;div id=&quot;group-rows-myGroup&quot; class=&quot;grid-group-rows&quot;&gt;
 * 	......<br>
 * 	表格行
 *  &lt;/div&gt;
 * &lt;/div&gt;
 * </pre>
 */
public final class GridGroupTag extends BodyTagSupport {

	private static final long serialVersionUID = 9206683385663404670L;

	/** 自定义标签ID */
	private String id = null;
	/** 分组标题 */
	private String label = "";
	/** 是否展开 */
	private boolean expand = true;
	/** 分组内容 */
	private String groupContent = "";

	@Override
	public int doAfterBody() throws JspException {
		// Rows printed inside the group write to pageContext.getOut(), which during the body is
		// this tag's buffer. They end up here and go inside group-rows.
		setGroupContent(getBodyContent().getString());
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		// A group is written as soon as it closes, into whatever out is current. Inside
		// GridBodyTag that is the body's buffer.
		createGroup();
		// a pooled handler must not carry these rows to a next group without a body
		setGroupContent(null);
		return EVAL_PAGE;
	}

	/**
	 * 生成页面dom
	 */
	public void createGroup() throws JspException {
		JspWriter out = null;
		String gid = null;
		String tid = null;
		String rid = null;

		try {
			// Without an id no id attributes are written. Id g1 gives grid-group-g1,
			// group-title-g1 and group-rows-g1.
			if (!TagUtils.isEmptyString(getId())) {
				gid = new StringBuilder(" id=\"grid-group-").append(getId()).append("\"").toString();
				tid = new StringBuilder(" id=\"group-title-").append(getId()).append("\"").toString();
				rid = new StringBuilder(" id=\"group-rows-").append(getId()).append("\"").toString();
			} else {
				gid = "";
				tid = "";
				rid = "";
			}

			out = pageContext.getOut();
			// expand=false adds group-collapsed, giving class="grid-group group-collapsed".
			out.println(new StringBuilder("<div").append(gid).append(" class=\"grid-group").append(isExpand() ? "" : " group-collapsed").append("\">")
					.toString());
			out.println("<div class=\"grid-group-hd\">");
			out.println(new StringBuilder("<div").append(tid).append(" class=\"grid-group-title\">").append(getLabel()).append("</div>").toString());
			out.println("</div>");
			out.println(new StringBuilder("<div").append(rid).append(" class=\"grid-group-rows\">").toString());
			out.println(getGroupContent());
			out.println("</div>");
			out.println("</div>");
		} catch (IOException e) {
			throw new JspException(e);
		}
	}

	/**
	 * 复制对象内容
	 * 
	 * @return 新对象
	 */
	public GridGroupTag doCopy() {
		// Builds a detached copy with the same attributes, content, page context and parent, so it
		// can render after this handler is reused.
		GridGroupTag group = new GridGroupTag();
		group.setLabel(label);
		group.setExpand(expand);
		group.setGroupContent(groupContent);
		group.setId(getId());
		group.setPageContext(pageContext);
		group.setParent(getParent());
		return group;
	}

	/**
	 * Getter method of label
	 * 
	 * @return label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Setter method of label
	 * 
	 * @param label
	 *            String to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Getter method of expand
	 * 
	 * @return expand
	 */
	public boolean isExpand() {
		return expand;
	}

	/**
	 * Setter method of expand
	 * 
	 * @param expand
	 *            boolean to set
	 */
	public void setExpand(boolean expand) {
		this.expand = expand;
	}

	/**
	 * Getter method of groupContent
	 * 
	 * @return groupContent
	 */
	public String getGroupContent() {
		if (TagUtils.isEmptyString(groupContent)) {
			groupContent = "";
		}
		return groupContent;
	}

	/**
	 * Setter method of groupContent
	 * 
	 * @param groupContent
	 *            String to set
	 */
	public void setGroupContent(String groupContent) {
		this.groupContent = groupContent;
	}

	/**
	 * Getter method of id
	 * 
	 * @return id
	 */
	@Override
	public String getId() {
		// Uses this class's own id field in place of the one in TagSupport.
		return id;
	}

	/**
	 * Setter method of id
	 * 
	 * @param id
	 *            String to set
	 */
	@Override
	public void setId(String id) {
		this.id = id;
	}

}
