/*
 * Global screen metrics: setScreen stores the real size, picks an 854×480 design size when width
 * exceeds height and 480×854 otherwise (square screens included), then sets each scale as real
 * size over design size. For example, 1280×720 gives scaleX about 1.499 and scaleY 1.5.
 */
package com.solbelor.glengine.screen;

public class ScreenConfig
{
  //---------------------------------------------------
  // Fields.
  //---------------------------------------------------
  public static float screenWidth;
  public static float screenHeight;
  
  public static float scaleX;
  public static float scaleY;
  
  public static float designWidth  = 854;
  public static float designHeight = 480;
  
 //---------------------------------------------------
 // Methods.
 //---------------------------------------------------
  public static void setScreen(int width, int height)
  {
    screenWidth  = width;
    screenHeight = height;
    
    if (screenWidth > screenHeight)     
    {
      designWidth  = 854;
      designHeight = 480;
    } 
    else
    {
      designWidth  = 480;
      designHeight = 854;     
    }
    
    scaleX = screenWidth  / designWidth;
    scaleY = screenHeight / designHeight;
  }
}
