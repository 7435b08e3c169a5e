package org.caldanor.android.http;

/**
 * Client implements this and passes the result to its protocol.
 */
public interface HttpClientCallback {

	/**
	 * Called on the main thread with the answer, or null when the request failed.
	 */
	public void onResponse(String result, String url);
}
