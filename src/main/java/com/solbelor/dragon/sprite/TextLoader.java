package com.solbelor.dragon.sprite;

import android.content.Context;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;

/**
 * Fills the text fields of UpgradeStrings from assets/upgrade_strings.properties. A missing file
 * or key throws, so loading stops with the load error.
 */
public class TextLoader {

	public static void load(Context context) throws Exception {
		Properties texts = new Properties();
		InputStream in = context.getAssets().open("upgrade_strings.properties");
		try {
			texts.load(in);
		} finally {
			in.close();
		}
		for (Field f : UpgradeStrings.class.getFields()) {
			if (!Modifier.isFinal(f.getModifiers())) {
				String text = texts.getProperty(f.getName());
				if (text == null) {
					throw new IllegalStateException("no text for " + f.getName());
				}
				f.set(null, text);
			}
		}
	}
}
