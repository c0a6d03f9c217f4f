package cn.valderel;

import android.app.Activity;

/**
 * Push messages: a plain titled screen, its label in the manifest. The first commit gives nothing
 * of its content.
 */
public class PushMessageActivity extends Activity {
}
