/*
 * Drives the keypad page by clicking its buttons in order, then reads tv_price, the latest toast
 * and the next started activity. Each test gets a fresh MainActivity from open, which opens on
 * this page. nextStarted first advances the main looper by one second, so a start that is posted
 * or delayed is still seen.
 */
package cn.valderel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import cn.valderel.MainActivity;
import cn.valderel.NorRecv1Activity;
import cn.valderel.PayListActivity;
import cn.valderel.R;
import cn.valderel.util.CommUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainT1FragmentTest {
	private MainActivity activity;

	@Before
	public void open() {
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	@Test
	public void payOpensTheAmountScreenWithTwoDecimals() {
		// The keys enter 1, 2, '.', 5, and pay passes "12.5" on formatted to two decimals as
		// "12.50".
		press(R.id.button_one, R.id.button_two, R.id.button_dian, R.id.button_five, R.id.main_t1_skan);
		Intent started = nextStarted();
		assertEquals(NorRecv1Activity.class.getName(), started.getComponent().getClassName());
		assertEquals("12.50", started.getStringExtra("showValue"));
	}

	@Test
	public void payRefusesEmptyZeroAndMalformedAmounts() {
		// An empty field is refused with a toast and an animation on the pay button. After that
		// "0" is refused, and then, after clearing, "1.." fails the amount format check.
		press(R.id.main_t1_skan);
		assertEquals("请输入充值金额！", ShadowToast.getTextOfLatestToast());
		assertNotNull(activity.findViewById(R.id.main_t1_skan).getAnimation());
		press(R.id.button_zero, R.id.main_t1_skan);
		assertEquals("输入金额不能为0！", ShadowToast.getTextOfLatestToast());
		press(R.id.main_ac, R.id.button_one, R.id.button_dian, R.id.button_dian, R.id.main_t1_skan);
		assertEquals("充值金额不是标准的金额格式！", ShadowToast.getTextOfLatestToast());
		// None of the refused attempts may have started a screen.
		assertEquals(null, nextStarted());
	}

	@Test
	public void keysFollowTheFieldWhenTheWatcherRewritesIt() {
		// A dot on an empty field comes out as "0.5", so later keys must build on the rewritten
		// text, not on what was typed.
		press(R.id.button_dian, R.id.button_five);
		assertEquals("0.5", price());
		press(R.id.main_ac, R.id.button_one, R.id.button_dian, R.id.button_two, R.id.button_three,
				R.id.button_four);
		// The fourth key would add a third decimal, so it is dropped with a toast. Delete then
		// removes the last character of "1.23".
		assertEquals("1.23", price());
		assertEquals("您输入的价格保留两位小数！", ShadowToast.getTextOfLatestToast());
		press(R.id.main_delect);
		assertEquals("1.2", price());
	}

	@Test
	public void aKeyThatPassesTenCharactersIsRefused() {
		// Nine characters plus a key that adds more than one character would pass ten, so that key
		// is refused whole. A single 0 then reaches exactly ten and is accepted.
		for (int i = 0; i < 9; i++) {
			press(R.id.button_nine);
		}
		press(R.id.button_twozero);
		assertEquals("金额不可大于10位！", ShadowToast.getTextOfLatestToast());
		assertEquals("999999999", price());
		press(R.id.button_zero);
		assertEquals("9999999990", price());
	}

	@Test
	public void recordOpensThePaymentList() {
		press(R.id.main_t1_record);
		assertEquals(PayListActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void backTwiceClosesTheApp() {
		// The first back press only warns; the second, with no time advanced, finishes the
		// activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void amountRules() {
		assertTrue(CommUtil.isNumberCanWithDot("12.5"));
		assertTrue(CommUtil.isNumberCanWithDot("12."));
		assertFalse(CommUtil.isNumberCanWithDot("1.2.3"));
		assertFalse(CommUtil.isNumberCanWithDot("."));
		assertEquals("12.50", CommUtil.getCurrencyFormt("12.5"));
		assertEquals("7.00", CommUtil.getCurrencyFormt("7"));
		assertEquals("138-0013-8000", CommUtil.addBarToMobile("13800138000"));
		assertEquals("10086", CommUtil.addBarToMobile("10086"));
	}

	private void press(int... ids) {
		for (int id : ids) {
			activity.findViewById(id).performClick();
		}
	}

	private String price() {
		return ((EditText) activity.findViewById(R.id.tv_price)).getText().toString();
	}

	private Intent nextStarted() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return shadowOf(activity).getNextStartedActivity();
	}
}
