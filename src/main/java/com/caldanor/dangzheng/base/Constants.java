/*
 * Holds fixed identifiers and server endpoint paths. HttpUrl groups the first set of endpoints and
 * DangZheng2HttpURL a second set. Where both sets cover the same call, the second set's path ends
 * in V2. The paths are relative, so each must be joined to a host before use, and some begin with
 * "/" while most do not.
 */
package com.caldanor.dangzheng.base;

public class Constants {

	/**
	 * These ids are matched character for character, so editing one changes every comparison made
	 * against it.
	 */
	public static final String DEFAULT_COLUMN_ID = "head01234abcdefghijklml56789line";
	
	public static final String FIRST_HOME_MENU_ITEM_ID = "homepage";
	
	/**
	 * An absolute address, unlike the relative endpoint paths that follow.
	 */
	public static final String appURL = "http://download.example";
	
	/**
	 * REGISTER_URL and SAVE_EXCEPTION_URL are not final, so any code can reassign them at run
	 * time, while every other field here is fixed.
	 */
	public static class HttpUrl{
		// 升级返回地址
		public static final String LOAD_UPDATE_LASTVERSION = "phoneClient/com_findLastVersion.do";
		// 注册用户信息
		public static String REGISTER_URL = "phoneClient/com_registerUserInfo.do";
		// 设备信息上传地址
		public static final String UPDATE_DEVICE_INFOR_URL = "phoneClient/com_deviceAdd.do";

		// 获取菜单列表
		public static final String UPDATE_MENU_URL = "phoneClient/gj_findLmList.do";
	
		// 获取新闻列表
		public static final String NEWS_URL = "phoneClient/gj_findGjList.do";
		/**
		 * Sits next to NEWS_URL without its own comment; NEWS_REPLY_URL further down is the path
		 * for posting a reply.
		 */
		public static final String REPLY_LIST_NEWS_URL = "phoneClient/gj_plGjList.do";


		// 分享到两微一端，顶，踩
		public static final String USER_OPERATION_URL = "phoneClient/gj_dingORcai.do";

		// 登录接口
		public static final String LOGIN_URL = "phoneClient/com_login.do";
		
		// 上传手机终端收集的错误日志到服务器。
		public static String SAVE_EXCEPTION_URL = "phoneClient/com_saveClientException.do";
		// 发表评论
		public static final String NEWS_REPLY_URL = "phoneClient/gj_upPlGj.do";
		// 启动页图片
		public static final String WELCOME_IMAGE_URL = "phoneClient/gj_findQidyList.do";
		// 新闻滚动图片
		public static final String HOME_TOP_SCROLL_URL = "phoneClient/gj_findImgList.do";
		
		//智汇党政
		public static final String GJJS_URL = "phoneClient/gj_queryGj.do";
		
		//派客接口
		public static final String PAI_KE_LIST_UPDATE_URL = "phoneClient/piker_findAllPikerList.do";
		// 我的派客列表更新
		public static final String MY_PAI_KE_LIST_UPDATE_URL = "phoneClient/piker_findMyPikerList.do";
		//上传派客
		public static final String UP_PAI_KE_URL = "phoneClient/piker_upPiker.do";
		//删除派客
		public static final String MY_PAI_KE_DELETE_URL = "phoneClient/piker_delPiker.do";
		//上传派客图片
		public static final String UPLOAD_PAI_KE_URL = "phoneClient/piker_upFile.do";
		
		//社群页面：
		//1：显示全部列表:（新闻原来的接口）
		public static final String FORUM_FIND_ALL_URL = "phoneClient/sqmy_findAllSqmyList.do";
		//2:发表社群 我发的社群 
		public static final String FORUM_SEND_URL = "phoneClient/sqmy_upSqmy.do";
		// 3：回复社群
		public static final String FORUM_REPLY_URL = "phoneClient/sqmy_reSqmy.do";
		//4.我的社群
		public static final String FORUM_FIND_MY_URL = "phoneClient/sqmy_findMySqmyList.do";
		//上传社群图片
		public static final String FORUM_UPLOAD_FILE_URL = "phoneClient/sqmy_upFile.do";
		
		//5.删除社群
		public static final String FORUM_DELETE_URL = "phoneClient/sqmy_delSqmy.do";
		/**
		 * Not an endpoint path, although it lives among them in HttpUrl.
		 */
		public static final String appStoreID = "009";
	}
	/**
	 * LOAD_MENU_URL here replaces UPDATE_MENU_URL with the V2 path, and LOAD_NEWS_URL uses a
	 * different path from NEWS_URL.
	 */
	public static class DangZheng2HttpURL{
		// 获取菜单列表
		public static final String LOAD_MENU_URL = "phoneClient/gj_findLmListV2.do";
		
		// 获取新闻列表
		public static final String LOAD_NEWS_URL = "phoneClient/gj_findHybridGjList.do";
		
		//获取周边关键词
		public static final String AREA_MAP_URL = "phoneClient/nearby_findNearbyKeywords.do";
		
		//政务问答建议栏
		public static final String SUGGESTION_URL = "phoneClient/com_addSuggestion.do";
		
		//获取搜索结果
		public static final String LOAD_SEARCH_RESULT_URL = "/phoneClient/gj_queryGjV2.do";
		
		//获取图片
		public static final String LOAD_IMAGES_URL = "phoneClient/gj_findPictureSet.do";
		/**
		 * Like LOAD_SEARCH_RESULT_URL and LOAD_WELCOME_IMAGE_URL, this path starts with "/", so
		 * code that joins it to a base address must handle the leading slash.
		 */
		public static final String THEME_NEWS_URL = "/phoneClient/gj_findTopicGjList.do";
		
		/**
		 * Has no descriptive comment; its path places it with the other com_ account and device
		 * calls.
		 */
		public static final String CONFIG_PUSH_URL = "phoneClient/com_configPush.do";
		// 开机引导图片
		public static final String LOAD_WELCOME_IMAGE_URL = "/phoneClient/com_getBootPage.do";
		
	}
}
