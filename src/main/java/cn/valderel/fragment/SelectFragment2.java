/*
 * Keeps the parent's label view and overrides only getLevel's text.
 */
package cn.valderel.fragment;

// The member level 店掌柜.
public class SelectFragment2 extends SelectFragment1 {

	@Override
	protected String getLevel() {
		return "店掌柜";
	}
}
