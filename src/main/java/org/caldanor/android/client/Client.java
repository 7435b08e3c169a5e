package org.caldanor.android.client;

import org.caldanor.android.base.ServerAddress;
import org.caldanor.android.http.HttpClient;
import org.caldanor.android.http.HttpClientCallback;

public class Client {

	public interface Callback {

		public void onSuccess(Object responseData);

		public void onFailure(String errorCode);
	}

	/**
	 * The app's request text and its reading of the server's answers.
	 */
	public interface Protocol {

		public String generateRequest();

		public Object convertResponse(String response) throws Exception;
	}

	private static final Client instance = new Client();

	private Protocol protocol;

	public static Client getInstance() {
		return instance;
	}

	public void setProtocol(Protocol protocol) {
		this.protocol = protocol;
	}

	/**
	 * Sends the request to the path on the server; the converted answer reaches onSuccess, a
	 * failed call or an answer that can't be converted reaches onFailure.
	 */
	public void loadRemoteServerData(String path, final Callback callback) {
		// setProtocol must have run, or protocol is null here.
		new HttpClient().sendRequest(ServerAddress.getInstance().bind(path), protocol.generateRequest(),
				new HttpClientCallback() {

					@Override
					public void onResponse(String result, String url) {
						Object data;
						try {
							// A failed request arrives as a null result and is converted too, so
							// the protocol's exception reports it.
							data = protocol.convertResponse(result);
						} catch (Exception e) {
							callback.onFailure(e.getMessage());
							return;
						}
						// Kept outside the try, so an exception thrown by onSuccess is not
						// reported as onFailure.
						callback.onSuccess(data);
					}
				});
	}
}
