/*
 * A home-tab fragment that shows a grid of service tiles, a customer-service icon, a message icon
 * and a location label. onCreateView inflates the layout, then init reads merId, loginId and
 * isAuthentication from the "pos" preferences, wires every clickable view to onClick and calls
 * gps. gps takes the network provider's last known fix and, if there is one, starts GPSTask with
 * longitude and latitude strings. GPSTask sends them to the address-query endpoint off the UI
 * thread and, on a "000" reply, writes the address fields back into "pos" and shows the city in
 * tv_dw. onClick launches a screen for each tile from the tapped view through CircularAnimUtil.
 */
package cn.valderel.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dialog.CustomDialog;
import cn.valderel.LoginActivity;
import cn.valderel.MainActivity;
import cn.valderel.PushMessageActivity;
import cn.valderel.R;
import cn.valderel.ScoreDetailsAcitivty;
import cn.valderel.WebViewActivity;
import cn.valderel.http.HttpRequest;
import cn.valderel.util.CommUtil;
import cn.valderel.util.Constants;
import cn.valderel.util.ToastUtils;
import cn.valderel.view.CircularAnimUtil;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The fragment is its own click listener, so one switch on view id in onClick handles all ten
 * registered views.
 */
@SuppressLint({"ShowToast","HandlerLeak", "InflateParams"})
public class MainT2Fragment extends Fragment implements View.OnClickListener{
	// Root view inflated in onCreateView; init finds every child view through it.
	private View t2Layout;
	// The cast throws ClassCastException if the host activity is not a MainActivity.
	private MainActivity mainActivity;
	
	private View btn_1;//充值缴费
	private View btn_2;//信用卡
	private View btn_3;//理财
	private View btn_4;//贷款
	private View btn_5;//商城
	private View btn_6;//积分享
	private View btn_7;//快递
	private View btn_8;//旅游
	
	private TextView tv_dw;//定位
	

	private ImageView iv_kf;
	private ImageView iv_message;
	
	private SharedPreferences sp;
	
	// Put into the extSysLogin URLs built for tiles 1, 3 and 4.
	private String merId;
	private String loginId;
	// Gates the loan tile: "A", "F" and "I" block it, and any other value lets it through.
	private String isAuthentication;//实名认证状态

	
	//GPS我的位置
	private double longitude;		//经度
	// Set only when a last known fix exists; GPSTask receives both values as strings.
	private double latitude;		//纬度
	
	private String merName;
	// Scratch field overwritten by each of tiles 1, 3 and 4 before it is put into the intent.
	private String url;
	
	// Both are kept as fields so onDestroyView can remove the same listener that gps registered.
	private LocationManager locationManager;
	private LocationListener locationListener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		// With a null parent, the layout params on the XML root are not applied.
		t2Layout = inflater.inflate(R.layout.main_t2_layout, null);
		mainActivity = (MainActivity) getActivity();
		
		// Must run after t2Layout and mainActivity are set, because init and gps read both.
		init();
		return t2Layout;
	}
	


	private void init(){
		
		
	
		// These values are read once per view creation, so later changes to "pos" are not seen
		// until the view is rebuilt.
		sp = getActivity().getSharedPreferences("pos", Context.MODE_PRIVATE);		//存放当前数据
		// A missing key gives an empty string, which then goes into the URLs as "merId=".
		merId = sp.getString("merId","");
		loginId = sp.getString("loginId","");
		isAuthentication = sp.getString("isAuthentication","");
		
		
		btn_1 =  t2Layout.findViewById(R.id.lay_1);// 充值缴费
		btn_2 =  t2Layout.findViewById(R.id.lay_2);// 信用卡
		btn_3 =  t2Layout.findViewById(R.id.lay_3);// 理财
		btn_4 =  t2Layout.findViewById(R.id.lay_4);// 贷款
		btn_5 =  t2Layout.findViewById(R.id.lay_5);// 商城
		btn_6 =  t2Layout.findViewById(R.id.lay_6);// 积分享
		btn_7 =  t2Layout.findViewById(R.id.lay_7);// 快递
		btn_8 =  t2Layout.findViewById(R.id.lay_8);// 旅游
		
		tv_dw = (TextView) t2Layout.findViewById(R.id.tv_dw);	//定位
		

		iv_kf = (ImageView) t2Layout.findViewById(R.id.imageView2);		//客服
		iv_message = (ImageView) t2Layout.findViewById(R.id.imageView3);		//消息
		
		// Every listener is this fragment, so adding a view also needs a new case in onClick.
		btn_1.setOnClickListener(this);
		btn_2.setOnClickListener(this);
		btn_3.setOnClickListener(this);
		btn_4.setOnClickListener(this);
		btn_5.setOnClickListener(this);
		btn_6.setOnClickListener(this);
		btn_7.setOnClickListener(this);
		btn_8.setOnClickListener(this);
		iv_kf.setOnClickListener(this);
		iv_message.setOnClickListener(this);
		
		
		
		// Runs last so tv_dw is already found when GPSTask's onPostExecute sets the city.
		gps();//定位
		
		
		
	}
	
	
	/**
	 * 调取手机网络定位，取最近一次位置查询地址
	 */
	private void gps() {
		
		
		locationManager=(LocationManager) mainActivity.getSystemService(Context.LOCATION_SERVICE);
		locationListener=new LocationListener() {
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			}	
		@Override
		public void onProviderEnabled(String provider) {
			}	
		@Override
		public void onProviderDisabled(String provider) {
			}	
		@Override
		public void onLocationChanged(Location location) {
			
			
		}
		};
		// Updates are requested every 1000 ms with no minimum distance, but onLocationChanged is
		// empty, so the label comes only from the cached fix below.
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);	
		// Null when the network provider has no cached fix; then no task starts and tv_dw keeps
		// its layout text.
		Location location=locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (location!=null) {				
			latitude=location.getLatitude();
			longitude=location.getLongitude();

			GPSTask task = new GPSTask();
			// Concatenating with "" gives Double.toString, for example 116.4 becomes "116.4";
			// longitude is passed first to match params[0] in doInBackground.
			task.execute(longitude+"",latitude+"");
		}
		
	}
	
	
	
	
	// gps registers a new listener each time the view is made, so the old one goes with the view.
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		locationManager.removeUpdates(locationListener);
	}
	
	private void btnAnim(View v){
		// The animation is loaded again on every click and runs on the tapped tile.
		Animation anim = AnimationUtils.loadAnimation(mainActivity, R.anim.myanim);
		v.startAnimation(anim);
	}
	
	@Override
	public void onClick(View v) {
		// Any exception thrown while building or starting an intent is caught here, and the click
		// then does nothing.
		try {
			switch (v.getId()) {
			case R.id.lay_1:// 手机充值
				btnAnim(btn_1);
				
				Intent i_1 = new Intent(mainActivity, WebViewActivity.class);
				//设置参数
				url = Constants.server_host+Constants.server_extSysLogin_url + "?agentId="+ Constants.server_agent_id + "&merId="+ merId + "&extSysId=" + "0001";
				// The URL is server_host + extSysLogin_url + "?agentId=" + agent id + "&merId=" +
				// merId + "&extSysId=0001"; tiles 3 and 4 differ only in extSysId, "0000" and
				// "0020".
				i_1.putExtra("url", url);
				i_1.putExtra("title", "手机充值");
				CircularAnimUtil.startActivity(mainActivity, i_1, btn_1,
						R.color.white);
				break;
			case R.id.lay_2:// 信用卡
				btnAnim(btn_2);
				
				
				Intent i_2 = new Intent(mainActivity, WebViewActivity.class);
				//设置参数
				i_2.putExtra("url", "http://m.51credit.com/mp/cc.html");
				i_2.putExtra("title", "信用卡办理");
				CircularAnimUtil.startActivity(mainActivity, i_2, btn_2,
						R.color.white);
				break;
			case R.id.lay_3:// 理财
				btnAnim(btn_3);
				
				Intent i_3 = new Intent(mainActivity, WebViewActivity.class);
				//设置参数
				url = Constants.server_host+Constants.server_extSysLogin_url + "?agentId="+ Constants.server_agent_id + "&merId="+ merId + "&extSysId=" + "0000";
				i_3.putExtra("url", url);
				i_3.putExtra("title", "理财");
				CircularAnimUtil.startActivity(mainActivity, i_3, btn_3,
						R.color.white);
				
				break;
			case R.id.lay_4:// 贷款
				btnAnim(btn_4);
				
				// With the default empty string, neither branch matches, so the loan page opens.
				if("A".equals(isAuthentication) || "F".equals(isAuthentication)){
					ToastUtils.showToast(mainActivity, "只有实名通过才可以使用，请去实名！");
				}else if("I".equals(isAuthentication)){
					ToastUtils.showToast(mainActivity, "只有实名通过才可以使用，请去实名！");
				}else{
					Intent i_4 = new Intent(mainActivity, WebViewActivity.class);
					//设置参数
					url = Constants.server_host+Constants.server_extSysLogin_url + "?agentId="+ Constants.server_agent_id + "&merId="+ merId + "&extSysId=" + "0020";
					
					i_4.putExtra("url", url);
					i_4.putExtra("title", "贷款");
					CircularAnimUtil.startActivity(mainActivity, i_4, btn_4,
							R.color.white);
					
				}
				
				break;
			case R.id.lay_5:// 商城
				btnAnim(btn_5);
				
				Intent i_5 = new Intent(mainActivity, WebViewActivity.class);
				//设置参数
				i_5.putExtra("url", "http://www.jd.com/");
				i_5.putExtra("title", "掌上商城");
				CircularAnimUtil.startActivity(mainActivity, i_5, btn_5,
						R.color.white);
				
				break;
			case R.id.lay_6:// 积分享
				btnAnim(btn_6);
				Intent i_6 = new Intent(mainActivity, ScoreDetailsAcitivty.class);
				CircularAnimUtil.startActivity(mainActivity, i_6, btn_6,
						R.color.white);
				break;
			case R.id.lay_7:// 快递
				btnAnim(btn_7);
				Intent i_7 = new Intent(mainActivity, WebViewActivity.class);
				
				//设置参数
				i_7.putExtra("url", "http://www.kuaidi100.com/");
				i_7.putExtra("title", "快递查询");
				CircularAnimUtil.startActivity(mainActivity, i_7, btn_7,
						R.color.white);
				
				
				break;
			case R.id.lay_8:// 旅游
				btnAnim(btn_8);
				Intent i_8 = new Intent(mainActivity, WebViewActivity.class);
				
				//设置参数
				i_8.putExtra("url", "http://touch.qunar.com/");
				i_8.putExtra("title", "旅游");
				CircularAnimUtil.startActivity(mainActivity, i_8, btn_8,
						R.color.white);
				
				
				break;
			
			case R.id.imageView2:// 客服
				
				// Reads loginId and merName fresh from preferences rather than from the fields set
				// in init.
				String customizedId = CommUtil.addBarToMobile(sp.getString("loginId", ""));
				String name = sp.getString("merName", "");	
				HashMap<String,String> info = new HashMap<String, String>();	
				info.put("name",name);
				
				// Builds the customer-service SDK intent, passing the converted loginId as
				// customized id and the merchant name as client info.
				Intent i = new MQIntentBuilder(mainActivity)
				.setCustomizedId(customizedId)
				.setClientInfo(info)		
				.build();
				CircularAnimUtil.startActivity(mainActivity,i,iv_kf,R.color.white);
				
				break;
				
			case R.id.imageView3:// 消息
				Intent i1 = new Intent(mainActivity, PushMessageActivity.class);
				CircularAnimUtil.startActivity(mainActivity, i1, iv_message,
						R.color.white);
				break;
			
			}
		} catch (Exception e) {
			
		}

	}


	
	/**
	 * GPS定位地址
	 */
	class GPSTask extends AsyncTask<String, Integer, HashMap<String,String>> {
		
		@Override
		protected void onPreExecute() {
			
		}
		
		/**
		 * Returns a map that always holds respCode and respDesc, plus five address fields when the
		 * server answers "000".
		 */
		@Override
		protected HashMap<String,String> doInBackground(String... params) {
			
			HashMap<String,String> returnMap = new HashMap<String,String>();
			
			try {
				
				HashMap<String,String> map = new HashMap<String, String>();
				map.put("longitude", params[0]);
				map.put("latitude", params[1]);
				
				String requestUrl = Constants.server_host+Constants.server_queryAddrInfo_url;
		        String responseStr = HttpRequest.getResponse(requestUrl, map);
		        
		        // HttpRequest.getResponse returning "999999" is mapped to local code "999" with a
		        // network-error text.
		        if("999999".equals(responseStr)) {
		        	returnMap.put("respCode", "999");
					returnMap.put("respDesc", "网络异常");
		        } else {
		        	//解析返回结果
		        	JSONTokener jsonParser = new JSONTokener(responseStr); 
		        	// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。 
					JSONObject jsonObj = (JSONObject) jsonParser.nextValue();
					
					// getString throws JSONException when a key is absent; that reaches the catch
					// below and becomes "998".
					String respCode = jsonObj.getString("respCode");
					String respDesc = jsonObj.getString("respDesc");
					returnMap.put("respCode", respCode);
					returnMap.put("respDesc", respDesc);
					
					// The address keys are copied only on success, so on other codes onPostExecute
					// finds none of them.
					if (respCode.equals("000")) {// 查询成功
						returnMap.put("country", jsonObj.getString("country"));
						returnMap.put("province", jsonObj.getString("province"));
						returnMap.put("city", jsonObj.getString("city"));
						returnMap.put("street", jsonObj.getString("street"));
						returnMap.put("address", jsonObj.getString("address"));
						
					}
		        }
		        
			} catch (Exception e) {
				
				e.printStackTrace();
				// Any parse or request failure turns into code "998" with a system-error text.
				returnMap.put("respCode", "998");
				returnMap.put("respDesc", "系统异常");
				
			}
			
			
	        return returnMap;
		}
		
		@Override
		protected void onPostExecute(HashMap<String,String> resultMap) {
			// Never null, because every path in doInBackground puts respCode.
			String respCode = resultMap.get("respCode");
			
			
			// "008" shows a dialog whose confirm button starts LoginActivity; codes "998", "999"
			// and any other unmatched code show nothing.
			if("008".equals(respCode)){// 登录失效
				CustomDialog.Builder builder = new CustomDialog.Builder(mainActivity);
				builder.setTitle("登录");
				builder.setMessage("登录失效，请重新登录!！");
				builder.setPositiveButton("确认",new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
					
						Intent i = new Intent(mainActivity, LoginActivity.class);
						mainActivity.startActivity(i);
					}
				});
				builder.create().show();
			}else if ("000".equals(respCode)) {// 查询成功
				
				
				// This is the same "pos" file that init reads. commit writes synchronously on the
				// UI thread.
				SharedPreferences mySharedPreferences = mainActivity
						.getSharedPreferences("pos",Activity.MODE_PRIVATE);
				// Writes the five address fields so other readers of "pos" can see the last
				// resolved location.
				SharedPreferences.Editor editor = mySharedPreferences.edit();
				editor.putString("country", resultMap.get("country"));
				editor.putString("province", resultMap.get("province"));
				editor.putString("city", resultMap.get("city"));
				editor.putString("street", resultMap.get("street"));
				editor.putString("address", resultMap.get("address"));
				editor.commit();
				
				String city = resultMap.get("city");
				// Only the city is displayed, for example "Beijing" from a reply whose city field
				// holds it.
				tv_dw.setText(city);
			}
			
		}
		
		

	}


}
