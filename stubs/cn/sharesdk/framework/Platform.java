// Stand-in for ShareSDK, which no registry here serves. There is no WeChat client here, so a
// share reports onError to its listener.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public class Platform {
	public static final int SHARE_WEBPAGE = 4;
	public static final int ACTION_SHARE = 9;
	private String name;
	private PlatformActionListener listener;

	public Platform(String name) {
		this.name = name;
	}

	public static class ShareParams extends HashMap<String, Object> {
		public void setShareType(int shareType) {
			put("shareType", shareType);
		}

		public void setTitle(String title) {
			put("title", title);
		}

		public void setText(String text) {
			put("text", text);
		}

		public void setUrl(String url) {
			put("url", url);
		}

		public void setImageData(Bitmap imageData) {
			put("imageData", imageData);
		}
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		if (listener != null) {
			listener.onError(this, ACTION_SHARE,
					new IllegalStateException(name + ": no WeChat client is installed"));
		}
	}
}
