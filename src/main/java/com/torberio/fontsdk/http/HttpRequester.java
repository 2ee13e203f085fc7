/*
 * Wraps HttpURLConnection for GET and POST: both apply the timeouts and user agent from
 * FontConfig, record the status in FontConfig.lastErrorCode, turn any non-200 status or
 * IOException into an HttpException and disconnect whenever a connection was opened.
 */
package com.torberio.fontsdk.http;

import android.content.Context;

import com.torberio.fontsdk.FontConfig;

import org.apache.http.HttpException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Small HTTP client of the font SDK.
 */
public final class HttpRequester {
	private Context context;

	public HttpRequester(Context context) {
		this.context = context;
	}

	private HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(FontConfig.connectTimeout);
		connection.setReadTimeout(FontConfig.readTimeout);
		// The header is added only when FontConfig.userAgent is set.
		if (FontConfig.userAgent != null) {
			connection.setRequestProperty("User-Agent", FontConfig.userAgent);
		}
		return connection;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Buffer size comes from FontConfig.bufferSize; the stream is read to its end and closed
		// here, so callers must not reuse it.
		byte[] buffer = new byte[FontConfig.bufferSize];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		return out.toByteArray();
	}

	/** The response body of a GET; any other answer than 200 is an HttpException. */
	public byte[] get(String url, Map<String, String> headers) throws HttpException {
		HttpURLConnection connection = null;
		try {
			connection = open(url);
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			int code = connection.getResponseCode();
			// Stored before the check, so a successful call also overwrites lastErrorCode, with
			// 200.
			FontConfig.lastErrorCode = code;
			if (code != HttpURLConnection.HTTP_OK) {
				throw new HttpException("HTTP " + code + " for " + url);
			}
			return readAll(connection.getInputStream());
		} catch (IOException e) {
			throw new HttpException(e.toString(), e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/** Posts the body and returns the answer's text. */
	public String post(String url, String body) throws HttpException {
		HttpURLConnection connection = null;
		try {
			connection = open(url);
			// Output must be enabled and the method set before getOutputStream is called.
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			int code = connection.getResponseCode();
			FontConfig.lastErrorCode = code;
			if (code != HttpURLConnection.HTTP_OK) {
				throw new HttpException("HTTP " + code + " for " + url);
			}
			// The answer is decoded as UTF-8 and trimmed of surrounding whitespace.
			return new String(readAll(connection.getInputStream()), "UTF-8").trim();
		} catch (IOException e) {
			throw new HttpException(e.toString(), e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
