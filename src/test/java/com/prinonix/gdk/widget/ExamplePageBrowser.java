/*
 * Base for the browser tests. Before each test it opens a new HtmlUnit client on the example page
 * served by JspContainer, and it closes the client after the test. A connection wrapper records
 * the query string of every request to items.jsp in itemRequests, so tests can count the
 * autocomplete's lookups. The helpers read elements by id, the log element's text, and the trimmed
 * texts of a selector's matches.
 */
package com.prinonix.gdk.widget;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.htmlunit.WebClient;
import org.htmlunit.WebRequest;
import org.htmlunit.WebResponse;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.util.WebConnectionWrapper;
import org.junit.After;
import org.junit.Before;

/**
 * The example page in a browser with scripts, as the test container serves it.
 */
public abstract class ExamplePageBrowser {

	protected WebClient browser;
	protected HtmlPage page;
	/** the query of each request that the token autocomplete sent */
	protected final List<String> itemRequests = new ArrayList<String>();

	@Before
	public void open() throws Exception {
		browser = new WebClient();
		// The wrapper installs itself on the client in its constructor, so the instance needs no
		// variable.
		new WebConnectionWrapper(browser) {
			@Override
			public WebResponse getResponse(WebRequest request) throws IOException {
				if (request.getUrl().getPath().endsWith("/items.jsp")) {
					// The query is recorded before the request is passed on, so even a failing
					// lookup is counted.
					itemRequests.add(request.getUrl().getQuery());
				}
				return super.getResponse(request);
			}
		};
		page = browser.getPage(JspContainer.baseUrl() + "/index.jsp");
	}

	@After
	public void close() {
		browser.close();
	}

	protected HtmlElement element(String id) {
		return page.getHtmlElementById(id);
	}

	protected String log() {
		return element("log").asNormalizedText();
	}

	protected List<String> texts(String selector) {
		List<String> texts = new ArrayList<String>();
		// Texts come in document order, each trimmed, so the list prints as [a, b].
		for (DomElement e : page.querySelectorAll(selector).toArray(new DomElement[0])) {
			texts.add(e.getTextContent().trim());
		}
		return texts;
	}
}
