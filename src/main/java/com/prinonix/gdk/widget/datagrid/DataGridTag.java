/*
 * Builds a data grid from two nested tags and writes its markup and a script that sets it up.
 * doStartTag saves the request and writes its body straight to the page, so the nested
 * GridHeaderTag and GridBodyTag run during it and pass copies of themselves back through
 * setGridHeader and setGridBody. doEndTag requires both copies. It then calls createGrid to write
 * the wrapper div, the hidden sort inputs, the header, the body, the drag helper divs and a
 * DataGrid call with an options object. Finally it clears both copies.
 */
package com.prinonix.gdk.widget.datagrid;

import com.prinonix.gdk.widget.TagUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * <p>
 * Component Name:DataGridTag.java
 * </p>
 * Description:自定义标签，用于生成表格
 */
public final class DataGridTag extends BodyTagSupport {

	private static final long serialVersionUID = -5627838149149894788L;

	/** id */
	private String id;
	/** 宽度 */
	private int width = 0;
	/** 高度 */
	private int height = 0;
	/** 排序字段名 */
	private String sortname = "";
	/** 排序规则(ASC/DESC) */
	private String sortorder = "";
	/** 所属表单ID */
	private String formName = "";
	/** 请求URL(输出时自动加上上下文路径) */
	private String formAction = "";
	/** 用于排序字段名 */
	private String sortnameFieldName = "sortname";
	/** 用于排序规则字段名 */
	private String sortorderFieldName = "sortorder";
	/** 边框宽度 */
	private String borderWidth = "1";
	/** 标题栏对象 */
	private GridHeaderTag gridHeader = null;
	/** 内容栏对象 */
	private GridBodyTag gridBody = null;
	/** HttpServletRequest对象 */
	private HttpServletRequest request = null;

	@Override
	public int doStartTag() throws JspException {
		// Kept so that createGrid can prefix formAction with the context path.
		request = (HttpServletRequest) pageContext.getRequest();
		// The body is written straight to the page output. Any nested header or body tag registers
		// with this grid here, before doEndTag runs.
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {

		// Both children must have registered by now. If either is missing, the tag fails before it
		// writes any grid markup.
		if (gridHeader == null) {
			throw new JspException("Errors: No GridHeader tag definded for DataGrid Tag !");
		}
		if (gridBody == null) {
			throw new JspException("Errors: No GridBody tag definded for DataGrid Tag !");
		}

		createGrid();
		// Drops the child copies, so a reused handler whose next body lacks a header or body fails
		// the checks above and does not render the previous grid's parts.
		release();
		return EVAL_PAGE;
	}

	@Override
	public void release() {
		gridHeader = null;
		gridBody = null;
	}

	/**
	 * 输出表格html及其初始化脚本
	 */
	private void createGrid() throws JspException {
		JspWriter out = null;
		StringBuilder psb = null;

		try {
			out = this.pageContext.getOut();

			out.println(new StringBuilder("<div id=\"").append(getId()).append("\" class=\"gdk-datagrid\" style=\"border-width:")
					.append(getBorderWidth()).append(";\">").toString());

			// Only the sort name and sort order values pass through escapeAttribute; the id, field
			// names and border width are written as they are set.
			out.println(new StringBuilder("<input type=\"hidden\" id=\"sortname-").append(getId()).append("\" name=\"")
					.append(getSortnameFieldName()).append("\" value=\"").append(escapeAttribute(getSortname())).append("\"/>").toString());

			out.println(new StringBuilder("<input type=\"hidden\" id=\"sortorder-").append(getId()).append("\" name=\"")
					.append(getSortorderFieldName()).append("\" value=\"").append(escapeAttribute(getSortorder())).append("\"/>").toString());

			out.println(new StringBuilder("<div id=\"togColBtn-").append(getId()).append("\" class=\"togColBtn\" title=\"显示/隐藏列\"><span>&nbsp;</span></div>")
					.toString());

			out.println(new StringBuilder("<div id=\"togColList-").append(getId()).append("\" class=\"togColList\"></div>").toString());

			// Header and body are written inside the wrapper div, before the drag helper divs. The
			// header must come first so that it sits above the rows.
			gridHeader.createHeader();

			gridBody.createBody();

			out.println(new StringBuilder("<div id=\"colDrag-").append(getId()).append("\" class=\"colDrag\">&nbsp;</div>").toString());

			out.println(new StringBuilder("<div id=\"colDragLine-").append(getId()).append("\" class=\"colDragLine\">&nbsp;</div>").toString());

			out.println(new StringBuilder("<div id=\"dragLayer-").append(getId()).append("\" class=\"dragLayer\">&nbsp;</div>").toString());

			out.println("</div>");

			// 生成DataGrid初始化参数
			psb = new StringBuilder();
			// Each option is followed by a comma, and id is always written, so p is never empty
			// and the substring below removes exactly one trailing comma. With id "g1", width 300
			// and no other options, p becomes "id":"g1","width":300 and the output is
			// $("#g1").DataGrid({"id":"g1","width":300}).
			psb.append("\"id\":\"").append(getId()).append("\",");
			// A width or height of zero or less leaves the option out.
			if (getWidth() > 0) {
				psb.append("\"width\":").append(getWidth()).append(",");
			}
			if (getHeight() > 0) {
				psb.append("\"height\":").append(getHeight()).append(",");
			}
			if (!TagUtils.isEmptyString(getFormName())) {
				psb.append("\"formName\":\"").append(getFormName()).append("\",");
			}
			if (!TagUtils.isEmptyString(getFormAction())) {
				// setFormAction guarantees a leading slash. With context "/app" and formAction
				// "list.do", this writes "/app/list.do".
				psb.append("\"formAction\":\"").append(request.getContextPath()).append(getFormAction()).append("\",");
			}
			String p = psb.toString();
			p = p.substring(0, p.length() - 1);
			out.println(new StringBuilder("<script type=\"text/javascript\">$(\"#").append(getId()).append("\").DataGrid({").append(p).append("});</script>")
					.toString());
		} catch (IOException e) {
			throw new JspException(e);
		}
	}

	/**
	 * 转义html属性值中的特殊字符
	 * 
	 * @param value
	 *            属性值
	 * @return 转义后的属性值
	 */
	private static String escapeAttribute(String value) {
		// A null value is returned unchanged and is not turned into an empty string.
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		// Each of & < > " ' becomes an entity, e.g. a"b becomes a&quot;b. & is replaced too, so
		// &amp; becomes &amp;amp;.
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public String getSortname() {
		return sortname;
	}

	public void setSortname(String sortname) {
		this.sortname = sortname;
	}

	public String getSortorder() {
		return sortorder;
	}

	public void setSortorder(String sortorder) {
		this.sortorder = sortorder;
	}

	public String getFormName() {
		return formName;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public String getFormAction() {
		return formAction;
	}

	public void setFormAction(String formAction) {
		// Null or empty input keeps the current value, which defaults to "". A missing slash is
		// added so that joining it to the context path gives a path.
		if (!TagUtils.isEmptyString(formAction)) {
			if (!formAction.startsWith("/")) {
				formAction = "/" + formAction;
			}
			this.formAction = formAction;
		}
	}

	public GridHeaderTag getGridHeader() {
		return gridHeader;
	}

	public void setGridHeader(GridHeaderTag gridHeader) {
		this.gridHeader = gridHeader;
	}

	public GridBodyTag getGridBody() {
		return gridBody;
	}

	public void setGridBody(GridBodyTag gridBody) {
		this.gridBody = gridBody;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getSortnameFieldName() {
		return sortnameFieldName;
	}

	public void setSortnameFieldName(String sortnameFieldName) {
		// Empty input falls back to "sortname", so the hidden input always has a name.
		if (TagUtils.isEmptyString(sortnameFieldName)) {
			this.sortnameFieldName = "sortname";
		} else {
			this.sortnameFieldName = sortnameFieldName;
		}
	}

	public String getSortorderFieldName() {
		return sortorderFieldName;
	}

	public void setSortorderFieldName(String sortorderFieldName) {
		// Empty input falls back to "sortorder", just as in setSortnameFieldName.
		if (TagUtils.isEmptyString(sortorderFieldName)) {
			this.sortorderFieldName = "sortorder";
		} else {
			this.sortorderFieldName = sortorderFieldName;
		}
	}

	public String getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(String borderWidth) {
		this.borderWidth = borderWidth;
	}

}
