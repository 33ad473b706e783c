package com.solbelor.glengine.font;

import com.solbelor.glengine.texture.TextureRegion;

import java.util.HashMap;

public class GlyphMap {

  private HashMap<Character, TextureRegion> glyphs = new HashMap<Character, TextureRegion>();

  private float glyphWidth;
  private float glyphHeight;

  /**
   * Maps characters.charAt(i) to regions[i], so characters needs at least regions.length entries and
   * regions at least one entry.
   */
  public GlyphMap(String characters, TextureRegion[] regions) {
    for (int i = 0; i < regions.length; i++) {
      glyphs.put(characters.charAt(i), regions[i]);
    }
    // Every glyph is taken to share the first region's size.
    glyphWidth = regions[0].getWidth();
    glyphHeight = regions[0].getHeight();
  }

  public TextureRegion getGlyph(char c) {
    if (!glyphs.containsKey(c)) {
      return null;
    }
    return glyphs.get(c);
  }
}
