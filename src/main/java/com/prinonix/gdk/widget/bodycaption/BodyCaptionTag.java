/*
 * Wraps the tag body in a bordered panel made of a div and a table, with an optional caption row
 * above the body cell. doAfterBody keeps the buffered body in bodyStr. doEndTag builds the markup
 * from the attributes, prints it and then empties bodyStr. The caption takes one of three forms: a
 * thin spacer row when there is no label, plain text, or text with an icon class and an optional
 * background image taken from the context path.
 */
package com.prinonix.gdk.widget.bodycaption;

import com.prinonix.gdk.widget.TagUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * 带标题栏的区域标签，可用作特定含义的区域划分，定义和用法如下： <br/>
 * 
 * <pre>
 *  &lt;gdk:body-caption label=&quot;基本信息&quot; ico=&quot;ico.gif&quot; width=&quot;600&quot;
 *  &gt; &lt;--文本内容（可混合html元素）--&gt; &lt;/gdk:body-caption&gt; 
 * </pre>
 * 
 */
public class BodyCaptionTag extends BodyTagSupport {

    /**
     * 说明性标签（title标签）显示的文字，默认为空
     */
    private String label = "";

    /**
     * 说明性标签左侧的小图标，相对于应用上下文路径，默认为空
     */
    private String ico = "";

    /**
     * 说明性标签左侧小图标的样式class设置，用此参数为ico-class属性，默认为空
     */
    private String icoClass = "";

    /**
     * 区域的宽度，支持像素及百分比，默认为100%
     */
    private String width = "100%";

    /**
     * 区域的固定高度，支持像素及百分比，默认为空
     */
    private String height = null;

    /**
     * 每个方向上的边框宽度，默认依次为：上1，右0，下0，左0(1 0 0 0)
     */
    private String borderWidth = "1 0 0 0";

    /**
     * Carries the buffered body from doAfterBody to doEndTag, and is reset to empty after each
     * render.
     */
    private String bodyStr = "";

    private HttpServletRequest request = null;

    @Override
    public int doAfterBody() throws JspException {
        // Runs only when a body was buffered, and anything isEmptyString counts as empty is turned
        // into "" so that doEndTag prints nothing for it.
        bodyStr = this.getBodyContent().getString();
        if (TagUtils.isEmptyString(bodyStr)) {
            bodyStr = "";
        }
        return SKIP_BODY;
    }

    @Override
    public int doEndTag() throws JspException {
        try {
            request = ((HttpServletRequest) pageContext.getRequest());
            StringBuilder sb = new StringBuilder();
            // border-width goes straight into the inline style; the default 1 0 0 0 sets only the
            // top side.
            sb.append("<div class=\"gdk-body-panel\" style=\"border-width:"
                    + this.getBorderWidth() + ";\">");
            // The height attribute is written only when height is set, so that by default the
            // table has no fixed height.
            sb.append("<table class=\"gdk-body-caption\" width=\""
                    + this.getWidth() + "\""
                    + (TagUtils.isEmptyString(this.getHeight()) ? ""
                            : " height=\"" + this.getHeight() + "\"")
                    + " border=\"0\" cellpadding=\"0\" cellspacing=\"0\"> ");

            sb.append(" <tbody> <tr> ");
            // With no label the caption row becomes a 5-pixel spacer cell, and with a label it
            // shows the caption text.
            if (!TagUtils.isEmptyString(this.getLabel())) {
                // 有title标签
                sb.append(" <td align=\"left\" height=\"25\" class=\"caption-title\"> ");

                // The icon form is used when ico or icoClass is set. icoClass is added as a class,
                // and ico becomes a background-image URL after the context path.
                if (TagUtils.isEmptyString(this.getIco())
                        && TagUtils.isEmptyString(this.getIcoClass())) {
                    // 无ico图标
                    sb.append("<div class=\"caption-text\">" + this.getLabel()
                            + "</div>");

                } else {
                    // 有ico图标
                    String icoStyle = TagUtils.isEmptyString(this.getIco()) ? ""
                            : " style=\"background-image:url("
                                    + request.getContextPath()
                                    + this.getIco() + ");\"";
                    // With context path /app, ico img/a.gif and icoClass x this writes class
                    // "caption-text caption-ico x" with background-image:url(/app/img/a.gif).
                    sb.append("<div class=\"caption-text caption-ico "
                            + this.getIcoClass() + "\"" + icoStyle + ">"
                            + this.getLabel() + "</div>");
                }

            } else {
                // 无title标签
                sb.append("<td height=\"5\" style=\"font-size:1px;\">&nbsp;");
            }

            // 主体部分
            sb.append(" </td></tr> <tr> <td align=\"left\" valign=\"top\" class=\"caption-body\">");
            // The body is inserted unchanged into the body cell.
            sb.append(bodyStr);
            sb.append("  </td> </tr> </tbody> </table></div>");
            pageContext.getOut().print(sb.toString());

        } catch (Exception e) {
            throw new JspException(e);
        }
        // a pooled handler must not carry this body to a next tag without one
        bodyStr = "";
        return EVAL_PAGE;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        // A leading slash is added so that the join with the context path in doEndTag keeps one
        // separator; img/a.gif becomes /img/a.gif, and an empty value stays as it is.
        if (!TagUtils.isEmptyString(ico) && !ico.startsWith("/")) {
            ico = "/" + ico;
        }
        this.ico = ico;
    }

    public String getIcoClass() {
        return icoClass;
    }

    public void setIcoClass(String icoClass) {
        this.icoClass = icoClass;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(String borderWidth) {
        this.borderWidth = borderWidth;
    }
}
