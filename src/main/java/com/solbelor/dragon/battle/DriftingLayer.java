package com.solbelor.dragon.battle;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.enemy.Debris;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.FrameAnimator;
import com.solbelor.glengine.animation.FrameSequence;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;

public class DriftingLayer extends FrameAnimator {
	protected int pickTick, moveTick;
	public boolean paused = false;
	private boolean hasPassedMax = false;
	private boolean canSwitch = true;
	private int speed;
	
	private Debris pickedDebris;
	private int startX, startY, minX, maxX;
	private ItemManager items;
	public DriftingLayer() {
		super();
		speed = 1;
		moveTick = 0;
		pickTick = 0;
		pickedDebris = null;
		// Played while drifting forward
		FrameSequence forwardSeq = new FrameSequence(ResourceIds.driftForwardTexture,
				1, null, 0, 0);
		// Played while drifting back
		FrameSequence backSeq = new FrameSequence(ResourceIds.driftBackTexture,
				1, null, 0, 0);

		startX = (int) (-200 * ScreenConfig.scaleX);
		startY = (int) (360 * ScreenConfig.scaleY);
		minX = (int) (-120 * ScreenConfig.scaleX);
		maxX = (int) (880 * ScreenConfig.scaleX);
		//Gameitems
		items = new ItemManager();

		//Starting position
		this.setLeft(startX);
		this.setTop(startY);

		this.addSequence(1, forwardSeq);
		this.addSequence(2, backSeq);
		this.playAndRemember(1);
		this.play(1);
		
		speed = (int) (1 * ScreenConfig.scaleX);
		// Below scaleX 1 the cast can give 0 and the layer would not move. For example, scaleX
		// 0.75 gives 0, raised to 1.
		if(speed < 1)
		speed = 1;
	}
	@Override
	public void draw(SpriteRenderer renderer)
	{
		super.draw(renderer);
		items.draw(renderer);
	}
	public void setPickedDebris(Debris h) {
		pickedDebris = h;
	}

	/**
	 * Moves the layer by speed every GameConfig.haulerMoveTime ticks, turning
	 * around at the edges; while paused, runs the pause timer instead.
	 */
	public void update() {
		if (!paused) {
			moveTick++;
			if (moveTick >= GameConfig.haulerMoveTime) {
				setLeft(getLeft() + speed);
				moveTick = 0;
				// The low-edge turn is allowed only after left first passes 0. Otherwise the start
				// at startX, below minX, would reverse at once.
				if (getLeft() > 0 && !hasPassedMax) {
					canSwitch = false;
					hasPassedMax = true;
				}
				if (getLeft() > maxX) {
					reverseSpeed();
					this.play(2);
				}

				if (!canSwitch && getLeft() < minX) {
					reverseSpeed();
					this.play(1);
				}
			}// End timing
		}// End if(!paused)
		else {
			// While paused the position holds and the pause timer runs. The items update either way.
			finishPhase();
		}
		items.update();
	}

	private void reverseSpeed() {
		speed = -speed;
	}
	
	/**
	 * After haulerPickTime paused ticks: unpause, expire the picked debris, spawn an item at its x and
	 * add 20 gold. pickedDebris must be set by then.
	 */
	public void finishPhase() {
		pickTick++;
		if (pickTick >= GameConfig.haulerPickTime) {
			pickTick = 0;
			paused = false;
			pickedDebris.expired = true;
			items.spawn(pickedDebris.x);
			GameConfig.gold += 20;
		}
	}

	public void reset() {
		this.setLeft(startX);
		this.setTop(startY);
		paused = false;
		pickTick = 0;
		moveTick = 0;
		hasPassedMax = false;
		canSwitch = true;
		// Also restores the positive direction a reversal may have left negative.
		speed = (int) (1 * ScreenConfig.scaleX);
		if(speed < 1)
		speed = 1;
		this.playAndRemember(1);
		this.play(1);
		items.clear();
	}

}
