/*
 * Same label view as SelectFragment1, differing only in getLevel's string.
 */
package cn.valderel.fragment;

// The member level 大东家.
public class SelectFragment3 extends SelectFragment1 {

	@Override
	protected String getLevel() {
		return "大东家";
	}
}
