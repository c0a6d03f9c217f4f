/*
 * Both outputs come from the same decor view: printTexts reads it as text, and draw renders it
 * into a bitmap of its laid-out size. Native graphics mode is what makes that drawing produce real
 * pixels.
 */
package cn.valderel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would: builds MainActivity, prints the texts on the screen and writes
 * a picture of it to target/screen.png. Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		View root = activity.getWindow().getDecorView();
		printTexts(root);
		// The root must already be measured, because a zero width or height makes createBitmap
		// throw.
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		FileOutputStream out = new FileOutputStream("target/screen.png");
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("picture of the screen: target/screen.png");
	}

	private static void printTexts(View view) {
		// isShown checks every ancestor, so texts inside a hidden container are skipped even
		// though the walk still enters it. An empty text falls back to the hint, so an empty input
		// field prints its hint.
		if (view instanceof TextView && view.isShown()) {
			CharSequence text = ((TextView) view).getText();
			System.out.println(text.length() > 0 ? text : ((TextView) view).getHint());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
