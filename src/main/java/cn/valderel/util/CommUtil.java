/*
 * Three string helpers for amounts and phone numbers. Each expects non-null input, and
 * String.matches must match the whole string.
 */
package cn.valderel.util;

import java.math.BigDecimal;

public class CommUtil {

	// Digits with at most one dot after them: "12", "12.5", "12." but not "1.2.3", "." or "".
	public static boolean isNumberCanWithDot(String str) {
		return str.matches("\\d+(\\.\\d*)?");
	}

	// The amount with two decimals: "12.5" becomes "12.50".
	public static String getCurrencyFormt(String str) {
		// HALF_UP rounds a trailing 5 upward, so "12.345" becomes "12.35", and "12." becomes
		// "12.00". Text that BigDecimal can't parse throws NumberFormatException.
		return new BigDecimal(str).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	// An 11-digit mobile as "138-0013-8000"; anything else comes back unchanged.
	public static String addBarToMobile(String mobile) {
		if (!mobile.matches("\\d{11}")) {
			return mobile;
		}
		return mobile.substring(0, 3) + "-" + mobile.substring(3, 7) + "-" + mobile.substring(7);
	}
}
