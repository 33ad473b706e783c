/*
 * Models one piece of debris that first moves from startY to floorY while shrinking. Once its
 * scale drops below 1 it turns invisible and bobs in ten-pixel cycles that count down its life.
 * Its bounds rectangle is recomputed on each update and used for drawing, and age counts updates
 * for DebrisManager.
 */
package com.solbelor.dragon.enemy;

import android.graphics.Rect;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;

public class Debris {
	/**
	 * startY and floorY are static, and each constructor resets them from the screen scale.
	 */
	private static int startY;

	private static int floorY;

	public Rect bounds = new Rect();

	public boolean visible = true;

	/**
	 * Divisor on the sprite size while visible; 2 draws at half size.
	 */
	protected float scale = 2;

	protected int frameTick = 0;

	protected int age = 0;
	
	private boolean falling = true;
	private int bounceTimer = -1;
	/**
	 * Bounce cycles left; each full cycle out and back removes one.
	 */
	public int life = 1000;
	private int bounceCount = 0;

	public boolean pinned = false;

	public boolean expired = false;

	public int x;

	protected int y;

	protected int width;

	protected int height;

	Debris(int x) {
		startY = (int) (450 * ScreenConfig.scaleY);
		floorY = (int) (430 * ScreenConfig.scaleY);
		this.x = x;
		this.y = startY;
		this.width = ResourceIds.debrisTexture.getWidth();
		this.height = ResourceIds.debrisTexture.getHeight();
	}

	public void draw(SpriteRenderer renderer) {
		renderer.drawSpriteRectTinted(ResourceIds.debrisTexture, null, bounds, null);
	}

	public void update() {
		if (this.visible) {
			fall();
		} else {
			bounce();
		}
		this.age++;
	}

	private void fall() {

		// y counts down by one per update until it reaches floorY, 20 unscaled units from the
		// start.
		if (y > floorY) {
			y--;
		}

		// The first shrink happens on the 14th update, then one every 13 updates.
		if (frameTick > 12) {
			shrink();
			frameTick = 0;
		}
		frameTick++;
		
		bounds.left = x;
		bounds.top = y;
		bounds.right = x + (int) (width/scale);
		bounds.bottom = y + (int) (height/scale);

	}

	private void bounce()
	{
		if (life > 0)
		{
			if(bounceTimer < 0){
				if (falling)
				{
					// y moves one pixel every fourth update until it is ten pixels short of the
					// floor, then turns; the return leg mirrors it back to floorY.
					if(y > (floorY-10))
					{
						bounceCount++;
						if(bounceCount > 3)
						{
							y--;
							bounceCount = 0;
						}
					}
					else
					{
						falling = false;
						// -2 marks the far turn; adding 2 at the floor brings it to 0, which ends
						// the cycle below.
						bounceTimer--;
					}
					
				}
				else
				{
					if (y < floorY)
					{
						bounceCount++;
						if(bounceCount > 3)
						{
							y++;
							bounceCount = 0;
						}
					}
					else
					{
						falling = true;
						bounceTimer += 2;
					}
				}
			}
			if(bounceTimer == 0)
			{
				bounceTimer = -1;
				life--;
			}
		}
		// Once invisible, the bounds use the unscaled texture size.
		bounds.left = x;
		bounds.top = y;
		bounds.right = x + width;
		bounds.bottom = y + height;
	}

	public void shrink() {

		// Scale steps 2, 1.85 and so on down to 1.1, then 0.95; at 0.95 the test fails and the
		// piece turns invisible instead of shrinking further.
		if ((scale - 1) > 0.001f) {
			scale -= 0.15f;
		} else {
			visible = false;
		}
	}
}
