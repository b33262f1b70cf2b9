/*
 * Renders a JSP custom tag as one HTML pagination bar plus a script call, written in full when the
 * tag opens. Attribute setters fill the fields, then doStartTag fixes the id and calls
 * pagerBarHtml, which builds a PagerUtils from the page number, page size and row total. It then
 * assembles the bar from helper methods that all read that shared pager, so they must only run
 * after it is built. The pagerModel value picks between a classic layout and a web2.0 layout with
 * numbered page links. The page size, page number and row total are passed to a client-side
 * Pagination object through the closing script.
 */
package com.prinonix.gdk.widget.pagination;

import com.prinonix.gdk.widget.TagUtils;

import java.io.IOException;
import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 描述：GDK分页组件标签
 */
public class PaginationTag extends TagSupport implements Serializable {

    private String id;// 分页组件id。注意，如果浏览器做了字符过滤，id值必须全部为英文单词字符。
    private String formName;// form表单名称
    private String formAction = "";// form表单配置的Action, 一般为分页查询Action
    private int pageNo = 0;// 分页属性：页码
    private int pageSize = 20;// 分页属性：页面数据条数
    private int totalRows = 0;// 分页属性：总数据条数
    private String pageNoFieldName = "pageno";// 分页查询表单属性：页码
    private String pageSizeFieldName = "pagesize";// 分页查询表单属性：页面条数
    private String pageSizeRange = "20,30,50,100,200";// 页码选择条，默认范围是：[20,30,50,100,200]
    private String align = "center";// 分页组件显示位置，默认“居中”
    private String position = "bottom";// top|bottom
    private String pagerModel = "web2.0";// 样式模式(web2.0 | classic)
    private String borderWidth = "1";// 边框宽

    /**
     * Rebuilt on each pagerBarHtml call and read by every button, list and message helper; before
     * the first render it is null.
     */
    private PagerUtils pager = null;

    /**
     * Writes the whole bar when the tag opens. The tag body is never evaluated, and a write
     * failure is thrown as a JspException.
     */
    @Override
    public int doStartTag() throws JspException {
        try {
            JspWriter out = this.pageContext.getOut();
            // Without an id, one random id serves all the ids of this bar
            String _id = this.id;
            this.id = getId();
            out.print(pagerBarHtml());
            // Restoring the attribute value lets a reused tag instance with no id draw a fresh
            // random id on its next render instead of keeping this one.
            this.id = _id;
        } catch (IOException e) {
            throw new JspException(e);
        }
        return SKIP_BODY;
    }

    /**
     * EVAL_PAGE lets the container go on with the rest of the page after the tag.
     */
    @Override
    public int doEndTag() throws JspException {

        return EVAL_PAGE;
    }

    /**
     * 页面元素
     *
     * @return
     */
    private String pagerBarHtml() {
        // The hidden inputs, buttons and script below read their values from this pager rather
        // than from the raw attribute fields.
        pager = new PagerUtils(getPageNo(), getPageSize(), getTotalRows());
        StringBuilder sb = new StringBuilder();
        sb.append("<div id=\"").append(getId()).append("\" class=\"gdk-pagination\" style=\"border-width:").append(getBorderWidth()).append(";\">");
        // The name attributes use the configured field names, so a form containing these inputs
        // submits page number and size under them; the pno- and psize- ids keep each bar's inputs
        // apart.
        sb.append("<input type=\"hidden\" id=\"pno-").append(getId()).append("\" name=\"").append(getPageNoFieldName()).append("\" value=\"").append(pager.getPageNo()).append("\"/>");
        sb.append("<input type=\"hidden\" id=\"psize-").append(getId()).append("\" name=\"").append(getPageSizeFieldName()).append("\" value=\"").append(pager.getPageSize()).append("\"/>");
        sb.append("<table class=\"pager-table-panel\" border=\"0\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\">");
        sb.append("<tbody>");

        sb.append("<tr>");

        sb.append("<td class=\"pager-panel-l\" align=\"").append(getAlign()).append("\">");

        sb.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"pager-table\">");
        sb.append("<tbody>");
        sb.append("<tr>");

        // 每页显示数查询
        sb.append("<td>").append(pageSizeRangeHtml()).append("</td>");
        sb.append("<td><div class=\"pager-sep\">&nbsp;</div></td>");

        // 首页、跳转
        sb.append(firstPageBtn());
        sb.append(prevPageBtn());
        sb.append("<td><div class=\"pager-sep\">&nbsp;</div></td>");

        // In classic mode the page number box sits between the previous and next buttons;
        // otherwise numbered links go there and the box is added after the refresh link.
        if ("classic".equals(getPagerModel().toLowerCase())) {
            // 经典翻页模式
            sb.append(pagerNoHtml());
        } else {
            // Web2.0 分页模式
            sb.append(web20Html());
        }

        sb.append("<td><div class=\"pager-sep\">&nbsp;</div></td>");
        sb.append(nextPageBtn());
        sb.append(lastPageBtn());

        sb.append("<td><div class=\"pager-sep\">&nbsp;</div></td>");
        sb.append("<td><a href=\"javascript:void(0);\" onclick=\"Pagination.refreshPage();return false;\" class=\"pager-refresh\"></a></td>");

        // 页码跳转框
        if (!"classic".equals(getPagerModel().toLowerCase())) {
            sb.append("<td><div class=\"pager-sep\">&nbsp;</div></td>");
            sb.append(pagerNoHtml());
        }

        // 分页信息
        sb.append("<td><div class=\"pager-sep\">&nbsp;</div></td>");
        sb.append(pagerMsgHtml());
        sb.append("<td><div class=\"pager-sep\">&nbsp;</div></td>");

        sb.append("</tr>");
        sb.append("</tbody>");
        sb.append("</table>");
        sb.append("</td>");
        sb.append("</tr>");
        sb.append("</tbody>");
        sb.append("</table>");
        sb.append("</div>");


        // Java分页信息
        sb.append("<script type=\"text/javascript\">Pagination.init('").append(getFormName()).append("', '")
                .append(getFormAction()).append("',").append(pager.getPageNo()).append(", ").append(pager.getPageSize())
                .append(", ").append(pager.getTotalRows()).append(", '").append(getPageNoFieldName()).append("', '")
                .append(getPageSizeFieldName()).append("'); </script>");

        // Pagination.init receives the form name, the context-prefixed action, the three page
        // values and both field names, in that order.
        return sb.toString();
    }

    /**
     * 页码选择条
     *
     * @return
     */
    private String pageSizeRangeHtml() {
        StringBuilder sb = new StringBuilder();
        sb.append("<div class=\"pager-size\">");
        sb.append("<select name=\"ps_").append(getId()).append("\" onchange=\"Pagination.resizePage(this);\">");
        // Each entry goes to Integer.parseInt as is, so an entry that is not a plain integer, such
        // as " 30" with a leading space, throws NumberFormatException and the whole render fails.
        String[] psArr = pageSizeRange.split(",");
        if (psArr != null && psArr.length > 0) {
            for (String ps : psArr) {
                // Only the entry equal to the pager's page size is marked selected; with the
                // default range and a page size of 30 the second option is chosen, and if none
                // matches no option is marked.
                if (Integer.parseInt(ps) == pager.getPageSize()) {
                    sb.append("<option value=\"").append(ps).append("\" selected>").append(ps).append("</option>");
                } else {
                    sb.append("<option value=\"").append(ps).append("\">").append(ps).append("</option>");
                }
            }
        }
        sb.append("</select>");
        sb.append("</div>");
        return sb.toString();
    }

    /**
     * 页码
     *
     * @return
     */
    private String pagerNoHtml() {
        StringBuilder sb = new StringBuilder();
        sb.append("<td><span class=\"pager-msg\">页码：</span></td>");
        // The keyup handler strips every non-digit, and Enter (key code 13) sends the typed number
        // to Pagination.goPage.
        sb.append("<td><input type=\"text\" name=\"pn_").append(getId()).append("\" value=\"").append(pager.getPageNo()).append("\" onkeyup=\"this.value = this.value.replace(/[^\\d]/g,'');\" onkeydown=\"if(event.keyCode == 13) Pagination.goPage(this.value);\"  onfocus=\"this.select();\" oncontextmenu=\"return false;\" class=\"pager-input\" style=\"ime-mode:disabled;\" title=\"输入回车跳转\"/></td>");
        sb.append("<td><div class=\"pager-msg\">/ <span name=\"pagerPages\">").append(pager.getTotalPages()).append("</span></div></td>");
        return sb.toString();
    }

    private String firstPageBtn() {
        // At page 1 or below the button is drawn with the first-dis class and no onclick, so it
        // cannot navigate.
        if (pager.getPageNo() <= 1) {
            return "<td name=\"pagerFirst\"><a href=\"javascript:void(0);\" class=\"pager-first first-dis\">&nbsp;</a></td>";
        } else {
            return "<td name=\"pagerFirst\"><a href=\"javascript:void(0);\" onclick=\"Pagination.goPage(1);return false;\" class=\"pager-first\">&nbsp;</a></td>";
        }
    }

    private String prevPageBtn() {
        if (pager.getPageNo() <= 1) {
            return "<td name=\"pagerPrev\"><a href=\"javascript:void(0);\" class=\"pager-prev prev-dis\">&nbsp;</a></td>";
        } else {
            return new StringBuilder("<td name=\"pagerPrev\"><a href=\"javascript:void(0);\" onclick=\"Pagination.goPage(").append(pager.getPageNo() - 1).append(");return false;\" class=\"pager-prev\">&nbsp;</a></td>").toString();
        }
    }

    private String nextPageBtn() {
        // The same test disables the button when there are zero pages, since any page number is
        // then at least the total.
        if (pager.getPageNo() >= pager.getTotalPages()) {
            return "<td name=\"pagerNext\"><a href=\"javascript:void(0);\" class=\"pager-next next-dis\">&nbsp;</a></td>";
        } else {
            return new StringBuilder("<td name=\"pagerNext\"><a href=\"javascript:void(0);\" onclick=\"Pagination.goPage(").append(pager.getPageNo() + 1).append(");return false;\" class=\"pager-next\">&nbsp;</a></td>").toString();
        }
    }

    private String lastPageBtn() {
        if (pager.getPageNo() >= pager.getTotalPages()) {
            return "<td name=\"pagerLast\"><a href=\"javascript:void(0);\" class=\"pager-last last-dis\">&nbsp;</a></td>";
        } else {
            return new StringBuilder("<td name=\"pagerLast\"><a href=\"javascript:void(0);\" onclick=\"Pagination.goPage(").append(pager.getTotalPages()).append(");return false;\" class=\"pager-last\">&nbsp;</a></td>").toString();
        }
    }

    /**
     * 分页信息
     *
     * @return
     */
    private String pagerMsgHtml() {
        // The from and to values come straight from the pager, giving text such as "显示 95 条数据中第 21
        // - 40 条" for page 2 of 20 rows.
        return new StringBuilder("<td><div class=\"pager-msg\">显示&nbsp;<span name=\"pagerTotals\">").append(pager.getTotalRows())
                .append("</span>&nbsp;条数据中第&nbsp;").append(pager.getFrom()).append("&nbsp;-&nbsp;").append(pager.getTo()).append("&nbsp;条</div></td>").toString();
    }

    /**
     * Web2.0模式分页
     *
     * @return
     */
    private String web20Html() {
        // Builds a window of up to two pages on each side of the current page, with a link to page
        // 1 before it, a link to the last page after it, and an ellipsis where pages are skipped.
        // For page 6 of 10 the output is 1 … 4 5 [6] 7 8 … 10.
        int endPage = 0;
        StringBuilder sb = new StringBuilder();
        // 第一页
        if (pager.getPageNo() > 1) {
            sb.append("<td><a href=\"javascript:void(0);\" class=\"pager-num\" onclick=\"Pagination.goPage(1);return false;\"><span>1</span></a></td>");
        }

        // 省略号
        if (pager.getPageNo() >= 5) {
            sb.append("<td><span class=\"pager-ellipsis\">&nbsp;</span></td>");
        }

        // 中间页
        if (pager.getTotalPages() > pager.getPageNo() + 2) {
            // Caps the window's right edge at the last page, so near the end no link points past
            // it.
            endPage = pager.getPageNo() + 2;
        } else {
            endPage = pager.getTotalPages();
        }

        // Start values below 1 are skipped by the i > 0 test.
        for (int i = pager.getPageNo() - 2; i <= endPage; i++) {
            if (i > 0) {
                if (i == pager.getPageNo()) {
                    sb.append("<td><span class=\"pager-num-curr\">").append(i).append("</span></td>");
                } else {
                    // Pages 1 and the last page are left out here unless current, because the
                    // separate first and last links already show them.
                    if (i != 1 && i != pager.getTotalPages()) {
                        sb.append("<td><a href=\"javascript:void(0);\" onclick=\"Pagination.goPage(").append(i).append(");return false;\" class=\"pager-num\"><span>").append(i).append("</span></a></td>");
                    }
                }
            }
        }

        // 省略号
        if (pager.getPageNo() + 3 < pager.getTotalPages()) {
            sb.append("<td><span class=\"pager-ellipsis\">&nbsp;</span></td>");
        }

        // 最后页码
        if (pager.getPageNo() != pager.getTotalPages() && pager.getTotalPages() > 0) {
            sb.append("<td><a href=\"javascript:void(0);\" onclick=\"Pagination.goPage(").append(pager.getTotalPages()).append(");return false;\" class=\"pager-num\"><span>").append(pager.getTotalPages()).append("</span></a></td>");
        }
        return sb.toString();
    }

    private String pAlign() {
        if ("top".equals(getPosition().toLowerCase())) {
            return "bottom";
        }
        return "top";
    }

    private String pagerClass() {
        return new StringBuilder("pager-").append(getPosition().trim()).toString();
    }

    public String getId() {
        // Falls back to a six-character value from TagUtils.randomString whenever id is empty by
        // TagUtils.isEmptyString, so two calls without an id can return different values.
        if (TagUtils.isEmptyString(id)) {
            return TagUtils.randomString(6);
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
        // A null or empty action leaves the previous value, by default the empty string, in place.
        if (!TagUtils.isEmptyString(formAction)) {
            if (!formAction.startsWith("/")) {
                formAction = "/" + formAction;
            }

            // Reads the request from pageContext, which the JSP container sets before it applies
            // attributes. With context path "/app", "user/list.do" becomes "/app/user/list.do".
            this.formAction = ((HttpServletRequest) pageContext.getRequest()).getContextPath() + formAction;
        }
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        // Comparison ignores case but the value is stored as given; a null position throws
        // NullPointerException from toLowerCase rather than the IllegalArgumentException.
        if ("top".equals(position.toLowerCase()) || "bottom".equals(position.toLowerCase())) {
            this.position = position;
        } else {
            throw new IllegalArgumentException("参数错误！分页标签position属性值为[top|bottom]！");
        }
    }

    public void setPageSizeRange(String pageSizeRange) {
        // The comma-separated list is split and parsed only at render time, so a bad entry is not
        // caught here.
        this.pageSizeRange = pageSizeRange;
    }

    public String getPagerModel() {
        return pagerModel;
    }

    public void setPagerModel(String pagerModel) {
        this.pagerModel = pagerModel;
    }

    public String getPageNoFieldName() {
        return pageNoFieldName;
    }

    public void setPageNoFieldName(String pageNoFieldName) {
        this.pageNoFieldName = pageNoFieldName;
    }

    public String getPageSizeFieldName() {
        return pageSizeFieldName;
    }

    public void setPageSizeFieldName(String pageSizeFieldName) {
        this.pageSizeFieldName = pageSizeFieldName;
    }

    public String getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(String borderWidth) {
        this.borderWidth = borderWidth;
    }
}
