package cn.valderel;

import android.app.Activity;

/**
 * Score details: a plain titled screen, its label in the manifest. The first commit gives nothing
 * of its content.
 */
public class ScoreDetailsAcitivty extends Activity {
}
