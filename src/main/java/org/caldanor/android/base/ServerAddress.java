package org.caldanor.android.base;

public class ServerAddress {

	private static final ServerAddress instance = new ServerAddress();

	private String address;

	public static ServerAddress getInstance() {
		return instance;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Joins the base address and a path, with one "/" between them whether or not either has it.
	 */
	public String bind(String path) {
		return address.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
	}
}
