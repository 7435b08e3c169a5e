/*
 * Interface fields are implicitly public static final, so these six strings are shared constants
 * that any class can read.
 */
package com.caldanor.dangzheng.base;

public interface Config {

	public final static String WEB_VIEW_FONT_SIZE = "font_size";

	public final static String JING_DU = "jd";

	public final static String WEI_DU = "wd";

	public final static String SHOW_GUIDE_PAGE = "show_guide_page";
	
	public final static String DOWNLOAD_IMAGE = "download_image";
	
	public final static String TUISONG_STATE = "tuisong_state";

}
