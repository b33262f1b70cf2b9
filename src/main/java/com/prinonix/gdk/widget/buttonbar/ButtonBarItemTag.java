/*
 * Renders one button of a button bar as a table cell, with a div holding a three-cell table: left
 * border, text and right border. The hidden and disabled attributes add CSS classes. The output is
 * a bare td, so it only fits inside the row that ButtonBarTag wraps around its body.
 */
package com.prinonix.gdk.widget.buttonbar;

import com.prinonix.gdk.widget.TagUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 按钮条按钮标签，定义和用法示例如下： <br/>
 * 
 * <pre>
 *  &lt;gdk:buttonbar-item id='save' value='保存' onclick='onSave()' /&gt;
 * </pre>
 * 
 */
public class ButtonBarItemTag extends BodyTagSupport {
    /**
     * ButtonBar按钮条上的按钮的唯一标识ID
     */
    private String id = "";

    /**
     * 按钮的onclick事件处理程序
     */
    private String onclick = "";

    /**
     * 按钮要显示的文字
     */
    private String value = "";

    /** 按钮是否处于禁用状态，可选值：true、false、disabled，默认为空（不禁用） */
    private String disabled = "";

    /** 按钮是否隐藏，可选值：true、false，默认为空（不隐藏） */
    private String ishidden = "";

    private String bodyString = "";

    private JspWriter out = null;

    @Override
    public int doAfterBody() throws JspException {
        bodyString = this.getBodyContent().getString();
        return SKIP_BODY;
    }

    @Override
    public int doEndTag() throws JspException {
        try {
            // When no id is given, a 6-character random id is used so that each button still has
            // one.
            String _id = TagUtils.isEmptyString(id) ? TagUtils.randomString(6)
                    : id;
            out = pageContext.getOut();

            StringBuilder sb = new StringBuilder();
            sb.append("<td><div id=\"" + _id + "\" class=\"buttonbar-item");
            // Only the exact string "true" hides the button, and the same class is repeated on the
            // outer div and on both border divs.
            if ("true".equals(this.getIshidden())) {
                sb.append(" div-btn-hide ");
            }
            boolean disabled = false;
            // Both "true" and "disabled" disable the button, adding div-disabled and a disabled
            // attribute, and they also close the class attribute that the else branch closes
            // otherwise.
            if ("true".equals(this.getDisabled())
                    || "disabled".equals(this.getDisabled())) {
                sb.append(" div-disabled \" disabled=\"true\" ");
                disabled = true;
            } else
                sb.append("\"");
            // The handler is written to a click attribute rather than onclick, so the browser does
            // not run it on its own.
            sb.append(" click=\"" + this.getOnclick()
                    + "\"><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\"><tr>");
            // 左边框
            sb.append("<td><div class=\"div-bc-border-left ");
            if ("true".equals(this.getIshidden())) {
                sb.append(" div-btn-hide ");
            }
            sb.append("\"></div></td>");
            // 文字
            sb.append("<td><div class=\"div-bc\">" + this.getValue()
                    + "</div></td>");
            // 右边框
            sb.append("<td><div class=\"div-bc-border-right");
            if ("true".equals(this.getIshidden())) {
                sb.append(" div-btn-hide ");
            }
            sb.append("\"></div></td>");
            sb.append("</tr></table></div></td>");

            out.print(sb.toString());

        } catch (Exception e) {
            throw new JspException(e);
        }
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

    public String getOnclick() {
        return onclick;
    }

    public void setOnclick(String onclick) {
        this.onclick = onclick;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public String getIshidden() {
        return ishidden;
    }

    public void setIshidden(String ishidden) {
        this.ishidden = ishidden;
    }
}
