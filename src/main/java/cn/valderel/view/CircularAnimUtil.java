/*
 * Measures the trigger in window coordinates and sizes a disc that reaches every corner. It adds
 * the disc to the decor view and animates only its scale, and the activity start waits for the
 * animation's end action.
 */
package cn.valderel.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CircularAnimUtil {

	/**
	 * A circle of the colour grows from the trigger view's centre over the window; then the intent is
	 * started and the circle removed.
	 */
	public static void startActivity(final Activity activity, final Intent intent,
			View triggerView, int colorRes) {
		final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		int[] xy = new int[2];
		triggerView.getLocationInWindow(xy);
		int cx = xy[0] + triggerView.getWidth() / 2;
		int cy = xy[1] + triggerView.getHeight() / 2;
		// The radius is the distance to the farthest corner. With a 1080x1920 decor and centre
		// (540, 1800), hypot(540, 1800) ≈ 1879, so size is 3758 and the margins are -1339 left and
		// -79 top, which centres the disc on the trigger.
		int size = 2 * (int) Math.hypot(Math.max(cx, decor.getWidth() - cx),
				Math.max(cy, decor.getHeight() - cy));
		GradientDrawable circleShape = new GradientDrawable();
		circleShape.setShape(GradientDrawable.OVAL);
		circleShape.setColor(activity.getResources().getColor(colorRes));
		final View circle = new View(activity);
		circle.setBackgroundDrawable(circleShape);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
		lp.leftMargin = cx - size / 2;
		lp.topMargin = cy - size / 2;
		decor.addView(circle, lp);
		// Scaling pivots on the view's centre by default, so the disc grows outward from the
		// trigger. It starts at scale 0 so nothing shows before the animation begins.
		circle.setScaleX(0);
		circle.setScaleY(0);
		circle.animate().scaleX(1).scaleY(1).setDuration(300).withEndAction(new Runnable() {
			@Override
			public void run() {
				activity.startActivity(intent);
				decor.removeView(circle);
			}
		});
	}
}
