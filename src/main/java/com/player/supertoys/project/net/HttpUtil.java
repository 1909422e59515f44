/*
 * Sends POST requests and returns the response body as UTF-8 text. post encodes a map as a
 * URL-encoded form, while postFiles builds a multipart body in memory; both pass the finished
 * bytes to execute. execute opens the connection, writes the body with a fixed length and reads
 * the whole reply. For https URLs it installs a socket factory that is taken once from
 * CustomerSocketFactory and cached in a static field, wrapped in LayeredFactory so
 * HttpsURLConnection can use it. Any status other than 200 is thrown as an IOException.
 */
package com.player.supertoys.project.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.conn.ssl.SSLSocketFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * 网络请求：参数以 POST 表单（UTF-8）发送，带文件时以 multipart/form-data 发送。
 * https 地址经 CustomerSocketFactory 校验服务端证书与主机名。
 */
public class HttpUtil {

	private static final String CHARSET = "UTF-8";
	/**
	 * 15 seconds to connect.
	 */
	private static final int CONNECT_TIMEOUT = 15 * 1000;
	/**
	 * Set as the connection's read timeout, 30 seconds.
	 */
	private static final int SO_TIMEOUT = 30 * 1000;
	/**
	 * Cached once a non-null factory has been obtained; a null result is fetched again on the next
	 * https request.
	 */
	private static SSLSocketFactory sslSocketFactory;

	/**
	 * 是否有可用网络
	 */
	public static boolean isnet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService may return null, which is treated as having no network.
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which is also reported as
		// false.
		return info != null && info.isConnected();
	}

	/**
	 * POST 表单，返回响应文本；HTTP 状态不是 200 时抛出 IOException
	 */
	public static String post(Context context, String url, Map<String, Object> argMap) throws IOException {
		StringBuilder form = new StringBuilder();
		if (argMap != null) {
			for (Map.Entry<String, Object> entry : argMap.entrySet()) {
				// '&' goes only between pairs; for example, {a=1, b="x y"} becomes a=1&b=x+y, in
				// the map's iteration order, because URLEncoder turns a space into '+'.
				if (form.length() > 0) {
					form.append('&');
				}
				// Key and value are both percent-encoded as UTF-8, and values of any type are
				// turned into text with String.valueOf.
				form.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), CHARSET));
			}
		}
		return execute(context, url, "application/x-www-form-urlencoded; charset=" + CHARSET,
				form.toString().getBytes(CHARSET));
	}

	/**
	 * multipart/form-data 上传：argMap 为文本字段，files 逐个以 fileKey 为字段名
	 */
	public static String postFiles(Context context, String url, Map<String, Object> argMap,
			List<File> files, String fileKey) throws IOException {
		// The boundary separates the parts and is also sent in the Content-Type header, so the
		// server can split the body; the current time makes it differ between calls.
		String boundary = "----supertoys" + System.currentTimeMillis();
		// The whole body, files included, is built in memory before anything is sent, so memory
		// use grows with the total size of the files.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (argMap != null) {
			for (Map.Entry<String, Object> entry : argMap.entrySet()) {
				// Each text part is a boundary line, its headers, a blank line, then the value
				// followed by CRLF.
				write(body, "--" + boundary + "\r\n");
				write(body, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n");
				write(body, "Content-Type: text/plain; charset=" + CHARSET + "\r\n\r\n");
				write(body, String.valueOf(entry.getValue()) + "\r\n");
			}
		}
		if (files != null) {
			for (File file : files) {
				write(body, "--" + boundary + "\r\n");
				write(body, "Content-Disposition: form-data; name=\"" + fileKey
						+ "\"; filename=\"" + file.getName() + "\"\r\n");
				write(body, "Content-Type: application/octet-stream\r\n\r\n");
				// Each file is copied into the body in 8 KB chunks, and the finally block closes
				// the stream even if a read fails.
				InputStream in = new FileInputStream(file);
				try {
					byte[] buffer = new byte[8192];
					int len;
					while ((len = in.read(buffer)) != -1) {
						body.write(buffer, 0, len);
					}
				} finally {
					in.close();
				}
				// CRLF ends the file's bytes before the next boundary line.
				write(body, "\r\n");
			}
		}
		// The boundary followed by "--" marks the end of the multipart body.
		write(body, "--" + boundary + "--\r\n");
		return execute(context, url, "multipart/form-data; boundary=" + boundary, body.toByteArray());
	}

	private static void write(ByteArrayOutputStream out, String text) throws IOException {
		out.write(text.getBytes(CHARSET));
	}

	/**
	 * Sends the body as a POST with the given content type and returns the reply as UTF-8 text;
	 * the outer finally disconnects the connection whether this succeeds or throws.
	 */
	private static String execute(Context context, String url, String contentType, byte[] body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Only https connections get the custom factory and hostname verifier; plain http
			// connections are left as they are.
			if (connection instanceof HttpsURLConnection) {
				// 信任库读取失败时 factory 为 null，https 请求失败而 http 照常
				SSLSocketFactory factory = getSSLSocketFactory(context);
				if (factory == null) {
					throw new IOException("no trust store");
				}
				((HttpsURLConnection) connection).setSSLSocketFactory(new LayeredFactory(factory));
				((HttpsURLConnection) connection).setHostnameVerifier(factory.getHostnameVerifier());
			}
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(SO_TIMEOUT);
			connection.setRequestMethod("POST");
			// Needed before getOutputStream, and it marks the request as having a body.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", contentType);
			// Fixed-length mode sends a Content-Length header and streams the body without
			// buffering it again; the bytes written must match this count exactly.
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			// Reading the response code completes the request and blocks until the status line
			// arrives or the read timeout expires.
			int status = connection.getResponseCode();
			// Only 200 counts as success; a 204 reply, for example, throws IOException("HTTP
			// 204").
			if (status != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + status);
			}
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream result = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					result.write(buffer, 0, len);
				}
				// Decoded as UTF-8 no matter what charset the response headers name.
				return result.toString(CHARSET);
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * synchronized, so concurrent requests do not build the factory more than once.
	 */
	private static synchronized SSLSocketFactory getSSLSocketFactory(Context context) {
		if (sslSocketFactory == null) {
			sslSocketFactory = CustomerSocketFactory.getSocketFactory(context);
		}
		return sslSocketFactory;
	}

	/**
	 * 让 HttpsURLConnection 经 CustomerSocketFactory 建立 SSL 连接（含它的证书与主机名校验）
	 */
	private static class LayeredFactory extends javax.net.ssl.SSLSocketFactory {
		private final SSLSocketFactory factory;
		/**
		 * Used only to report cipher suite lists; every socket comes from factory.
		 */
		private final javax.net.ssl.SSLSocketFactory defaults = (javax.net.ssl.SSLSocketFactory) javax.net.ssl.SSLSocketFactory.getDefault();

		LayeredFactory(SSLSocketFactory factory) {
			this.factory = factory;
		}

		@Override
		public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
			// Each createSocket overload ends here, where the Apache factory puts SSL on top of an
			// already connected socket.
			return factory.createSocket(socket, host, port, autoClose);
		}

		@Override
		public Socket createSocket(String host, int port) throws IOException {
			// Connects a plain socket first and then layers SSL over it; autoClose true means
			// closing the SSL socket also closes the plain one.
			return createSocket(new Socket(host, port), host, port, true);
		}

		@Override
		public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
			return createSocket(new Socket(host, port, localHost, localPort), host, port, true);
		}

		@Override
		public Socket createSocket(InetAddress host, int port) throws IOException {
			// The address text is passed as the host, so host name checks are made against that IP
			// string.
			return createSocket(new Socket(host, port), host.getHostAddress(), port, true);
		}

		@Override
		public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
			return createSocket(new Socket(address, port, localAddress, localPort), address.getHostAddress(), port, true);
		}

		@Override
		public String[] getDefaultCipherSuites() {
			// The cipher suite lists come from the platform default factory, not from the wrapped
			// factory.
			return defaults.getDefaultCipherSuites();
		}

		@Override
		public String[] getSupportedCipherSuites() {
			return defaults.getSupportedCipherSuites();
		}
	}
}
