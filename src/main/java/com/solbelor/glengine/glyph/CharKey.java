/*
 * Wraps a char so it can be sorted by numeric code; for example, 'a' (97) compares above 'A' (65).
 */
package com.solbelor.glengine.glyph;

public class CharKey implements Comparable {

	public Character value;

	@Override
	public int compareTo(Object o) {
		return compareChar((CharKey) o);
	}

	public CharKey(char c) {
		value = new Character(c);
	}

	public int compareChar(CharKey ch) {
		return value.charValue() > ch.value.charValue() ? 1
				: value.charValue() == ch.value.charValue() ? 0 : -1;
	}

}
