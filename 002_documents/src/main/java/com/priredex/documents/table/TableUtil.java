package com.priredex.documents.table;

import java.util.Arrays;

/**
 * General calculations for indexed alphabetic values used in tables.
 */
public class TableUtil {

	private static char[] letters = new char[] { 'A', 'B', 'C', 'D', 'E', 'F',
			'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
			'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };

	/**
	 * Converts an integer number into alphabetical form.
	 * <p>
	 * For example an index [0,1,2,3,4] will be converted to [A, B, C, D, E]. If
	 * index is greater than the count of letters (26), the letters will be
	 * combined. [24,25,26] will be converted to [Y, Z, AA]
	 * </p>
	 * 
	 * @param index
	 */
	public static String toLetters(int index) {
		String pre = "";
		int divide;
		if ((divide = index / letters.length) > 0) {
			pre = toLetters(divide - 1);
		}

		return pre + letters[index % letters.length];
	}

	private static int toRowNumber(String value) {
		return Integer.parseInt(value.replaceAll("\\D", ""));
	}

	private static String extractLetters(String ref) {
		return ref.replaceAll("\\d", "");
	}

	/**
	 * Converts the letters of a cell reference into a zero-based column index.
	 * <p>
	 * For example the letter index representation [A, B, C, D, E] will be
	 * converted to [0, 1, 2, 3, 4].
	 * </p>
	 * 
	 * @param ref
	 */
	public static int getColumnIndex(String ref) {
		String letter = extractLetters(ref);
		return toIndex(letter);
	}

	/**
	 * Converts a reference number into a zero-based index.
	 * <p>
	 * For example the reference number [B1, C2, D3, E4, F5] will be converted
	 * to [0, 1, 2, 3, 4].
	 * </p>
	 * 
	 * @param value
	 */
	public static int getRowIndex(String value) {
		return toRowNumber(value) - 1;
	}

	/**
	 * Returns the zero-based index of alphabetic characters.
	 * <p>
	 * For example the letter index representation [A, B, C, D, E] will be
	 * converted to [0, 1, 2, 3, 4].
	 * </p>
	 * 
	 * @param index
	 */
	public static int toIndex(String index) {

		char[] chars = index.toUpperCase().toCharArray();
		int crangeIndex = 0;
		for (int i = 0; i < chars.length; i++) {
			int letterPos;
			if ((letterPos = Arrays.binarySearch(letters, chars[i])) >= 0) {
				// bijective base-26: A=1 ... Z=26 per digit
				crangeIndex = crangeIndex * letters.length + letterPos + 1;
			} else
				throw new IllegalArgumentException(
						"These letters can't be converted to index.");
		}
		return chars.length == 0 ? 0 : crangeIndex - 1;
	}
}
