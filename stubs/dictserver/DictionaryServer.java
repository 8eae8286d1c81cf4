// Stands in for the dictionary server that DictInfoLoader and DbDownloadTask fetch from
// (www.primary-host.example, www.backup-host.example, mirror-one/two/three.example).
// It serves a folder with one subfolder per host name, on 127.0.0.1 and a free port, and is
// reached as the JVM's HTTP proxy, so the app's URLs stay as they are. A host without a folder,
// or a file missing from it, answers 404.
package dictserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DictionaryServer {

	/** Host names the app fetches from, each served from the root's subfolder of that name */
	public static final String[] HOSTS = { "www.primary-host.example", "www.backup-host.example",
			"mirror-one.example", "mirror-two.example", "mirror-three.example" };

	/** Requests served, in order, as "host/path" plus " bytes=N-" when a range was asked */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	File root;
	HttpServer server;
	ExecutorService executor;

	/**
	 * Serves root on a free port of 127.0.0.1, points the JVM's http.proxyHost and http.proxyPort
	 * at it and returns the port
	 */
	public int start(File root) throws IOException {
		this.root = root;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::serve);
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.start();

		int port = server.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	/** Stops serving and clears the proxy settings */
	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
		executor.shutdownNow();
	}

	/**
	 * Answers a proxy request (absolute URI) with root/host/path: 200 and the whole file, or 206
	 * and the rest of it from byte N for "Range: bytes=N-"
	 */
	void serve(HttpExchange exchange) throws IOException {
		try {
			URI uri = exchange.getRequestURI();
			String host = uri.getHost();
			String range = exchange.getRequestHeaders().getFirst("Range");
			requests.add(host + uri.getPath() + (range == null ? "" : " " + range));

			File file = new File(new File(root, host), uri.getPath());
			if (!file.isFile()) {
				exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
				return;
			}

			long length = file.length();
			long start = 0;
			int status = HttpURLConnection.HTTP_OK;
			if (range != null && range.matches("bytes=[0-9]+-")) {
				start = Long.parseLong(range.substring(6, range.length() - 1));
				if (start >= length) {
					exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
					exchange.sendResponseHeaders(416, -1);
					return;
				}
				status = HttpURLConnection.HTTP_PARTIAL;
				exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (length - 1) + "/" + length);
			}
			exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
			// Length -1 tells the server there is no body (0 would mean chunked)
			exchange.sendResponseHeaders(status, length - start == 0 ? -1 : length - start);

			try (InputStream in = Files.newInputStream(file.toPath()); OutputStream out = exchange.getResponseBody()) {
				in.skip(start);
				in.transferTo(out);
			}
		} catch (IOException e) {
			// The client went away, e.g. a cancelled download
		} finally {
			exchange.close();
		}
	}
}
