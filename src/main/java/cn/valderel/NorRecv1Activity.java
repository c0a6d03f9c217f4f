/*
 * Builds its only view in code, a centred 40sp label, and shows the extra exactly as given; a
 * missing extra leaves the label blank.
 */
package cn.valderel;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows the amount the keypad hands on in "showValue".
 */
public class NorRecv1Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView amount = new TextView(this);
		amount.setGravity(Gravity.CENTER);
		amount.setTextSize(40);
		amount.setText(getIntent().getStringExtra("showValue"));
		setContentView(amount);
	}
}
