/*
 * A touch point with integer coordinates and an action code; set renumbers Android's down, up and
 * move actions into the engine's own codes, and any other action value is stored unchanged.
 */
package com.solbelor.glengine.sprite;

import android.view.MotionEvent;

public class Anchor
{
  //---------------------------------------------------
  // Fields.
  //---------------------------------------------------
  private int x;
  private int y;
  
  private int action;
  
  //---------------------------------------------------
  // Methods.
  //---------------------------------------------------
  public void set(int action, float x, float y)
  {
    // remap incoming codes: 0 -> 2, 1 -> 1, 2 -> 3
    if (action == MotionEvent.ACTION_DOWN)
    {
      action = 2;
    } 
    else if (action == MotionEvent.ACTION_UP)
    {
      action = 1;
    } 
    else if (action == MotionEvent.ACTION_MOVE)
    {
      action = 3;
    }
    // The int cast truncates toward zero, so 10.9 becomes 10.
    this.x = (int) x;
    this.y = (int) y;
    this.action = action;    
  }  
  
  public int getX()
  {
    return x;
  }
  
  public int getY()
  {
    return y;
  }
  
  public int getAction()
  {
    return action;
  }
}
