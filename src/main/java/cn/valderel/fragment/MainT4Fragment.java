/*
 * Shows a member-level page with three level tabs, a three-image carousel and several ways to
 * share a registration link. onCreateView sets mainActivity, starts ShareSDK and then calls init,
 * which reads the "pos" SharedPreferences, builds regUrl and highlights the tab matching merType
 * ("A", "B" or "C"). It also puts the matching SelectFragment into R.id.main_viewbackground. Every
 * click goes through onClick, which either swaps that child fragment and restyles the tabs, or
 * starts a share path: a bottom sheet for ShareSDK's Wechat and WechatMoments platforms, a QR
 * page, SMS, or the system chooser. ShareSDK result callbacks post a code to handler, which shows
 * a toast.
 */
package cn.valderel.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.valderel.MainActivity;
import cn.valderel.MerListActivity;
import cn.valderel.R;
import cn.valderel.WebViewMoretwoActivity;
import cn.valderel.util.Constants;
import cn.valderel.view.ImageCycleView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The lint suppressions cover the anonymous Handler subclass, inflating without a parent and the
 * LEFT gravity used for the share dialog.
 */
@SuppressLint({ "HandlerLeak", "InflateParams", "RtlHardcoded" })
public class MainT4Fragment extends Fragment implements View.OnClickListener,
		PlatformActionListener {
	private View t3Layout;
	private MainActivity mainActivity;
	// All four strings come from SharedPreferences in init and default to "" when absent;
	// memberName is only assigned, never read here.
	private String merName, merId, merType,loginId,memberName;

	// viewShare2 is bound to main_t2_share_3 and viewShare3 to main_t2_share_2; onClick dispatches
	// by view id, so these field names do not decide which action runs.
	private View viewShare1, viewShare2, viewShare3, viewShare4,
			 share_record;
	// Recreated on every main_t2_share_1 click; the wechat and friend rows inside it reuse this
	// fragment as their click listener.
	private View share_wechat_layout, share_wxfriend_layout, view;
	private ImageView mainT1Image;
	private ImageView mainT3Image;
	private TextView mainT1Text;
	private TextView mainT3Text;
	private SharedPreferences sp;
	private ImageView join;
	private TextView earnings;
	protected ProgressDialog progressDialog;
	// Built once in init from Constants and loginId; it is both the Wechat share URL and the tail
	// of the SMS and chooser text.
	private String regUrl;
	// 确认取消
	private TextView txt_cancel;
	// Only assigned by the main_t2_share_1 case, then dismissed by the wechat, friend and cancel
	// cases inside its content view.
	private Dialog Wxdialog;
	// 等级set切换
	private View rumenjb_layout, dashijb_layout, zongshijb_layout;
	private TextView tv_rumenjb, tv_dashijb, tv_zongshijb;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means layout params on the root of main_t4_layout are not
		// applied by a container.
		t3Layout = inflater.inflate(R.layout.main_t4_layout, null);
		// init and the share paths depend on this cast, so the host activity must be a
		// MainActivity.
		mainActivity = (MainActivity) getActivity();
		
		// 初始化分享sdk
		ShareSDK.initSDK(mainActivity);

		// init runs after mainActivity is set because it reads SharedPreferences through it.
		init(t3Layout);
	
		// 获取焦点
		t3Layout.setFocusable(true);
		t3Layout.setFocusableInTouchMode(true);
		// Requesting focus on the root keeps focus on this page rather than on a child view.
		t3Layout.requestFocus();
		
		return t3Layout;
	}

	private void init(View t3Layout) {
		// Mode MODE_PRIVATE on file "pos"; an empty merType matches none of the A/B/C branches
		// below, so no child fragment is committed and no tab is highlighted.
		sp = mainActivity.getSharedPreferences("pos", Context.MODE_PRIVATE);
		merName = sp.getString("merName", "");
		loginId = sp.getString("loginId", "");
		merId = sp.getString("merId", "");
		merType = sp.getString("merType", "");
		
		
	
		rumenjb_layout = t3Layout.findViewById(R.id.rumenjb_layout);
		dashijb_layout = t3Layout.findViewById(R.id.dashijb_layout);
		zongshijb_layout = t3Layout.findViewById(R.id.zongshijb_layout);
		rumenjb_layout.setOnClickListener(this);
		dashijb_layout.setOnClickListener(this);
		zongshijb_layout.setOnClickListener(this);
		
		earnings=(TextView) t3Layout.findViewById(R.id.tv_profit_explain);
		earnings.setOnClickListener(this);
		
		
		tv_rumenjb=(TextView) t3Layout.findViewById(R.id.tv_rumenjb);
		tv_dashijb=(TextView) t3Layout.findViewById(R.id.tv_dashijb);
		tv_zongshijb=(TextView) t3Layout.findViewById(R.id.tv_zongshijb);
		
		//join加入
		join = (ImageView) t3Layout.findViewById(R.id.image_join);
		join.setOnClickListener(this);
		//分享记录
		share_record = t3Layout.findViewById(R.id.main_share_record);
		share_record.setOnClickListener(this);
		//分享
		
		viewShare1 = t3Layout.findViewById(R.id.main_t2_share_1);
		viewShare2 = t3Layout.findViewById(R.id.main_t2_share_3);
		viewShare3 = t3Layout.findViewById(R.id.main_t2_share_2);
		viewShare4 = t3Layout.findViewById(R.id.main_t2_share_4);
	
		
		viewShare1.setOnClickListener(this);
		viewShare2.setOnClickListener(this);
		viewShare3.setOnClickListener(this);
		viewShare4.setOnClickListener(this);
		

		// These four views are looked up in the activity's layout, not in t3Layout, so they only
		// resolve once the activity has its content view.
		mainT1Image = (ImageView) getActivity()
				.findViewById(R.id.main_t1_image);
		mainT3Image = (ImageView) getActivity()
				.findViewById(R.id.main_t3_image);
		mainT1Text = (TextView) getActivity().findViewById(R.id.main_t1_text);
		mainT3Text = (TextView) getActivity().findViewById(R.id.main_t3_text);

		
		//广告轮播图
		
		
		mImageResources = new ArrayList<Integer>();
		mImageResources.add(R.drawable.fx_dianxiaoer);
		mImageResources.add(R.drawable.fx_dianzhanggui);
		mImageResources.add(R.drawable.fx_dadongjia);
		
		mImageTitle = new ArrayList<String>();
		mImageTitle.add("广州");
		mImageTitle.add("北京");
		mImageTitle.add("深圳");
		
		mAdView = (ImageCycleView) t3Layout.findViewById(R.id.ad_view); 
		// stype is passed through unchanged; the listener set here ignores clicks on carousel
		// images.
		mAdView.setImageResources(mImageResources, mImageTitle, mAdCycleViewListener,stype);
		
		 // Example: with loginId empty the query reads "...&mobile=&appId=...", so the link
		 // carries no mobile number.
		 regUrl = Constants.server_host+Constants.server_doReg_url+"?agentId="+Constants.server_agent_id+"&mobile="+loginId+"&appId="+Constants.APPID;

		// One transaction is opened here but committed only inside a matching merType branch, and
		// only while mainActivity is non-null.
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// Each branch sets the initial tab: the matching layout gets bg_color, the others whilte,
		// and only its own tv_ label is visible. Type C also hides join with INVISIBLE, which
		// still keeps its space.
		if (merType.equals("A")) {
			memberName = "店小二";
			/*进入添加碎片*/
			
			if(mainActivity!=null){
				transaction.replace(R.id.main_viewbackground, new SelectFragment1());
				transaction.commit();
			}
						

			rumenjb_layout.setBackgroundResource(R.color.bg_color);
			dashijb_layout.setBackgroundResource(R.color.whilte);
			zongshijb_layout.setBackgroundResource(R.color.whilte);
			
			tv_rumenjb.setVisibility(View.VISIBLE);
			tv_dashijb.setVisibility(View.GONE);
			tv_zongshijb.setVisibility(View.GONE);

		} else if (merType.equals("B")) {
			memberName = "店掌柜";
			/*进入碎片*/
			
			if(mainActivity!=null){
				transaction.replace(R.id.main_viewbackground, new SelectFragment2());
				transaction.commit();
			}
			
	
		
			dashijb_layout.setBackgroundResource(R.color.bg_color);
			rumenjb_layout.setBackgroundResource(R.color.whilte);
			zongshijb_layout.setBackgroundResource(R.color.whilte);
			
			tv_dashijb.setVisibility(View.VISIBLE);
			tv_rumenjb.setVisibility(View.GONE);
			tv_zongshijb.setVisibility(View.GONE);
		} else if (merType.equals("C")) {
			memberName = "大东家";
			System.out.println("zhixingle ");
			/*进入碎片*/
			if(mainActivity!=null){
				transaction.replace(R.id.main_viewbackground, new SelectFragment3());
				transaction.commit();
			}
			join.setVisibility(View.INVISIBLE);
		

			zongshijb_layout.setBackgroundResource(R.color.bg_color);
			rumenjb_layout.setBackgroundResource(R.color.whilte);
			dashijb_layout.setBackgroundResource(R.color.whilte);
			
			tv_rumenjb.setVisibility(View.GONE);
			tv_dashijb.setVisibility(View.GONE);
			tv_zongshijb.setVisibility(View.VISIBLE);
		}

	}

	
	// Every click in this page, including rows in the share dialog, arrives here; any exception
	// thrown inside the switch is printed and swallowed.
	public void onClick(View v) {
		
		// A fresh transaction per click; it is committed only by the tab cases, and the other
		// cases leave it unused.
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		
		try {
			String appName = getString(R.string.app_name1);
			String shareStr = "来自" + merName + "的分享 !" + appName
					+ "，移动玩法再升级，打造无卡支付热力新品，邀请好友注册体验，坐享收益，挑战百万财富！点击本链接注册并下载，开启移动支付新时代！";
			// shareStr1 differs from shareStr only by having regUrl appended; the SMS and chooser
			// paths send shareStr1, while the Wechat paths send shareStr and pass regUrl
			// separately as the page URL.
			String shareStr1 = "来自" + merName + "的分享 !" + appName
					+ "，移动玩法再升级，打造无卡支付热力新品，邀请好友注册体验，坐享收益，挑战百万财富！点击本链接注册并下载，开启移动支付新时代！"+regUrl;
			switch (v.getId()) {
			
			case R.id.main_share_record:
				Intent i = new Intent(mainActivity, MerListActivity.class);
				startActivity(i);

				break;
				
				
			
			// This tab always shows SelectFragment1 whatever merType is. Only the join image
			// depends on the level.
			case R.id.rumenjb_layout:
				// For a merType other than A, B or C none of the three tab cases does anything, so
				// the click is ignored.
				if(merType.equals("A")){
					memberName = "店小二";
					/*进入添加碎片*/
					
					transaction.replace(R.id.main_viewbackground, new SelectFragment1());
					transaction.commit();

					join.setVisibility(View.VISIBLE);
					join.setImageResource(R.drawable.akk_dian);
					rumenjb_layout.setBackgroundResource(R.color.bg_color);
					dashijb_layout.setBackgroundResource(R.color.whilte);
					zongshijb_layout.setBackgroundResource(R.color.whilte);
					
					tv_rumenjb.setVisibility(View.VISIBLE);
					tv_dashijb.setVisibility(View.GONE);
					tv_zongshijb.setVisibility(View.GONE);
					
					
				}else if(merType.equals("B")){
					memberName = "店掌柜";
					/*进入添加碎片*/
					
					transaction.replace(R.id.main_viewbackground, new SelectFragment1());
					transaction.commit();

					// Here join is hidden for level B without changing its image, unlike the A
					// branch, which shows it with akk_dian.
					join.setVisibility(View.GONE);
					dashijb_layout.setBackgroundResource(R.color.whilte);
					rumenjb_layout.setBackgroundResource(R.color.bg_color);
					zongshijb_layout.setBackgroundResource(R.color.whilte);
					
					tv_rumenjb.setVisibility(View.VISIBLE);
					tv_dashijb.setVisibility(View.GONE);
					tv_zongshijb.setVisibility(View.GONE);
					
				}else if(merType.equals("C")){
					memberName = "大东家";
					

				/*进入添加碎片*/
				
				transaction.replace(R.id.main_viewbackground, new SelectFragment1());
				transaction.commit();

				join.setVisibility(View.GONE);
				join.setImageResource(R.drawable.akk_dian);

				rumenjb_layout.setBackgroundResource(R.color.bg_color);
				dashijb_layout.setBackgroundResource(R.color.whilte);
				zongshijb_layout.setBackgroundResource(R.color.whilte);
				
				tv_rumenjb.setVisibility(View.VISIBLE);
				tv_dashijb.setVisibility(View.GONE);
				tv_zongshijb.setVisibility(View.GONE);
			
				}
				break;
			// The second tab always shows SelectFragment2 and highlights dashijb_layout; only join
			// depends on merType, visible for A and B and GONE for C.
			case R.id.dashijb_layout:
				if(merType.equals("A")){
					memberName = "店小二";
					/*进入添加碎片*/
					
					transaction.replace(R.id.main_viewbackground, new SelectFragment2());
					transaction.commit();

					join.setVisibility(View.VISIBLE);
					join.setImageResource(R.drawable.akk_dian);
					rumenjb_layout.setBackgroundResource(R.color.whilte);
					dashijb_layout.setBackgroundResource(R.color.bg_color);
					zongshijb_layout.setBackgroundResource(R.color.whilte);
					
					tv_dashijb.setVisibility(View.VISIBLE);
					tv_rumenjb.setVisibility(View.GONE);
					tv_zongshijb.setVisibility(View.GONE);
					
					
				}else if(merType.equals("B")){
					memberName = "店掌柜";
					/*进入添加碎片*/
					
					transaction.replace(R.id.main_viewbackground, new SelectFragment2());
					transaction.commit();

					join.setVisibility(View.VISIBLE);
					join.setImageResource(R.drawable.akk_dian);
					dashijb_layout.setBackgroundResource(R.color.bg_color);
					rumenjb_layout.setBackgroundResource(R.color.whilte);
					zongshijb_layout.setBackgroundResource(R.color.whilte);
					
					tv_rumenjb.setVisibility(View.GONE);
					tv_dashijb.setVisibility(View.VISIBLE);
					tv_zongshijb.setVisibility(View.GONE);
					
				}else if(merType.equals("C")){
					memberName = "大东家";
					
					/*进入添加碎片*/
					transaction.replace(R.id.main_viewbackground, new SelectFragment2());
					transaction.commit();

					join.setVisibility(View.GONE);
					join.setImageResource(R.drawable.akk_dian);
		

					dashijb_layout.setBackgroundResource(R.color.bg_color);
					rumenjb_layout.setBackgroundResource(R.color.whilte);
					zongshijb_layout.setBackgroundResource(R.color.whilte);
					
					tv_rumenjb.setVisibility(View.GONE);
					tv_zongshijb.setVisibility(View.GONE);
					tv_dashijb.setVisibility(View.VISIBLE);
			
				}
				break;
				
			// The third tab always shows SelectFragment3 and hides join for every level. Branch
			// order differs from the other tabs, but each branch checks a distinct value, so at
			// most one runs.
			case R.id.zongshijb_layout:
				if(merType.equals("C")){
				transaction.replace(R.id.main_viewbackground, new SelectFragment3());
				transaction.commit();

				join.setVisibility(View.GONE);
				
				zongshijb_layout.setBackgroundResource(R.color.bg_color);
				rumenjb_layout.setBackgroundResource(R.color.whilte);
				dashijb_layout.setBackgroundResource(R.color.whilte);
				
				tv_rumenjb.setVisibility(View.GONE);
				tv_dashijb.setVisibility(View.GONE);
				tv_zongshijb.setVisibility(View.VISIBLE);

				}else if(merType.equals("B")){
					transaction.replace(R.id.main_viewbackground, new SelectFragment3());
					transaction.commit();

					join.setVisibility(View.GONE);
					join.setImageResource(R.drawable.akk_dian);
					
					zongshijb_layout.setBackgroundResource(R.color.bg_color);
					rumenjb_layout.setBackgroundResource(R.color.whilte);
					dashijb_layout.setBackgroundResource(R.color.whilte);
					
					tv_rumenjb.setVisibility(View.GONE);
					tv_dashijb.setVisibility(View.GONE);
					tv_zongshijb.setVisibility(View.VISIBLE);
		
				}else if(merType.equals("A")){
					transaction.replace(R.id.main_viewbackground, new SelectFragment3());
					transaction.commit();

					join.setVisibility(View.GONE);
					join.setImageResource(R.drawable.akk_dian);
					

					zongshijb_layout.setBackgroundResource(R.color.bg_color);
					rumenjb_layout.setBackgroundResource(R.color.whilte);
					dashijb_layout.setBackgroundResource(R.color.whilte);
					tv_rumenjb.setVisibility(View.GONE);
					tv_dashijb.setVisibility(View.GONE);
					tv_zongshijb.setVisibility(View.VISIBLE);

				}
				break;
			// 1、分享
			case R.id.main_t2_share_1:
				// Builds a bottom sheet that spans the full window width: gravity BOTTOM|LEFT with
				// x and y set to 0 pins it to the lower left corner.
				view = LayoutInflater.from(mainActivity).inflate(
						R.layout.share, null);
				share_wechat_layout = view
						.findViewById(R.id.share_wechat_layout);
				share_wxfriend_layout = view
						.findViewById(R.id.share_wxfriend_layout);

				txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);

				share_wechat_layout.setOnClickListener(this);
				share_wxfriend_layout.setOnClickListener(this);
				txt_cancel.setOnClickListener(this);
				// The dialog is created anew on each click; the previous instance is only
				// replaced, not dismissed, here.
				Wxdialog = new Dialog(mainActivity,
						R.style.ActionSheetDialogStyle);
				Wxdialog.setContentView(view);
				Window dialogWindow = Wxdialog.getWindow();
				dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				lp.width = WindowManager.LayoutParams.FILL_PARENT;// 宽度
				lp.x = 0;
				lp.y = 0;// 新位置Y坐标
				dialogWindow.setAttributes(lp);
				Wxdialog.show();
	
				break;

			// 2、二维码
			case R.id.main_t2_share_3:
				// Opens WebViewMoretwoActivity with a QR page URL built from merId and loginId,
				// and merName as the title; empty preference values give empty query parameters.
				Intent i2 = new Intent(
						getActivity(),
						WebViewMoretwoActivity.class);
				String url = Constants.server_host
						+ Constants.server_createtgqrcode_url + "?agentId="+Constants.server_agent_id 
						+ "&merId=" + merId + "&loginId=" + loginId + "&appId=" + Constants.APPID;
				i2.putExtra("url", url);
				i2.putExtra("title", merName);
				getActivity().startActivity(i2);

				break;

			// 3、短信
			case R.id.main_t2_share_2:
				// SMS uses mainActivity as the context so the compose screen starts from the host
				// activity.
				sendSms(mainActivity, shareStr1);
				break;

			// 其它分享方式
			case R.id.main_t2_share_4:
				// appName becomes the chooser's title, not part of the shared text.
				initShareIntent(appName, shareStr1);
				break;

			// Dismisses the sheet first, then shares a webpage card whose link is regUrl and whose
			// thumbnail is the launcher icon. The result arrives asynchronously through onCancel,
			// onComplete or onError.
			case R.id.share_wechat_layout:
				Wxdialog.dismiss();
                Platform.ShareParams spWechat = new Platform.ShareParams();    
                spWechat.setShareType(Platform.SHARE_WEBPAGE);    
                spWechat.setTitle("付款吧—全球领先无卡支付平台，0.33%收款，分享即赚，三级裂变&无边界超链接，实时返佣，诚邀您体验！");    
                spWechat.setText(shareStr);    
                spWechat.setUrl(regUrl);    
                spWechat.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));    
              
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(this);    
                wechat.share(spWechat); 
				break;
			// Same card as the Wechat case, but sent through the WechatMoments platform.
			case R.id.share_wxfriend_layout:
				Wxdialog.dismiss();
                Platform.ShareParams spWxfriend = new Platform.ShareParams();    
                spWxfriend.setShareType(Platform.SHARE_WEBPAGE);    
                spWxfriend.setTitle("付款吧—全球领先无卡支付平台，0.33%收款，分享即赚，三级裂变&无边界超链接，实时返佣，诚邀您体验！");    
                spWxfriend.setText(shareStr);    
                spWxfriend.setUrl(regUrl);    
                spWxfriend.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));    
              
                Platform wxfriend =ShareSDK.getPlatform(WechatMoments.NAME);
                wxfriend.setPlatformActionListener(this);    
                wxfriend.share(spWxfriend); 
				break;
			case R.id.txt_cancel:
				Wxdialog.dismiss();
				break;

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	

	/* 实现页面滑动 */
	private ArrayList<Integer> mImageResources = null;

	private ArrayList<String> mImageTitle = null;

	// Passed to the carousel in init; it is public, so outside code could change it before init
	// runs.
	public  int stype = 1;

	private ImageCycleView mAdView;

	// Kept as a field so the carousel holds one listener; its empty body means taps on carousel
	// images do nothing.
	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
		@Override
		public void onImageClick(int position, View imageView) {
		}

	};
	
	
	
	/**
	 * 发送短信
	 * 
	 * @param context
	 * @param smsBody
	 *            短信内容
	 */
	private void sendSms(Context context, String smsBody) {

		// ACTION_SENDTO with a bare "smsto:" URI opens an SMS composer with no recipient and with
		// smsBody prefilled through the "sms_body" extra.
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO);

		sendIntent.setData(Uri.parse("smsto:"));

		sendIntent.putExtra("sms_body", smsBody);

		context.startActivity(sendIntent);

	}

	/**
	 * 调用其它应用软件来完成邀请好友注册 功能
	 */
	private void initShareIntent(String appName, String shareStr) {

		Intent intent = new Intent(Intent.ACTION_SEND);

		// Plain-text type lets any app that accepts text/plain appear in the chooser.
		intent.setType("text/plain");// 设置分享文本内容

		intent.putExtra(Intent.EXTRA_SUBJECT, "分享");

		intent.putExtra(Intent.EXTRA_TEXT, shareStr);

		// createChooser forces the picker even when a default app for sharing text is set.
		startActivity(Intent.createChooser(intent, appName));

	}
	// Created when the fragment is constructed, so messages are handled on the looper of the
	// constructing thread, and the toasts run there no matter which thread the ShareSDK callbacks
	// use.
	@SuppressLint("ShowToast")
	
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			// Codes: 0 means cancelled and 1 means completed. Any other code, including the 2 sent
			// by onError, shows the message about the app not being installed, whatever the actual
			// error was.
			if (msg.what == 0) {
				Toast.makeText(mainActivity, "取消分享", 1000).show();
			}else if (msg.what == 1) {
				Toast.makeText(mainActivity, "分享成功", 1000).show();
			}else {
				Toast.makeText(mainActivity, "您的手机未安装微信，请安装……", 1000).show();
			}
		};
    };
    @Override
	public void onCancel(Platform platform, int action) {
		// Each of the three platform callbacks only posts its code; the platform, action and
		// result arguments are not used.
		handler.sendEmptyMessage(0);
	}
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		handler.sendEmptyMessage(1);
	}
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// Code 2 reaches the else branch of handleMessage, so the Throwable's details are not
		// shown to the user.
		handler.sendEmptyMessage(2);
		
	}
}
