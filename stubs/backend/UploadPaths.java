/*
 * Part of the backend stand-in (not the real service): upload tokens, the upload endpoint the
 * upload SDK (Qiniu 7.0.9, form upload) posts to, the uploaded files and the static pages.
 *
 * Its rules:
 * - getUploadToken: msg is a new token "<id>:<sign>:<url-safe base64 of {"scope","deadline"}>",
 *   the shape the SDK parses, good for an hour.
 * - The upload endpoint is the server's root "/" (util.QiniuUtil's zone is the server setting):
 *   a multipart form with "token", "key", "file" and maybe "crc32". An unknown or expired token
 *   answers 401, a crc32 that does not match the file 406, each with {"error": ...}; otherwise the
 *   bytes are kept under the key (no key: under the hash) and the answer is 200 {"key", "hash"}.
 *   Every answer has an X-Reqid header (the SDK counts a 200 without one as failed).
 * - GET /files/<key>: the uploaded bytes; the replies name images by this URL (fileUrl).
 * - GET /static/html/{hcxy,bxtk,yszc}.html and /wechat/carpool/charging.html: plain pages.
 * - GET LAUNCH_IMAGE: a small PNG launch image; other names under /static/launch/ answer 404.
 */
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

final class UploadPaths {
	/** The path of the launch image the server holds. */
	static final String LAUNCH_IMAGE = "/static/launch/launch.png";
	private static final Map<String, String[]> PAGES = new HashMap<>();

	static {
		PAGES.put("/static/html/hcxy.html", new String[] { "拼车协议", "乘客与车主通过本应用约定顺路拼车，费用按路程分摊。" });
		PAGES.put("/static/html/bxtk.html", new String[] { "保险条款", "拼车行程中的意外伤害按本条款约定的范围承担。" });
		PAGES.put("/static/html/yszc.html", new String[] { "隐私政策", "我们只为拼车匹配与安全使用您的手机号和位置。" });
		PAGES.put("/wechat/carpool/charging.html", new String[] { "计费规则", "每座价格 = 路程公里数 x 0.3 元，取整，至少 1 元。" });
	}

	private UploadPaths() {
	}

	static void register() {
		Backend.route("/api/getUploadToken", (b, form, user, reply) -> {
			long deadline = Backend.now() + 3600;
			String policy = "{\"scope\":\"ecar\",\"deadline\":" + deadline + "}";
			String token = "standin:" + UUID.randomUUID().toString().replace("-", "") + ":"
					+ Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
			b.uploadTokens.put(token, String.valueOf(deadline));
			reply.put("msg", token);
		});
		Backend.rawRoute("/", UploadPaths::upload);
		Backend.rawRoute("/files/", (b, exchange, body) -> {
			byte[] file = b.uploads.get(exchange.getRequestURI().getPath().substring("/files/".length()));
			Backend.send(exchange, file == null ? 404 : 200, "image/jpeg", file == null ? new byte[0] : file);
		});
		for (Map.Entry<String, String[]> page : PAGES.entrySet())
			Backend.rawRoute(page.getKey(), (b, exchange, body) -> Backend.send(exchange, 200, "text/html; charset=utf-8",
					("<html><head><meta charset=\"utf-8\"><title>" + page.getValue()[0] + "</title></head><body><h1>"
							+ page.getValue()[0] + "</h1><p>" + page.getValue()[1] + "</p></body></html>").getBytes(StandardCharsets.UTF_8)));
		Backend.rawRoute("/static/launch/", (b, exchange, body) -> {
			if (!exchange.getRequestURI().getPath().equals(LAUNCH_IMAGE)) {
				Backend.send(exchange, 404, "text/plain", new byte[0]);
				return;
			}
			BufferedImage image = new BufferedImage(72, 128, BufferedImage.TYPE_INT_RGB);
			for (int y = 0; y < 128; y++)
				for (int x = 0; x < 72; x++)
					image.setRGB(x, y, y < 96 ? 0x2E7D32 : 0xFFFFFF);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			Backend.send(exchange, 200, "image/png", png.toByteArray());
		});
	}

	/** The URL the server serves an uploaded file at ("" for none). */
	static String fileUrl(Backend b, String key) {
		return key == null || key.isEmpty() ? "" : b.url() + "/files/" + key;
	}

	private static void upload(Backend b, HttpExchange exchange, byte[] body) throws Exception {
		setExactHeader(exchange, "X-Reqid", UUID.randomUUID().toString());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (!"POST".equals(exchange.getRequestMethod()) || type == null || !type.contains("boundary=")) {
			Backend.send(exchange, 400, "{\"error\":\"multipart form expected\"}");
			return;
		}
		Map<String, byte[]> parts = multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
		String token = text(parts.get("token"));
		String deadline = b.uploadTokens.get(token);
		byte[] file = parts.get("file");
		if (deadline == null || Long.parseLong(deadline) < Backend.now()) {
			Backend.send(exchange, 401, "{\"error\":\"bad token\"}");
			return;
		}
		if (file == null) {
			Backend.send(exchange, 400, "{\"error\":\"file is empty\"}");
			return;
		}
		CRC32 crc = new CRC32();
		crc.update(file);
		if (parts.containsKey("crc32") && !text(parts.get("crc32")).equals(String.valueOf(crc.getValue()))) {
			Backend.send(exchange, 406, "{\"error\":\"crc32 not match\"}");
			return;
		}
		byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(file);
		byte[] etag = new byte[21];
		etag[0] = 0x16;
		System.arraycopy(sha1, 0, etag, 1, 20);
		String hash = Base64.getUrlEncoder().encodeToString(etag);
		String key = parts.containsKey("key") ? text(parts.get("key")) : hash;
		b.uploads.put(key, file);
		Backend.send(exchange, 200, "{\"key\":\"" + key.replace("\\", "\\\\").replace("\"", "\\\"") + "\",\"hash\":\"" + hash + "\"}");
	}

	/**
	 * The JDK's server writes header names as "X-reqid" (its Headers lower-case all but the first
	 * letter), and the upload SDK looks for "X-Reqid" exactly; so the name goes into the Headers'
	 * own map as written (the map is not reachable otherwise: sun.misc.Unsafe reads it).
	 */
	@SuppressWarnings("unchecked")
	private static void setExactHeader(HttpExchange exchange, String name, String value) throws Exception {
		Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
		Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		Object unsafe = theUnsafe.get(null);
		long offset = (Long) unsafeClass.getMethod("objectFieldOffset", Field.class)
				.invoke(unsafe, Headers.class.getDeclaredField("map"));
		Map<String, List<String>> map = (Map<String, List<String>>) unsafeClass.getMethod("getObject", Object.class, long.class)
				.invoke(unsafe, exchange.getResponseHeaders(), offset);
		map.put(name, Collections.singletonList(value));
	}

	/** The parts of a multipart/form-data body by field name. */
	private static Map<String, byte[]> multipart(byte[] body, String boundary) {
		Map<String, byte[]> parts = new HashMap<>();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int end = part.indexOf("\r\n\r\n");
			int name = part.indexOf("name=\"");
			if (end < 0 || name < 0 || name > end)
				continue;
			String content = part.substring(end + 4);
			if (content.endsWith("\r\n"))
				content = content.substring(0, content.length() - 2);
			parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
		}
		return parts;
	}

	private static String text(byte[] bytes) {
		return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
	}
}
