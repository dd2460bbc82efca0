/*
 * Stateless static helpers for case-insensitive comparison, coloring words in text, checks for the
 * -1 "not set" value, truncation, letter-column indexes, and number and file-name formatting.
 */
package com.jalnenex.tidyalbum.util;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import java.text.NumberFormat;

public class StringHelper {

	/**
	 * Two nulls are equal and a single null is unequal; otherwise the comparison ignores case, so
	 * "Abc" and "aBC" are equal.
	 */
	public static boolean equalsNullSafe(String a, String b) {
		if(a == null && b == null) {
			return true;
		} else if (a == null) {
			return false;
		} else if (b == null) {
			return false;
		} else {
			return a.equalsIgnoreCase(b);
		}
	}

	/**
	 * Colors are applied only when both arrays have the same length; otherwise the text comes back
	 * with no spans. Only the first occurrence of each word is colored.
	 */
	public static SpannableString highlightSpans(String text, String[] spans, int[] colors) {

		SpannableString ss1 = new SpannableString(text);
		if (spans.length == colors.length) {
			for (int i = 0; i < spans.length; i++) {
				String word = spans[i];
				int color = colors[i];
				int index = text.indexOf(word);
				if (index < 0) {
					// word not present in text, nothing to highlight
					continue;
				}
				// The span end is exclusive: the word's start index plus its length.
				int spanLen = index + word.length();
				ss1.setSpan(new ForegroundColorSpan(color), index, spanLen, 0);
			}
		}
		return ss1;
	}

	public static boolean isEmpty(String string) {
		return string == null || string.length() <= 0;
	}

	/**
	 * The models start their numeric fields at -1, so null or -1 means "not set".
	 */
	public static boolean isEmptyLong(Long value) {
		return value == null || value == -1L;
	}

	public static boolean isEmptyInt(Integer value) {
		return value == null || value == -1;
	}

	public static boolean isEmptyDouble(Double value) {
		return value == null || value == -1.0;
	}

	/**
	 * Text is trimmed first; text longer than the limit keeps its first lengthLimit characters
	 * plus "...", so limit 5 turns "abcdefg" into "abcde...". Null becomes "".
	 */
	public static String truncate(String text, int lengthLimit) {
		if(text != null) {
			text = text.trim();
			if(text.length() >= lengthLimit + 1) {
				text = text.substring(0, lengthLimit) + "...";
			}
		} else {
			text = "";
		}
		return text;
	}

	/**
	 * Reads letters as base-26 digits, ignoring case, with 'a' as 1: "AB" gives 1*26 + 2 = 28.
	 */
	public static int letterColumnToIndex(String chars) {
		int col = 0;
		int power = 1;
		String lower = chars.toLowerCase();
		for (int i= lower.length()-1;i>=0;i--) {
			col += (lower.charAt(i) - 'a' + 1) * power;
			power *= 26;
		}
		return col;
	}

	/**
	 * Uses the default locale's grouping; in a US locale, 1234567 becomes "1,234,567".
	 */
	public static String formatNumber(int number) {
		NumberFormat format = NumberFormat.getNumberInstance();
		String numberText = format.format(number);
		return numberText;

	}

	/**
	 * Keeps only the text after the last '/' when both '/' and '.' occur after index 0;
	 * "/sdcard/a.jpg" gives "a.jpg", but "/a.jpg" is returned unchanged.
	 */
	public static String getFileName(String filePath){
		try {
			if(filePath != null && filePath.lastIndexOf("/") > 0 && filePath.lastIndexOf(".") > 0){
				filePath = filePath.substring(filePath.lastIndexOf("/")+1,filePath.length());
			}
		} catch (Exception ex) {
			Log.e("StringUtil",ex.getMessage(),ex);
		}

		return filePath;
	}

}
