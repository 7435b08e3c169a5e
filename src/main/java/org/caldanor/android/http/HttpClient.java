/*
 * Sends one POST per call on an AsyncTask and delivers the answer text, or null on any failure, to
 * the callback.
 */
package org.caldanor.android.http;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.caldanor.android.util.LogUtil;

public class HttpClient {

	/**
	 * POSTs data to url off the main thread and hands the answer to callback on the main thread.
	 */
	public void sendRequest(final String url, final String data, final HttpClientCallback callback) {
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				HttpURLConnection connection = null;
				try {
					connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod("POST");
					connection.setConnectTimeout(10 * 1000);
					connection.setDoOutput(true);
					// The request body is sent UTF-8 encoded and closed before the answer is read.
					OutputStream out = connection.getOutputStream();
					out.write(data.getBytes("UTF-8"));
					out.close();
					// An error status makes getInputStream throw, so such answers also end as
					// null.
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream answer = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					int length;
					// Reads in 4096-byte chunks until end of stream, then decodes the whole answer
					// as UTF-8 at once, so multi-byte characters split across chunks stay intact.
					while ((length = in.read(buf)) != -1) {
						answer.write(buf, 0, length);
					}
					in.close();
					return answer.toString("UTF-8");
				} catch (Exception e) {
					LogUtil.d("HttpClient", url + " " + e);
					return null;
				} finally {
					if (connection != null) {
						// Releases the connection on success and failure alike.
						connection.disconnect();
					}
				}
			}

			@Override
			protected void onPostExecute(String result) {
				callback.onResponse(result, url);
			}
		}.execute();
	}
}
