package com.prinonix.gdk.widget;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.scan.StandardJarScanner;

/**
 * An embedded Tomcat on a free port, shared by the tests: the example page at / and the test
 * pages of src/test/webapp at /test. The TLD is found in target/classes.
 */
public final class JspContainer {

	private static Tomcat tomcat;

	private JspContainer() {
	}

	public static synchronized String baseUrl() throws Exception {
		// Started once per JVM and shared. synchronized keeps two tests from starting two servers.
		if (tomcat == null) {
			tomcat = new Tomcat();
			tomcat.setBaseDir(Files.createTempDirectory("gdk-tomcat").toString());
			// Port 0 lets the system pick a free port. The real one is read after start.
			tomcat.setPort(0);
			// Creates the default connector, which Tomcat then starts with the server.
			tomcat.getConnector();
			addWebapp("", "src/example/webapp");
			addWebapp("/test", "src/test/webapp");
			tomcat.start();
		}
		// getLocalPort gives the port actually bound, not the 0 that was set.
		return "http://localhost:" + tomcat.getConnector().getLocalPort();
	}

	private static void addWebapp(String path, String dir) {
		Context context = tomcat.addWebapp(path, new File(dir).getAbsolutePath());
		StandardJarScanner scanner = (StandardJarScanner) context.getJarScanner();
		// Scanning directories finds the TLD in target/classes, which is not a jar.
		scanner.setScanAllDirectories(true);
		// HtmlUnit's websocket jar names jars in its manifest that are not there
		scanner.setScanManifest(false);
	}

	/** The status and body of a GET, as "status\nbody". */
	public static String get(String path) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
		int status = conn.getResponseCode();
		// Bodies of 4xx and 5xx responses come from the error stream, which may be null.
		InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		// Stops at end of stream. A null stream gives an empty body.
		for (int n; in != null && (n = in.read(buf)) > 0;) {
			bytes.write(buf, 0, n);
		}
		// The body is decoded as UTF-8, so the Chinese text in pages compares as written.
		return status + "\n" + new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}
}
