// Stand-in for ShareSDK, which no registry here serves: hands out the platforms by name.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	// With no WeChat client here there is nothing to set up.
	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}
}
