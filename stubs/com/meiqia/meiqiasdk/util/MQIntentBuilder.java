// Stand-in for the Meiqia customer-chat SDK, which no registry here serves; the chat service is
// not rebuilt. build() gives an Intent for the SDK's chat screen carrying the id and client info.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class MQIntentBuilder {
	public static final String ACTION_CHAT = "com.meiqia.meiqiasdk.CHAT";
	private Intent intent;

	public MQIntentBuilder(Context context) {
		intent = new Intent(ACTION_CHAT);
	}

	public MQIntentBuilder setCustomizedId(String customizedId) {
		intent.putExtra("customizedId", customizedId);
		return this;
	}

	public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
		intent.putExtra("clientInfo", clientInfo);
		return this;
	}

	public Intent build() {
		return intent;
	}
}
