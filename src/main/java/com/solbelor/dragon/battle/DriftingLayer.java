package com.solbelor.dragon.battle;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.enemy.Debris;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.FrameAnimator;
import com.solbelor.glengine.animation.FrameSequence;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;

public class DriftingLayer extends FrameAnimator {
	protected int tickCounter, counter;
	public boolean paused = false;
	private boolean hasPassedMax = false;
	private boolean canSwitch = true;
	private int speed;
	
	private Debris handler;
	private int minY, maxY, lowY, highY;
	private ItemManager bar;
	public DriftingLayer() {
		super();
		speed = 1;
		counter = 0;
		tickCounter = 0;
		handler = null;
		// Played while drifting forward
		FrameSequence seq1 = new FrameSequence(ResourceIds.driftForwardTexture,
				1, null, 0, 0);
		// Played while drifting back
		FrameSequence seq2 = new FrameSequence(ResourceIds.driftBackTexture,
				1, null, 0, 0);

		minY = (int) (-200 * ScreenConfig.scaleX);
		maxY = (int) (360 * ScreenConfig.scaleY);
		lowY = (int) (-120 * ScreenConfig.scaleX);
		highY = (int) (880 * ScreenConfig.scaleX);
		//Gameitems
		bar = new ItemManager();

		//Starting position
		this.setLeft(minY);
		this.setTop(maxY);

		this.addSequence(1, seq1);
		this.addSequence(2, seq2);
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
		bar.draw(renderer);
	}
	public void setHandler(Debris h) {
		handler = h;
	}

	/**
	 * Moves the layer by speed every GameConfig.haulerMoveTime ticks, turning
	 * around at the edges; while paused, runs the pause timer instead.
	 */
	public void update() {
		if (!paused) {
			counter++;
			if (counter >= GameConfig.haulerMoveTime) {
				setLeft(getLeft() + speed);
				counter = 0;
				// The low-edge turn is allowed only after left first passes 0. Otherwise the start
				// at minY, below lowY, would reverse at once.
				if (getLeft() > 0 && !hasPassedMax) {
					canSwitch = false;
					hasPassedMax = true;
				}
				if (getLeft() > highY) {
					reverseSpeed();
					this.play(2);
				}

				if (!canSwitch && getLeft() < lowY) {
					reverseSpeed();
					this.play(1);
				}
			}// End timing
		}// End if(!paused)
		else {
			// While paused the position holds and the pause timer runs. bar updates either way.
			finishPhase();
		}
		bar.update();
	}

	private void reverseSpeed() {
		speed = -speed;
	}
	
	/**
	 * After haulerPickTime paused ticks: unpause, expire the handler, spawn an item at its x and
	 * add 20 gold. handler must be set by then.
	 */
	public void finishPhase() {
		tickCounter++;
		if (tickCounter >= GameConfig.haulerPickTime) {
			tickCounter = 0;
			paused = false;
			handler.expired = true;
			bar.spawn(handler.x);
			GameConfig.gold += 20;
		}
	}

	public void reset() {
		this.setLeft(minY);
		this.setTop(maxY);
		paused = false;
		tickCounter = 0;
		counter = 0;
		hasPassedMax = false;
		canSwitch = true;
		// Also restores the positive direction a reversal may have left negative.
		speed = (int) (1 * ScreenConfig.scaleX);
		if(speed < 1)
		speed = 1;
		this.playAndRemember(1);
		this.play(1);
		bar.clear();
	}

}
