package com.solbelor.glengine.sprite;

import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.glengine.texture.TextureRegionFactory;

/**
 * Draws textureA normally and textureB while the state is STATE_PRESSED.
 */
public class FlipSprite extends Widget
{
  //---------------------------------------------------
  // Fields.
  //---------------------------------------------------
  protected TextureRegion textureA;
  protected TextureRegion textureB;

  protected boolean flipped  = false;
  protected boolean paused   = false;
  protected boolean dynamic  = false;
  protected boolean centered = false;
  
  //---------------------------------------------------
  // Constructors.
  //---------------------------------------------------
  public FlipSprite(TextureRegion t1, TextureRegion t2)
  {
    // A null t1 leaves both the size and the textures unset.
    if (t1 != null)
    {
      int width  = t1.getWidth();
      int height = t1.getHeight();
      setWidth(width);
      setHeight(height);
      setTextures(t1, t2);
    }
  }
  
  //---------------------------------------------------
  // Methods.
  //---------------------------------------------------
  public void setTextures(TextureRegion t1, TextureRegion t2)
  {
    this.textureA = t1;
    this.textureB = t2;
  }
  
  @Override
  public void onDraw(SpriteRenderer renderer)
  {
    // A centered sprite is stretched into bounds; otherwise it is drawn at posX, posY.
    if (centered == true)
    {
      if (state == STATE_PRESSED)
      {
        renderer.drawSpriteRectF(textureB, null, bounds);        
      }
      else
      {
        renderer.drawSpriteRectF(textureA, null, bounds);
      }
    } 
    else 
    {
      if (state == STATE_PRESSED)
      {
        renderer.drawSprite(textureB, posX, posY);     
      } 
      else
      {
        renderer.drawSprite(textureA, posX, posY);
      }  
    }

  }

  @Override
  public void onResize()
  {
    // Unless dynamic is set, both textures are replaced by copies resized to width x height, so
    // they follow the current widget size.
    if (!dynamic)
    {
      textureA = TextureRegionFactory.copyRegionResized(textureA, width, height);
      textureB = TextureRegionFactory.copyRegionResized(textureB, width, height);  
    }
  }

  @Override
  public void onPress()
  {
    
  }
}
