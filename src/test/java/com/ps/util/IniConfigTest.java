/*
 * Tests the ini readers: IniReader's round trip through a local file, HttpIniReader's parse of a
 * page served over HTTP, and the fallbacks Constants uses when a key, or the whole reader, is
 * missing.
 */
package com.ps.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class IniConfigTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void localIniWrittenIsReadBack() throws Exception {
		File file = folder.newFile("config.ini");
		Files.write(file.toPath(), "[state]\nislocked_game1=true\n[run]\ntimes=0\n".getBytes(StandardCharsets.UTF_8));
		IniReader reader = new IniReader();
		assertEquals(4, reader.read(file.getPath()));
		// With false, changeProperty still changes a key that already exists; further down, the
		// same flag fails for a section that does not exist.
		reader.changeProperty("state", "islocked_game1", "false", false);
		reader.write();

		IniReader again = new IniReader();
		again.read(file.getPath());
		assertEquals("false", again.getValue("state", "islocked_game1"));
		assertEquals("0", again.getValue("run", "times"));

		// A missing file is not thrown as an error: read returns 0.
		assertEquals(0, new IniReader().read(new File(folder.getRoot(), "missing.ini").getPath()));
	}

	@Test
	public void httpIniIsReadWithTagsStripped() throws Exception {
		// The HTML tags and a value holding a second '=' check that markup is dropped and that
		// only the first '=' splits key from value.
		byte[] page = "<html><body>\n[ads]<br>\n<b>pkg=dianle</b>\neq=b=c\n</body></html>\n".getBytes(StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, page.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(page);
			}
		});
		server.start();
		HttpIniReader reader = new HttpIniReader();
		try {
			reader.read("http://127.0.0.1:" + server.getAddress().getPort() + "/config.ini");
		} finally {
			// Stopped in finally, so a failing read does not leave the server running.
			server.stop(0);
		}

		assertEquals("dianle", reader.getValue("ads", "pkg"));
		assertEquals("b=c", reader.getValue("ads", "eq"));
		assertNull(reader.getValue("none", "pkg"));
		assertNull(reader.getValue("ads", "none"));
		assertFalse(reader.changeProperty("new", "k", "v", false));
		assertNull(reader.getValue("new", "k"));
		assertTrue(reader.changeProperty("new", "k", "v", true));
		assertEquals("v", reader.getValue("new", "k"));
	}

	@Test
	public void constantsFallBackWhenTheConfigLacksTheKey() {
		HttpIniReader reader = new HttpIniReader();
		reader.changeProperty(Constants.CONFIG_SECTION_ADSETTING, "com.a", "dianle", true);
		reader.changeProperty("audit", "com.a", Constants.CONFIG_AUDIT_VALUE, true);

		// A configured package gets its own value; an unknown package gets AD_DIANJIN_NAME, while
		// passing no reader at all gives AD_YOUMI_NAME.
		assertEquals("dianle", Constants.getAd("com.a", null, reader));
		assertEquals(Constants.AD_DIANJIN_NAME, Constants.getAd("com.b", null, reader));
		assertEquals(Constants.AD_YOUMI_NAME, Constants.getAd("com.a", null, null));
		// com.a, whose value in the audit section is CONFIG_AUDIT_VALUE, is on audit; com.b, which
		// has no value there, is not.
		assertTrue(Constants.isOnAudit("com.a", "audit", null, reader));
		assertFalse(Constants.isOnAudit("com.b", "audit", null, reader));
	}
}
