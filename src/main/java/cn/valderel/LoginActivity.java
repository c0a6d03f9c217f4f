package cn.valderel;

import android.app.Activity;

/**
 * Login: a plain titled screen, its label in the manifest. The first commit gives nothing
 * of its content.
 */
public class LoginActivity extends Activity {
}
