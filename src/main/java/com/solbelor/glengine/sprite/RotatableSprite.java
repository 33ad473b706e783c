/*
 * A Widget sprite that draws its own region, optionally turned by angle around the screen centre
 * taken from ScreenConfig. The rotation is passed to the renderer's rotateAround between begin and
 * end, and only when rotating is set. Otherwise it draws like the other sprites, stretched into
 * bounds when centered or at posX/posY. onResize resizes the region unless locked, and with
 * caching on it shares regions through SpriteManager.textureCache under textureKey. The
 * constructor sizes the widget from the given region, turns off childrenFollow and resets the
 * rotation.
 */
package com.solbelor.glengine.sprite;

import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.glengine.texture.TextureRegionFactory;
import com.solbelor.glengine.screen.ScreenConfig;

/**
 * region is what gets drawn, and what the cache step in onResize shares.
 */
public class RotatableSprite extends Widget
{
  //---------------------------------------------------
  // Fields.
  //---------------------------------------------------
  protected String textureKey;
  /**
   * The constructor leaves this null when given a null region.
   */
  protected TextureRegion region = null;

  protected boolean unused   = false;
  protected boolean cached   = false;
  protected boolean locked   = false;
  protected boolean centered = false;
  /**
   * When false, drawing makes no begin, end or rotation calls.
   */
  protected boolean rotating = false;
  
  /**
   * Passed unchanged to rotateAround; resetTexture sets it back to 0.
   */
  protected float angle = 0.0f;

  //---------------------------------------------------
  // Constructors.
  //---------------------------------------------------
  public RotatableSprite(TextureRegion texture)
  {
    super(0, 0);
    if (null != texture)
    {
      int width  = texture.getWidth();
      int height = texture.getHeight();
      setWidth(width);
      setHeight(height);
      resetTexture(texture);      
    }
  }
  
  //---------------------------------------------------
  // Methods.
  //---------------------------------------------------
  private void resetTexture(TextureRegion newTexture)
  {
    // A null argument keeps the previous region, but the angle and the rotation flag are always
    // reset.
    childrenFollow = false;
    if (null != newTexture)
    {
      region = newTexture;  
    }
    angle = 0.0f;
    rotating = false;
  }
  
  @Override
  public void onDraw(SpriteRenderer renderer)
  {
    if (rotating)
    { 
      // begin runs only when rotating, and the end below checks the same flag, so the two calls
      // stay paired.
      renderer.begin();
        // An 854×480 screen gives a centre of (427, 240).
        renderer.rotateAround(angle, ScreenConfig.screenWidth / 2.0f, ScreenConfig.screenHeight / 2.0f);   
    }
    if (centered == true)
    {
      renderer.drawSpriteRectF(region, null, bounds);        
    } 
    else 
    {
      renderer.drawSprite(region, posX, posY);     
    } 
    if (rotating)
    {
      renderer.end();
    }
  }

  @Override
  public void onResize()
  {
    if (!locked)
    {
      // region is resized unless caching is on and textureKey already has an entry.
      if ((cached == false || !SpriteManager.textureCache.containsKey(textureKey)) && region != null)
      {
        region = TextureRegionFactory.copyRegionResized(region, width, height);
      }

      // The first sprite with a key stores its resized region, and later sprites with that key
      // take the stored region.
      if (cached == true)
      {
        if (SpriteManager.textureCache.containsKey(textureKey) == true)
        {
          region = SpriteManager.textureCache.get(textureKey);
        } 
        else
        {
          SpriteManager.textureCache.put(textureKey, region);
        }
      }
    }
  }

  @Override
  public void onPress()
  {
    
  }
}
