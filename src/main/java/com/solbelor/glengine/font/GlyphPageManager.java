/*
 * Process-wide holder of glyph pages: create makes the single instance if absent, getInstance
 * returns it (null before create or after destroy), reload re-runs each page's texture creation on
 * a GL context, and clear resets every page.
 */
package com.solbelor.glengine.font;

import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

public class GlyphPageManager {
  public void reload(GL10 gl) {
    for (int i = 0; i < pages.size(); ++i) {
      pages.get(i).init(gl);
    }
  }

  public void clear() {
    for (int i = 0; i < pages.size(); ++i) {
      pages.get(i).clear();
    }
  }

  private static GlyphPageManager instance = null;

  private LinkedList<GlyphPage> pages;

  public GlyphPageManager() {
    pages = new LinkedList<GlyphPage>();
  }

  public static GlyphPageManager getInstance() {
    return instance;
  }

  public static void create() {
    if (instance == null) {
      instance = new GlyphPageManager();
    }
  }

  public static void destroy() {
    instance = null;
  }
}
