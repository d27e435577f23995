package com.belrevex.open.fastaccess.channel.util;

/** Stand-in for the fastaccess host, the program that loads channel plug-ins: its string helper. */
public class Strings {
	public static boolean isNullOrEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
