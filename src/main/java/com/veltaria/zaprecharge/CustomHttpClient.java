package com.veltaria.zaprecharge;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GET through {@link HttpURLConnection}, so the JVM's proxy settings apply.
 */
public class CustomHttpClient {
	public static final int TIMEOUT_MILLIS = 30 * 1000;

	/** Returns the body of the reply; throws on a failed connection or an HTTP error status. */
	public static String executeHttpGet(String url) throws Exception
	{
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT_MILLIS);
		conn.setReadTimeout(TIMEOUT_MILLIS);
		try
		{
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK)
			{
				throw new IOException("HTTP " + status + " from " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; )
			{
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		}
		finally
		{
			conn.disconnect();
		}
	}
}
