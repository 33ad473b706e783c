package com.solbelor.glengine.sprite;

public class Anchor
{
  //---------------------------------------------------
  // Fields.
  //---------------------------------------------------
  private int x;
  private int y;
  
  private int alignment;
  
  //---------------------------------------------------
  // Methods.
  //---------------------------------------------------
  public void set(int alignment, float x, float y)
  {
    // remap incoming codes: 0 -> 2, 1 -> 1, 2 -> 3
    if (alignment == 0)
    {
      alignment = 2;
    } 
    else if (alignment == 1)
    {
      alignment = 1;
    } 
    else if (alignment == 2)
    {
      alignment = 3;
    }
    // The casts drop fractions toward zero, so 12.9 becomes 12 and -0.5 becomes 0.
    this.x = (int) x;
    this.y = (int) y;
    // Codes other than 0, 1 and 2 are stored as given.
    this.alignment = alignment;    
  }  
  
  public int getX()
  {
    return x;
  }
  
  public int getY()
  {
    return y;
  }
  
  public int getAlignment()
  {
    return alignment;
  }
}
