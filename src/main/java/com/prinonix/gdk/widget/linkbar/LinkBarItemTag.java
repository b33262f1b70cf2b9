/*
 * Renders one link-bar entry as a `<td>` holding an anchor with the item label. The body is
 * skipped, and all output happens in `doEndTag`. After the cell it prints a randomly named
 * `{gdk-linkbar-item-splitline-…}` token and adds the same token to the enclosing LinkBarTag's
 * split-string list. The enclosing tag must therefore be a LinkBarTag. `setHref` normalises paths
 * to begin with `/`, and `doEndTag` prefixes them with the request context path.
 */
package com.prinonix.gdk.widget.linkbar;

import com.prinonix.gdk.widget.TagUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class LinkBarItemTag extends TagSupport {

	private static final long serialVersionUID = -3022810314313730533L;

	private String id;

	private String label;
	
	private String onclick;
	
	private boolean isopen = false;
	
	private String  target;
	
	private String  href;

	public int doEndTag() throws JspException {
		// An empty id is replaced with `TagUtils.randomNumber(6)`, so each rendered anchor always
		// carries some id.
		String _id = escapeHtml(TagUtils.isEmptyString(this.id)?TagUtils.randomNumber(6):this.id);
		// With context path `/app` and href `/home.do` the link becomes `/app/home.do`; without an
		// href it becomes `javascript:void(0)`.
		String _href = escapeHtml(TagUtils.isEmptyString(href)?"javascript:void(0)":((HttpServletRequest)pageContext.getRequest()).getContextPath() + href);
		// A target is written only when an href exists, since it has no meaning for the
		// placeholder link.
		String _target = TagUtils.isEmptyString(href)?"":TagUtils.isEmptyString(target)?"":new StringBuilder(" target=\"").append(escapeHtml(target)).append("\"").toString();
		// The handler is emitted only when there is no href, so items use either navigation or a
		// handler, never both.
		String _onclick = !TagUtils.isEmptyString(href)?"":TagUtils.isEmptyString(onclick)?"":new StringBuilder(" click=\"").append(onclick).append("\"").toString();
		
		StringBuilder sb = new StringBuilder();
		sb.append("<td>");
		sb.append("<a id=\"").append(_id).append("\" href=\"").append(_href).append("\" ").append(_target).append(" ").append(_onclick).append(" isopen=\""+this.isIsopen()+"\" class=\"gdk-linkbar-item\" onfocus=\"this.blur();\">");
		sb.append("<span>");
		sb.append("<em>").append(escapeHtml(this.label)).append("</em>");
		sb.append("</span>");
		sb.append("</a>");
		sb.append("</td>");
		// Each item gets its own token, appended to the output and recorded on the parent. The
		// parent cast throws ClassCastException if the item is nested in any other tag.
		String splitstr = new StringBuilder("{gdk-linkbar-item-splitline-").append(TagUtils.randomString(6)).append("}").toString();
		sb.append(splitstr);
		((LinkBarTag)this.getParent()).getSplitstrlist().add(splitstr);
		try {
			this.pageContext.getOut().print(sb.toString());
		} catch (IOException e) {
			throw new JspException(e);
		}
		return EVAL_PAGE;
	}

	@Override
	public int doStartTag() throws JspException {
	
		// Returning SKIP_BODY means any body content of the item is ignored; the label attribute
		// supplies the text.
		return SKIP_BODY;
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

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public boolean isIsopen() {
		return isopen;
	}

	public void setIsopen(boolean isopen) {
		this.isopen = isopen;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		// A relative path like `home.do` is stored as `/home.do`, so the context path can be
		// prepended directly; null or empty values are stored as given.
		if (!TagUtils.isEmptyString(href) && !href.startsWith("/")) href = "/" + href; 
		this.href = href;
	}


}
