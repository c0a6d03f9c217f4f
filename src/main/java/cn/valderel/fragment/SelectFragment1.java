/*
 * Base of the three level pages: onCreateView builds one centred label and fills it from getLevel,
 * so subclasses change only that string.
 */
package cn.valderel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The member level 店小二; SelectFragment2 and SelectFragment3 show the two levels above it.
 */
public class SelectFragment1 extends Fragment {

	protected String getLevel() {
		return "店小二";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		TextView level = new TextView(getActivity());
		level.setGravity(Gravity.CENTER);
		// Padding values are in pixels: 12 above and 12 below.
		level.setPadding(0, 12, 0, 12);
		level.setText(getLevel());
		return level;
	}
}
