/*
 * Asks the server to send a text message to one mobile number, off the main thread. doInBackground
 * builds a form carrying an MD5 check value, posts it through HttpRequest and returns the raw
 * reply, while the pre- and post-execute hooks are empty and do nothing with the result.
 */
package cn.valderel.async;

import android.os.AsyncTask;

import cn.valderel.http.HttpRequest;
import cn.valderel.util.Constants;
import cn.valderel.util.MD5Hash;

import java.util.HashMap;

public class SmsTask extends AsyncTask<String, Integer, String> {

	private String mobile;
	
	public SmsTask(String mobile) {
		this.mobile = mobile;
	}
	
	@Override
	protected void onPreExecute() {

	}

	@Override
	protected String doInBackground(String... p) {
		String json;
		try {
			MD5Hash m = new MD5Hash();
			// The type literal in this signature input must stay equal to the smsType value put in
			// the map below.
			String signMsg = Constants.server_agent_id + mobile + "00" + Constants.server_md5key;
			String chkValue = m.getMD5ofStr(signMsg);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("agentId", Constants.server_agent_id);
			map.put("loginId", mobile);
			map.put("smsType", "00");
			map.put("smsCon", "");
			map.put("chkValue", chkValue);
			String requestUrl = Constants.server_host + Constants.server_sendsms_url;
			json = HttpRequest.getResponse(requestUrl, map);
			System.out.println("http:"+json);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure yields this fixed string in place of a reply.
			json = "999999";
		}
		return json;
	}

	@Override
	protected void onPostExecute(String result) {

	}

}
