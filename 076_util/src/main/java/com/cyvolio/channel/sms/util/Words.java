/*
 * Holds the ASCII lowercase letters, uppercase letters and digits as char arrays filled once at
 * class load, and returns them singly or concatenated.
 */
package com.cyvolio.channel.sms.util;

import com.google.common.primitives.Chars;

public abstract class Words {
	public static char[] lowerCaseLetters = new char[26];
	public static char[] upperCaseLetters = new char[26];
	public static char[] numbers = new char[10];

	static {
		char firstLowerCase = 'a';
		for (int i = 0; i < 26; i++) {
			lowerCaseLetters[i] = (char) (firstLowerCase + i);
		}
		char firstUpperCase = 'A';
		for (int i = 0; i < 26; i++) {
			upperCaseLetters[i] = (char) (firstUpperCase + i);
		}
		char firstDigit = '0';
		for (int i = 0; i < 10; i++) {
			numbers[i] = (char) (firstDigit + i);
		}
	}

	/**
	 * Returns the shared static array itself, so a write by one caller is seen by every later
	 * caller.
	 */
	public static char[] upperCaseLetters() {
		return upperCaseLetters;
	}
	public static char[] lowerCaseLetters() {
		return lowerCaseLetters;
	}
	public static char[] letters() {
		return Chars.concat(lowerCaseLetters, upperCaseLetters);
	}
	public static char[] numbers() {
		return numbers;
	}
	public static char[] words() {
		// Builds a new 62-character array: lowercase letters, then uppercase letters, then digits.
		return Chars.concat(lowerCaseLetters, upperCaseLetters, numbers);
	}
}
