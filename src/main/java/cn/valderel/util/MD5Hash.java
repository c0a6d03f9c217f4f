/*
 * The %032x padding is needed because BigInteger drops leading zero digits: a digest beginning
 * with byte 0x0a would otherwise print only 31 hex digits.
 */
package cn.valderel.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5Hash {

	// The 32 hex digits of the MD5 of the string's UTF-8 bytes.
	public String getMD5ofStr(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
