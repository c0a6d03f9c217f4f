/*
 * Checks the tab wiring end to end: each tab click must put the matching page class in
 * main_content and show a view that only that page has. The looper is idled after each click
 * because the fragment transaction is committed asynchronously.
 */
package cn.valderel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.valderel.fragment.MainT1Fragment;
import cn.valderel.fragment.MainT2Fragment;
import cn.valderel.fragment.MainT4Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void opensOnTheKeypadAndEachTabShowsItsPage() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(MainT1Fragment.class, page(activity));
		assertTrue(activity.findViewById(R.id.tv_price).isShown());

		activity.findViewById(R.id.main_t2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainT2Fragment.class, page(activity));
		assertTrue(activity.findViewById(R.id.lay_1).isShown());

		activity.findViewById(R.id.main_t3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainT4Fragment.class, page(activity));
		assertTrue(activity.findViewById(R.id.ad_view).isShown());
		// setSelected on a tab also reaches its child views, so the tab's text views show which
		// tab is marked.
		assertTrue(activity.findViewById(R.id.main_t3_text).isSelected());
		assertFalse(activity.findViewById(R.id.main_t1_text).isSelected());
	}

	/**
	 * Reads the class of whatever fragment currently sits in the container.
	 */
	private static Class<?> page(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.main_content).getClass();
	}
}
