/*
 * Holds one empty 256×256 glyph texture, created by init through TextureManager on the given GL
 * context, plus a character-to-region map and a placement cursor, which clear empties and rewinds
 * without touching the texture.
 */
package com.solbelor.glengine.font;

import com.solbelor.glengine.texture.Texture;
import com.solbelor.glengine.texture.TextureManager;
import com.solbelor.glengine.texture.TextureRegion;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

public class GlyphPage {

  private Texture texture;
  private HashMap<Character, TextureRegion> glyphs = new HashMap<Character, TextureRegion>();
  private int cursorX;
  private int cursorY;

  protected void init(GL10 gl) {
    texture = TextureManager.getInstance().createEmptyTexture(gl, 256, 256);
  }

  public void clear() {
    glyphs.clear();
    cursorX = 0;
    cursorY = 0;
  }

}
