/*
 * Stand-in for the app's decoder of its hidden ad-network ids and keys. Those are hidden from a
 * reader on purpose, so this decodes nothing: it returns the text it is given, as it is. The ad
 * SDK stand-ins accept any id.
 */
package com.ps.util;

public class Confusion {

	public static String decrypt(String text) {
		return text;
	}
}
