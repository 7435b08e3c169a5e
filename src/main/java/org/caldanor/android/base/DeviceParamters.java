/*
 * Process-wide holder of the data folder path, which stays null until setDataFolder is called, as
 * the application does at start.
 */
package org.caldanor.android.base;

public class DeviceParamters {

	private static final DeviceParamters instance = new DeviceParamters();

	private String dataFolder;

	public static DeviceParamters getInstance() {
		return instance;
	}

	/**
	 * The app's data folder, ending with a separator.
	 */
	public String getDataFolder() {
		return dataFolder;
	}

	public void setDataFolder(String dataFolder) {
		this.dataFolder = dataFolder;
	}
}
