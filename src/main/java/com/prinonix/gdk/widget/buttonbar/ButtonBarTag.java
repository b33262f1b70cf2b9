/*
 * Wraps the buffered body, the rendered buttonbar-item cells, in a one-row table and adds a script
 * that calls ButtonBar.init with the table's id. An empty body prints nothing. The body field is
 * cleared after each render.
 */
package com.prinonix.gdk.widget.buttonbar;

import com.prinonix.gdk.widget.TagUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 按钮条标签，用于在页面生成ButtonBar按钮条，用法如下： <br/>
 * 
 * <pre>
 *  &lt;gdk:buttonbar id=&quot;ButtonBar&quot;&gt;
 *    &lt;gdk:buttonbar-item value='修改' onclick='onChage()' /&gt;
 *    &lt;gdk:buttonbar-item value='取消' ishidden='true' /&gt;
 *    &lt;gdk:buttonbar-item value='删除' onclick='onDelete()' /&gt;
 *  &lt;/gdk:buttonbar&gt;
 * </pre>
 * 
 */
public class ButtonBarTag extends BodyTagSupport {

    /**
     * ButtonBar按钮条的唯一标识ID
     */
    private String id;

    private JspWriter out = null;

    private String tagBodyStr = "";

    @Override
    public int doAfterBody() throws JspException {
        tagBodyStr = this.getBodyContent().getString();

        return SKIP_BODY;
    }

    @Override
    public int doEndTag() throws JspException {
        try {

            out = pageContext.getOut();

            // A bar with no items writes neither a table nor an init script.
            if (!TagUtils.isEmptyString(tagBodyStr)) {
                StringBuilder sb = new StringBuilder();
                // The id is worked out once, so the table and the ButtonBar.init call always use
                // the same value, even when it is random.
                String _id = TagUtils.isEmptyString(this.getId()) ? TagUtils
                        .randomString(6) : this.getId();
                // onselectstart returning false stops text selection on the bar in browsers that
                // fire that event.
                sb
                        .append("<table id=\"" + _id + "\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" onselectstart=\"return false;\">");
                sb.append("<tbody><tr>" + tagBodyStr + "</tr></tbody>");
                sb.append("</table>");
                sb.append("<script type=\"text/javascript\">ButtonBar.init('"
                        + _id + "');</script>");

                out.print(sb.toString());
            } else {
                out.print("");
            }

        } catch (Exception e) {
            throw new JspException(e);
        }
        // a pooled handler must not carry this body to a next tag without one
        tagBodyStr = "";

        return EVAL_PAGE;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }
}
