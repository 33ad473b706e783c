/*
 * Static entry point for one widget tree: a root widget, a global scale pair and a shared texture
 * cache that sprites with caching on read and fill during onResize. setRoot stores the root and
 * walks its descendants depth-first, calling rescale with the current scaleX and scaleY, so the
 * scales must be set first; the root itself is not rescaled. draw renders the root. dispatch hands
 * a touch Anchor to the root's direct children, either to all of them in order or, when reverse is
 * set, from last to first, stopping at the first that reports handling it.
 */
package com.solbelor.glengine.sprite;

import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.texture.TextureRegion;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class SpriteManager
{
  //---------------------------------------------------
  // Fields.
  //---------------------------------------------------
  private static Widget root;
 
  public static float scaleX = 1.0f;
  public static float scaleY = 1.0f;
  
  public static HashMap<String, TextureRegion> textureCache = new HashMap<String, TextureRegion>();
  
  //---------------------------------------------------
  // Methods.
  //---------------------------------------------------
  public static void setRoot(Widget widget)
  {
    root = widget;
    if (root != null)
    {
      updateChildren(root);      
    }
  }
  
  /**
   * Each child is rescaled before its own children, and the recursion is as deep as the tree.
   */
  private static void updateChildren(Widget widget)
  {
    List<Widget> children = widget.getChildren();
    for (int i = 0, count = children.size(); i < count; ++i)
    {
      Widget child = children.get(i);
      child.rescale(scaleX, scaleY);
      updateChildren(child);
    }
  }
  
  public static void draw(SpriteRenderer renderer)
  {
    if (root != null)
    {
      root.render(renderer);      
    }
  }
  
  public static boolean dispatch(Anchor event)
  {
    return dispatch(event, false);
  }
  
  /**
   * Any exception during dispatch, including one from a null root, is caught and reported as not
   * handled.
   */
  public static boolean dispatch(Anchor event, boolean reverse)
  {
    try
    {
      if (reverse)
      {
        // topmost child first, stop at the first one that takes the event
        Vector<Widget> children = root.getChildren();
        int count = children.size();
        boolean taken = false;
        for (int i = 0; i < count; ++i)
        {
          taken |= children.get(count - i - 1).dispatchTouch(event, true);
          
          if (taken)
            return taken;
        } 
        return taken;
      }
      else
      {
        Vector<Widget> children = root.getChildren();
        int count = children.size();
        boolean taken = false;
        for (int i = 0; i < count; ++i)
        {
          // Every child gets the event even after one returns true; taken is the OR of all
          // results.
          taken |= children.get(i).dispatchTouch(event);
        }
        return taken;
      }
    }
    catch (Exception ex)
    { 
    }
    
    return false;
  }
}
