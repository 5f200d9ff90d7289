/*
 * Tests ApiHttpClient over real HTTP. Signed forms go to a fresh Backend, and reply bodies are
 * read as UTF-8 lines. Status codes and connection failures become exceptions, and a relative
 * redirect is followed on a plain JDK HttpServer. ApiConfig.url rewrites the fixed address in
 * url() to the server Backend.start gives each test.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import backend.Backend;
import com.daldenor.ecar.util.SignUtil;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;

import api.ApiConfig;

public class ApiHttpClientTest {
	private final ApiHttpClient client = new ApiHttpClient();

	@Before
	public void startServer() throws Exception {
		Backend.start();
		// Routes live in static maps, so these two, added after start, are served. echo answers
		// "ok" with the name as msg; broken throws, which the server turns into HTTP 500.
		Backend.route("/api/echo", (backend, form, user, reply) -> reply.put("msg", form.get("name")));
		Backend.route("/api/broken", (backend, form, user, reply) -> { throw new IllegalStateException(); });
	}

	/** The form as ApiClient builds it: the fields, then their sign. */
	private static List<BasicNameValuePair> signed(String... keyValues) {
		List<BasicNameValuePair> form = new ArrayList<>();
		Map<String, String> map = new HashMap<>();
		// keyValues alternates key and value; an odd count fails on the missing value.
		for (int i = 0; i < keyValues.length; i += 2) {
			form.add(new BasicNameValuePair(keyValues[i], keyValues[i + 1]));
			map.put(keyValues[i], keyValues[i + 1]);
		}
		// The sign goes last and covers the map without itself, as Backend.sign does. For
		// ("name","a","price","10") it hashes "namea" then "price10" then the shared secret.
		form.add(new BasicNameValuePair("sign", SignUtil.sign(map)));
		return form;
	}

	private static String url(String path) {
		// This host is never contacted, because ApiConfig.url puts the running server's address in
		// its place.
		return ApiConfig.url("http://203.0.113.20:8080/api/" + path);
	}

	@Test
	public void okReplyBodyIsReadAsUtf8Lines() throws Exception {
		// The value "t&1" holds "&", so the client must encode it or the server would split the
		// form there. The body comes back with a "\n" after each line.
		String body = client.post(url("echo"), signed("name", "张三", "token", "t&1")).getResponseAsString();
		assertEquals("{\"status\":\"ok\",\"msg\":\"张三\"}\n", body);
	}

	@Test
	public void signCoversEveryFieldAndValue() throws Exception {
		List<BasicNameValuePair> form = signed("name", "a", "price", "10");
		// Changing price after signing leaves a stale sign. The server still answers HTTP 200,
		// with status "sign_error" in the body rather than an exception. An empty form, signed
		// over the secret alone, passes.
		form.set(1, new BasicNameValuePair("price", "1"));
		assertTrue(client.post(url("echo"), form).getResponseAsString().contains("\"sign_error\""));
		assertFalse(client.post(url("echo"), signed()).getResponseAsString().contains("sign_error"));
	}

	@Test
	public void statusCodesMapToExceptions() throws Exception {
		try {
			// An unknown path answers HTTP 404 and a failing route HTTP 500, and each maps to its
			// own exception.
			client.post(url("no/such/path"), signed());
			fail();
		} catch (ClientException e) {
			// 404
		}
		try {
			client.post(url("broken"), signed());
			fail();
		} catch (ServerException e) {
			// 500
		}
	}

	@Test
	public void unreachableServerIsAnHttpStatusException() throws Exception {
		int port;
		// Takes a free port and closes it, so nothing listens there and the connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		try {
			client.post("http://127.0.0.1:" + port + "/api/echo", signed());
			fail();
		} catch (ClientException | ServerException e) {
			fail("not a status code");
		} catch (HttpStatusException e) {
			assertTrue(e.getCause() instanceof java.io.IOException);
		}
	}

	@Test
	public void relativeRedirectIsFollowedOnTheSameHost() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/old", exchange -> {
			// The redirect gives only a path and has no body (length -1), so the client must
			// resolve it against the first request's host and port.
			exchange.getResponseHeaders().add("Location", "/new?a=1");
			exchange.sendResponseHeaders(302, -1);
			exchange.close();
		});
		server.createContext("/new", exchange -> {
			// The new path echoes its query, so the body shows the query survived the redirect.
			byte[] body = exchange.getRequestURI().getQuery().getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			assertEquals("a=1\n", client.get("http://127.0.0.1:" + server.getAddress().getPort() + "/old", null).getResponseAsString());
		} finally {
			// Stops the server even when the assertion fails, freeing its port.
			server.stop(0);
		}
	}
}
