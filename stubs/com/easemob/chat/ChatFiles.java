// Stand-in for the Easemob chat SDK (outside code): the chat service's file store. A sent voice or
// image file gets a remote URL, http://127.0.0.1:<port>/chatfiles/<n>/<name>, served from the
// sender's file by a small HTTP server on a loopback port (started with the first file).
package com.easemob.chat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

final class ChatFiles {

	private static final Map<String, File> files = new HashMap<String, File>();
	private static HttpServer server;

	private ChatFiles() {
	}

	/** The file's remote URL. */
	static synchronized String publish(String localPath) {
		if (server == null) {
			try {
				server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			} catch (IOException e) {
				throw new IllegalStateException("chat file server", e);
			}
			server.createContext("/chatfiles/", ChatFiles::serve);
			server.setExecutor(Executors.newSingleThreadExecutor(r -> {
				Thread thread = new Thread(r, "EMChat-files");
				thread.setDaemon(true);
				return thread;
			}));
			server.start();
		}
		File file = new File(localPath);
		String path = "/chatfiles/" + (files.size() + 1) + "/" + file.getName();
		files.put(path, file);
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	private static void serve(HttpExchange exchange) throws IOException {
		File file;
		synchronized (ChatFiles.class) {
			file = files.get(exchange.getRequestURI().getPath());
		}
		byte[] bytes = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
		exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
		if (bytes != null) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		}
		exchange.close();
	}
}
