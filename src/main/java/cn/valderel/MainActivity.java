/*
 * Hosts three pages in one container behind a tab bar. onCreate wires each tab to onClick, which
 * finds the tapped view's index and passes it to showTab, so the array order is the tab-to-page
 * mapping. The keypad page, index 0, opens first.
 */
package cn.valderel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.valderel.fragment.MainT1Fragment;
import cn.valderel.fragment.MainT2Fragment;
import cn.valderel.fragment.MainT4Fragment;

/**
 * The start: a tab bar under one container that shows the keypad, services and member pages, one
 * at a time.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * main_t1, main_t2 and main_t3 sit at indexes 0, 1 and 2; showTab sends index 2, and any other
	 * index, to MainT4Fragment.
	 */
	private View[] tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		tabs = new View[] { findViewById(R.id.main_t1), findViewById(R.id.main_t2),
				findViewById(R.id.main_t3) };
		for (View tab : tabs) {
			tab.setOnClickListener(this);
		}
		showTab(0);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v) {
				showTab(i);
			}
		}
	}

	// Puts a new instance of the tab's page in the container and marks that tab, its image and text.
	private void showTab(int index) {
		Fragment page = index == 0 ? new MainT1Fragment()
				: index == 1 ? new MainT2Fragment() : new MainT4Fragment();
		// replace drops the previous page, so switching back rebuilds it from scratch. commit is
		// applied later on the main looper, which is why the tests idle the looper after a click.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.main_content, page).commit();
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == index);
		}
	}

	// 退出程序
	public static void propmptExit(MainActivity mainActivity) {
		mainActivity.finish();
	}
}
