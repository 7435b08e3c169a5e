package org.caldanor.android.util;

import android.util.Log;

public class LogUtil {

	public static void d(String tag, String message) {
		// String.valueOf turns a null message into the text "null" before logging.
		Log.d(tag, String.valueOf(message));
	}
}
