package com.solbelor.dragon.sprite;

import com.solbelor.glengine.render.SpriteRenderer;

public class SpriteController
{
	private WeaponUpgradePanel panel = null;
	public boolean changed=false;
	public SpriteController()
	{
		panel = new WeaponUpgradePanel();
	}
	
	public void draw(SpriteRenderer spriteRenderer)
	{
		panel.draw(spriteRenderer);
	}
	
	/**
	 * battleStarted is cleared here and latched into changed. Only the caller can reset changed.
	 */
	public void update()
	{
		panel.onTouchUp();
		if(panel.battleStarted){
			changed = true;
			panel.battleStarted=false;
		}
	}
	
	public void setOffset(int x,int y){
		panel.onTouchDown(x, y);
	}
	
	public void dispose(){
		panel.update();
	}
}
