/*
 * Shared table of 188 slots; the first 128 hold a CharKey for codes 0 to 127, and the rest start
 * null.
 */
package com.solbelor.glengine.glyph;

public class CharTable {
	public static CharTable instance;

	public int charCount = 128;
	public int tableSize = charCount + 60;
	public CharKey[] chars;

	public static void initInstance() {
		instance = new CharTable();
	}

	public CharTable() {
		chars = new CharKey[tableSize];
		int i = 0;
		for (i = 0; i < charCount; i++) {
			chars[i] = new CharKey((char) i);
		}
	}

}
