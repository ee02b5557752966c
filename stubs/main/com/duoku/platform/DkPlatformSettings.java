// Stand-in for DuoKu's app settings.
package com.duoku.platform;

public class DkPlatformSettings{
	public static final int SCREEN_ORIENTATION_PORTRAIT = 1;

	public enum GameCategory{
		ONLINE_Game
	}

	GameCategory category;
	String appid;
	String appkey;
	String appSecret;

	public void setGameCategory(GameCategory category)
	{
		this.category = category;
	}

	public void setmAppid(String appid)
	{
		this.appid = appid;
	}

	public void setmAppkey(String appkey)
	{
		this.appkey = appkey;
	}

	public void setmApp_secret(String appSecret)
	{
		this.appSecret = appSecret;
	}
}
