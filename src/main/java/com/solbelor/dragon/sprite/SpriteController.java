package com.solbelor.dragon.sprite;

import com.solbelor.glengine.render.SpriteRenderer;

public class SpriteController
{
	private WeaponUpgradePanel panel = null;
	public boolean battleStarted=false;
	public SpriteController()
	{
		panel = new WeaponUpgradePanel();
	}
	
	public void draw(SpriteRenderer spriteRenderer)
	{
		panel.draw(spriteRenderer);
	}
	
	/**
	 * The panel's battleStarted is cleared here and latched into ours. Only the caller can reset ours.
	 */
	public void onTouchUp()
	{
		panel.onTouchUp();
		if(panel.battleStarted){
			battleStarted = true;
			panel.battleStarted=false;
		}
	}
	
	public void onTouchDown(int x,int y){
		panel.onTouchDown(x, y);
	}
	
	public void reload(){
		panel.update();
	}
}
