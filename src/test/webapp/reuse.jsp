<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="javax.servlet.jsp.tagext.*,com.prinonix.gdk.widget.buttonbar.*,com.prinonix.gdk.widget.convert.*,com.prinonix.gdk.widget.toolbar.*,com.prinonix.gdk.widget.toolbutton.*" %>
<%@ taglib uri="urn:gdk-widget" prefix="g" %>
<%!
	/** Runs the handler as a container runs a tag: with this body, or with none when body is null */
	private static void run(BodyTagSupport tag, PageContext pageContext, String body) throws Exception {
		tag.setPageContext(pageContext);
		if (tag.doStartTag() != Tag.SKIP_BODY && body != null) {
			tag.setBodyContent(pageContext.pushBody());
			tag.doInitBody();
			pageContext.getOut().print(body);
			tag.doAfterBody();
			pageContext.popBody();
		}
		tag.doEndTag();
	}
%>
<%
	// A container may give one pooled handler to each tag with the same attributes, with a body or not
	ToolBarDropMenuItemTag dropMenuItem = new ToolBarDropMenuItemTag();
	dropMenuItem.setLabel("label");
	ToolBarItemTag toolBarItem = new ToolBarItemTag();
	toolBarItem.setLabel("label");
	ToolButtonTag toolButton = new ToolButtonTag();
	toolButton.setLabel("label");
	BodyTagSupport[] tags = { dropMenuItem, toolBarItem, toolButton, new ButtonBarTag(), new ReplaceHtmlCharsTag() };
	for (BodyTagSupport tag : tags) {
		out.print(tag.getClass().getSimpleName() + "=[");
		run(tag, pageContext, "<td>old body</td>");
		out.print("][");
		run(tag, pageContext, null);
		out.println("]");
	}
%>
highlight=[<g:highlight keyword="a" lightClass="red">a</g:highlight>][<g:highlight keyword="a" lightClass="blue">a</g:highlight>]
