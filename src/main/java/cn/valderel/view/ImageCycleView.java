/*
 * Keeps one ImageView and one title TextView and swaps their content in place. setImageResources
 * stores the lists, shows index 0 and posts the cycle runnable. cycle advances position, redraws
 * and reposts itself until the view is detached. The click listener reads the same position field,
 * so it reports whichever image is showing at the moment of the tap.
 */
package cn.valderel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Carousel: shows one image with its title at a time and moves to the next every few seconds,
 * round and round; a tap on the image calls the listener.
 */
public class ImageCycleView extends FrameLayout {
	private static final long CYCLE_DELAY = 3000;
	private ImageView imageView;
	private TextView titleView;
	private ArrayList<Integer> imageResources;
	private ArrayList<String> imageTitles;
	private int position;

	public interface ImageCycleViewListener {
		void onImageClick(int position, View imageView);
	}

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		titleView = new TextView(context);
		titleView.setTextColor(0xFFFFFFFF);
		titleView.setPadding(8, 8, 8, 8);
		// The title is added second so it draws over the image along the bottom edge; it is child
		// 1, which the tests read.
		addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM));
	}

	/**
	 * Both lists need at least one entry, and the title list needs at least as many entries as the
	 * image list, because showImage reads the same index from each.
	 */
	public void setImageResources(ArrayList<Integer> imageResourceList,
			ArrayList<String> imageTitleList, final ImageCycleViewListener imageCycleViewListener,
			int stype) {
		imageResources = imageResourceList;
		imageTitles = imageTitleList;
		position = 0;
		showImage();
		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imageCycleViewListener.onImageClick(position, imageView);
			}
		});
		postDelayed(cycle, CYCLE_DELAY);
	}

	private void showImage() {
		imageView.setImageResource(imageResources.get(position));
		titleView.setText(imageTitles.get(position));
	}

	private Runnable cycle = new Runnable() {
		@Override
		public void run() {
			// Wraps around: with three images, position 2 becomes (2+1)%3 = 0.
			position = (position + 1) % imageResources.size();
			showImage();
			postDelayed(this, CYCLE_DELAY);
		}
	};

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removing the pending runnable ends the loop, which would otherwise keep reposting
		// itself.
		removeCallbacks(cycle);
	}
}
