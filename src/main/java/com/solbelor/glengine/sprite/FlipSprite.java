/*
 * A two-state Widget sprite that picks its texture on every draw from the inherited state field.
 * When centered is set, it stretches the chosen region into the inherited bounds; otherwise it
 * draws at posX/posY at the region's own size. onResize replaces both regions with copies sized to
 * the widget's current width and height unless dynamic is set. onPress does nothing, and this
 * class never changes state itself.
 */
package com.solbelor.glengine.sprite;

import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.glengine.texture.TextureRegionFactory;

/**
 * Draws normalTexture normally and pressedTexture while the state is STATE_PRESSED.
 */
public class FlipSprite extends Widget
{
  //---------------------------------------------------
  // Fields.
  //---------------------------------------------------
  protected TextureRegion normalTexture;
  protected TextureRegion pressedTexture;

  protected boolean flipped  = false;
  protected boolean paused   = false;
  /**
   * When true, onResize keeps the current regions instead of replacing them with resized copies.
   */
  protected boolean dynamic  = false;
  /**
   * Chooses between stretching into bounds and drawing at posX/posY.
   */
  protected boolean centered = false;
  
  //---------------------------------------------------
  // Constructors.
  //---------------------------------------------------
  public FlipSprite(TextureRegion normal, TextureRegion pressed)
  {
    // A null normal leaves both the size and the textures unset.
    if (normal != null)
    {
      int width  = normal.getWidth();
      int height = normal.getHeight();
      // The widget size starts as the normal region's pixel size; the pressed region is not
      // measured.
      setWidth(width);
      setHeight(height);
      setTextures(normal, pressed);
    }
  }
  
  //---------------------------------------------------
  // Methods.
  //---------------------------------------------------
  public void setTextures(TextureRegion normal, TextureRegion pressed)
  {
    this.normalTexture = normal;
    this.pressedTexture = pressed;
  }
  
  @Override
  public void onDraw(SpriteRenderer renderer)
  {
    if (centered == true)
    {
      if (state == STATE_PRESSED)
      {
        renderer.drawSpriteRectF(pressedTexture, null, bounds);        
      }
      else
      {
        renderer.drawSpriteRectF(normalTexture, null, bounds);
      }
    } 
    else 
    {
      if (state == STATE_PRESSED)
      {
        renderer.drawSprite(pressedTexture, posX, posY);     
      } 
      else
      {
        renderer.drawSprite(normalTexture, posX, posY);
      }  
    }

  }

  @Override
  public void onResize()
  {
    if (!dynamic)
    {
      // Each resize copies the current regions, which after an earlier resize are themselves
      // copies.
      normalTexture = TextureRegionFactory.copyRegionResized(normalTexture, width, height);
      pressedTexture = TextureRegionFactory.copyRegionResized(pressedTexture, width, height);  
    }
  }

  @Override
  public void onPress()
  {
    
  }
}
