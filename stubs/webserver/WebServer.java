/*
 * Stand-in for the addon's web server and LabyMod's file server; it holds no logic of theirs.
 * Reached as the JVM's HTTP(S) proxy on 127.0.0.1, it serves the file <folder>/<host>/<path> for
 * each request, bytes as they are, so the URLs in the addon stay as written. A CONNECT is answered
 * with TLS, using the key store that the start command made with keytool.
 */
package webserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class WebServer implements Runnable {
	private final File folder;
	private final ServerSocket server;
	private final SSLContext tls;
	/** Every request as "host/path?query". */
	public final List<String> requests = new CopyOnWriteArrayList<>();

	public WebServer(File folder, File keyStore, char[] password) throws Exception {
		this.folder = folder;
		this.server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		KeyStore ks = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(keyStore)) {
			ks.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, password);
		tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);
		Thread thread = new Thread(this, "WebServer");
		thread.setDaemon(true);
		thread.start();
	}

	/** Makes this JVM reach every http and https URL through the server. */
	public void useAsProxy() {
		for (String scheme : new String[] {"http", "https"}) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", String.valueOf(server.getLocalPort()));
		}
		System.setProperty("http.nonProxyHosts", "");
	}

	@Override
	public void run() {
		while (!server.isClosed()) {
			try {
				Socket socket = server.accept();
				new Thread(() -> handle(socket), "WebServer connection").start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void handle(Socket socket) {
		try (Socket s = socket) {
			InputStream in = new BufferedInputStream(s.getInputStream());
			String[] request = readHead(in);
			if (request[0].equals("CONNECT")) {
				String host = request[1].substring(0, request[1].indexOf(':'));
				s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				s.getOutputStream().flush();
				try (SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, host, s.getPort(), true)) {
					ssl.setUseClientMode(false);
					String[] inner = readHead(new BufferedInputStream(ssl.getInputStream()));
					serve(host, inner[1], ssl.getOutputStream());
				}
			} else {
				URI uri = URI.create(request[1]);
				serve(uri.getHost(), uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()), s.getOutputStream());
			}
		} catch (Exception e) {
			// the client went away
		}
	}

	/** The request line's method and target; the headers are read and dropped. */
	private static String[] readHead(InputStream in) throws IOException {
		String first = null;
		for (String line = readLine(in); !line.isEmpty(); line = readLine(in))
			if (first == null)
				first = line;
		if (first == null)
			throw new IOException("Empty request");
		return first.split(" ");
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int b = in.read(); b != '\n'; b = in.read()) {
			if (b == -1)
				break;
			if (b != '\r')
				line.write(b);
		}
		return line.toString("US-ASCII");
	}

	private void serve(String host, String path, OutputStream out) throws IOException {
		requests.add(host + path);
		int query = path.indexOf('?');
		File file = new File(new File(folder, host), query == -1 ? path : path.substring(0, query));
		boolean found = file.isFile();
		byte[] body = found ? Files.readAllBytes(file.toPath()) : "Not found".getBytes(StandardCharsets.US_ASCII);
		String head = "HTTP/1.1 " + (found ? "200 OK" : "404 Not Found") + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes(StandardCharsets.US_ASCII));
		out.write(body);
		out.flush();
	}

	public void stop() throws IOException {
		server.close();
	}
}
