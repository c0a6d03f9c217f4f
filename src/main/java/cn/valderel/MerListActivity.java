package cn.valderel;

import android.app.Activity;

/**
 * Share records: a plain titled screen, its label in the manifest. The first commit gives nothing
 * of its content.
 */
public class MerListActivity extends Activity {
}
