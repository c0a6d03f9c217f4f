/*
 * Tests the members page for merchants of types A, B and C. open writes the merchant into "pos"
 * before creating MainActivity, so the page reads it when first built, and then switches to
 * main_t3. click idles the looper without moving the clock, so the carousel does not advance
 * during it.
 */
package cn.valderel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.valderel.MainActivity;
import cn.valderel.MerListActivity;
import cn.valderel.R;
import cn.valderel.WebViewMoretwoActivity;
import cn.valderel.util.Constants;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainT4FragmentTest {
	private MainActivity activity;

	@Test
	public void opensOnTheMembersLevel() {
		// merType picks the starting level: A gives the first, B the second and C the third, each
		// with its own tab highlighted.
		open("A");
		assertLevel(SelectFragment1.class, R.id.rumenjb_layout);
		open("B");
		assertLevel(SelectFragment2.class, R.id.dashijb_layout);
		open("C");
		assertLevel(SelectFragment3.class, R.id.zongshijb_layout);
	}

	@Test
	public void aTopMemberTappingTheFirstLevelSeesIt() {
		open("C");
		// A type C member can still open the first level: its text shows, the top level's text
		// does not, and image_join stays gone.
		click(R.id.rumenjb_layout);
		assertLevel(SelectFragment1.class, R.id.rumenjb_layout);
		assertTrue(activity.findViewById(R.id.tv_rumenjb).isShown());
		assertFalse(activity.findViewById(R.id.tv_zongshijb).isShown());
		assertEquals(View.GONE, activity.findViewById(R.id.image_join).getVisibility());
	}

	@Test
	public void shareRecordOpensTheMerchantList() {
		open("A");
		assertEquals(MerListActivity.class.getName(), click(R.id.main_share_record).getComponent().getClassName());
	}

	@Test
	public void wechatSheetSharesAndCancels() {
		open("A");
		click(R.id.main_t2_share_1);
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		// Tapping this share option must close the sheet and show the not-installed toast. The
		// idle lets both of those run.
		sheet.findViewById(R.id.share_wechat_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(sheet.isShowing());
		assertEquals("您的手机未安装微信，请安装……", ShadowToast.getTextOfLatestToast());
		click(R.id.main_t2_share_1);
		sheet = ShadowDialog.getLatestDialog();
		// txt_cancel closes the second sheet.
		sheet.findViewById(R.id.txt_cancel).performClick();
		assertFalse(sheet.isShowing());
	}

	@Test
	public void invitesCarryTheMembersLinks() {
		open("A");
		Intent qr = click(R.id.main_t2_share_3);
		assertEquals(WebViewMoretwoActivity.class.getName(), qr.getComponent().getClassName());
		// The QR link carries agentId, merId, loginId and APPID from the seeded preferences and
		// the constants.
		assertEquals(Constants.server_host + Constants.server_createtgqrcode_url + "?agentId="
				+ Constants.server_agent_id + "&merId=M001&loginId=13800138000&appId=" + Constants.APPID,
				qr.getStringExtra("url"));

		Intent sms = click(R.id.main_t2_share_2);
		// The smsto: address is empty, so the user picks the recipient. The body must end with the
		// registration link for loginId.
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").endsWith(Constants.server_host + Constants.server_doReg_url
				+ "?agentId=" + Constants.server_agent_id + "&mobile=13800138000&appId=" + Constants.APPID));

		Intent more = click(R.id.main_t2_share_4);
		assertEquals(Intent.ACTION_CHOOSER, more.getAction());
		// The last option wraps a share in the system chooser, titled with app_name1.
		assertEquals(activity.getString(R.string.app_name1), more.getStringExtra(Intent.EXTRA_TITLE));
	}

	@Test
	public void carouselMovesToTheNextImage() {
		open("A");
		TextView title = (TextView) ((ViewGroup) activity.findViewById(R.id.ad_view)).getChildAt(1);
		// Child 1 of ad_view is ImageCycleView's title. After its 3-second delay the second title
		// replaces the first.
		assertEquals("广州", title.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("北京", title.getText().toString());
	}

	private void open(String merType) {
		RuntimeEnvironment.getApplication().getSharedPreferences("pos", Context.MODE_PRIVATE).edit()
				.putString("merType", merType).putString("merId", "M001")
				.putString("loginId", "13800138000").putString("merName", "张三").commit();
		activity = Robolectric.setupActivity(MainActivity.class);
		click(R.id.main_t3);
	}

	private Intent click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	private void assertLevel(Class<?> level, int highlightedTab) {
		assertEquals(level, activity.getSupportFragmentManager()
				.findFragmentById(R.id.main_viewbackground).getClass());
		for (int tab : new int[] { R.id.rumenjb_layout, R.id.dashijb_layout, R.id.zongshijb_layout }) {
			// Each background must be a plain colour for the cast to work, and exactly the
			// highlighted tab may carry bg_color.
			int colour = ((ColorDrawable) activity.findViewById(tab).getBackground()).getColor();
			assertEquals(tab == highlightedTab, colour == activity.getResources().getColor(R.color.bg_color));
		}
	}
}
