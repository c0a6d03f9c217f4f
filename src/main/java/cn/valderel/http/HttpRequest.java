/*
 * Sends one form POST and returns the raw reply as a string. The map becomes a key=value&key=value
 * body, the connection writes it, checks the status and then drains the input into memory. Callers
 * compare the result with "999999" instead of catching exceptions.
 */
package cn.valderel.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

	// POSTs the params as a UTF-8 form and returns the body; "999999" on any failure.
	public static String getResponse(String url, HashMap<String, String> params) {
		try {
			StringBuilder form = new StringBuilder();
			// HashMap iteration order decides the order of pairs in the body, not the order in
			// which the caller put them.
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				// Form encoding turns a space into '+'. A null key or value throws here, so the
				// call returns "999999".
				form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			// Closing the stream finishes the body. getResponseCode then waits for the status,
			// bounded by the 10-second read timeout.
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "999999";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "999999";
		}
	}
}
