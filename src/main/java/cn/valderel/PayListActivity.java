package cn.valderel;

import android.app.Activity;

/**
 * Payment records: a plain titled screen, its label in the manifest. The first commit gives nothing
 * of its content.
 */
public class PayListActivity extends Activity {
}
