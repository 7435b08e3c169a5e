/*
 * Prepares shared state once per process, before any activity runs: the data folder, the server
 * address, the database singleton and the client's request protocol.
 */
package com.caldanor.dangzheng.base;

import android.app.Application;

import com.caldanor.dangzheng.R;
import com.caldanor.dangzheng.home.MenuXml;

import java.io.File;

import org.caldanor.android.base.DeviceParamters;
import org.caldanor.android.base.ServerAddress;
import org.caldanor.android.client.Client;

public class DangZhengApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// The appended separator lets callers join file names directly onto the folder.
		DeviceParamters.getInstance().setDataFolder(getFilesDir() + File.separator);
		ServerAddress.getInstance().setAddress(getString(R.string.server_address));
		DangZhengDatabaseHelper.init(this);
		Client.getInstance().setProtocol(new MenuXml());
	}
}
