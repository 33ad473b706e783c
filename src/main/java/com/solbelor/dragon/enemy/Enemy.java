/*
 * Base for all enemies: holds health, spawn timing values, the bullet emitter and status effects,
 * and runs one game tick in step and one frame in draw. step applies poison, then a pending hit
 * burst, then pushback, freeze and dizziness, and finally firing and emitter updates. Subclasses
 * call super.step first and then move only while animating is false, which the pushback, freeze
 * and dizzy steps set while they run. A dying enemy skips every effect and is drawn by drawDying.
 * init must run before drawing, since the health bar divides by maxHealth.
 */
package com.solbelor.dragon.enemy;

import android.graphics.Rect;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.bullet.Emitter;
import com.solbelor.dragon.effect.particle.ParticleSystem;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.dragon.sound.SoundPlayer;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.BaseAnimation;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;

public class Enemy extends BaseAnimation {
	/**
	 * healthBarTexture must be loaded before Enemy is first used, because these sizes are read
	 * when the class initializes.
	 */
	private static final int hpBarWidth = ResourceIds.healthBarTexture.getWidth();

	private static final int hpBarHeight = ResourceIds.healthBarTexture.getHeight();

	protected static final int leftBoundX = (int) (120 * ScreenConfig.scaleX);

	protected static final int bottomBoundY = (int) (350 * ScreenConfig.scaleY);

	protected static final int rightBoundX = (int) (ScreenConfig.screenWidth - 10 * ScreenConfig.scaleX);

	/**
	 * Spawn type code; types 5 to 8 draw their health bar flush above the sprite.
	 */
	public int type;

	public int baseDelay;

	public int baseWindow;

	public int maxHealth;

	public int health;

	public Emitter emitter;

	protected int targetX;

	protected long lastFireTime;

	protected float tilt;

	public boolean removable = false;

	public boolean dying = false;

	public boolean hasDeathAnimation = true;

	protected boolean firing = false;

	protected boolean timing = false;

	protected boolean animating = false;

	protected int fireInterval = 2000;

	protected Rect healthBarRect = new Rect();

	protected Rect healthFillRect = new Rect();

	protected int stepCounter = 0;

	public boolean effectPending = false;

	protected boolean effectReady = true;

	protected boolean blocked = false;

	public boolean dizzyEffectShown = true;

	protected int dizzyTick = 0;

	public boolean dizzy = false;

	public int dizzyDuration = 0;

	protected boolean canBeDizzy = true;

	public boolean moving = false;

	protected int moveTick = 0;

	public int moveSpeed = 0;

	protected boolean canBePushed = true;

	public boolean nearLimit = false;

	protected boolean active = true;

	protected int poisonTick = 0;

	protected int poisonHits = 0;

	public boolean poisoned = false;

	protected boolean canBePoisoned = true;

	public boolean freezeEffectShown = true;

	protected int freezeTick = 0;

	public boolean frozen = false;

	public int freezeDuration = 0;

	protected boolean canFreeze = true;

	public ParticleSystem particles = new ParticleSystem();

	protected AnimationFrame[] animationFrames = null;

	public Enemy() {

	}

	/**
	 * Health starts full; callers pass the spawner's current level values.
	 */
	public void init(int type, int baseDelay, int baseWindow, int maxHealth) {
		this.type = type;
		this.baseDelay = baseDelay;
		this.baseWindow = baseWindow;
		this.maxHealth = maxHealth;
		this.health = maxHealth;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void step() {
		if (!dying) {

			// nearLimit is true once the enemy has moved left of rightBoundX.
			if (x < rightBoundX) {
				nearLimit = true;
			} else {
				nearLimit = false;
			}

			particles.update();

			if (poisoned && canBePoisoned) {
				poisonStep();
			}

			// blocked suppresses the hit burst but leaves effectPending set, so the burst plays
			// once the enemy is unblocked.
			if (effectPending && effectReady && !blocked) {
				particles.emit(x, y, 2);
				effectPending = false;
			}

			if (moving && canBePushed) {
				pushBack();
				return; // no freezing, dizziness or firing while pushed back
			}

			// Freezing does not return, so a frozen enemy still fires; it only stops subclass
			// movement through animating.
			if (frozen && canFreeze) {
				if (!freezeEffectShown) {
					particles.emit(x, y, 5);
					freezeEffectShown = true;
				}
				freezeStep();
			}

			if (dizzy && canBeDizzy) {
				if (!dizzyEffectShown) {
					particles.emit(x, y, 3);
					dizzyEffectShown = true;
				}
				dizzyStep();
				return; // no firing allowed
			}
		}
		// A dying enemy still reaches this point, so fire runs but returns early, and bullets
		// already in flight keep updating.
		if (firing) {
			fire();
		}
		emitter.updateAll();
	}

	@Override
	protected void update() {

	}

	@Override
	public void draw(SpriteRenderer spriteRenderer) {
		if (!dying) {
			super.draw(spriteRenderer);
			particles.draw(spriteRenderer);
			emitter.draw(spriteRenderer);
			drawHealthBar(spriteRenderer);
		} else {
			drawDying(spriteRenderer);
		}
	}

	/**
	 * x grows by moveSpeed for 16 steps, opposite to the leftward walk: with moveSpeed 3 the enemy
	 * ends 48 pixels back.
	 */
	private void pushBack() {
		x += moveSpeed;
		moveTick++;
		animating = true;
		if (moveTick > 15) {
			moving = false;
			moveTick = 0;
			animating = false;
		}
	}

	private void dizzyStep() {
		dizzyTick++;
		animating = true;
		// A dizzy spell lasts dizzyDuration + 1 steps.
		if (dizzyTick > dizzyDuration) {
			dizzy = false;
			dizzyTick = 0;
			animating = false;
			// Clearing dizzyEffectShown makes the next dizzy spell emit its particle burst once.
			dizzyEffectShown = false;
		}

	}

	private void freezeStep() {
		freezeTick++;
		animating = true;

		// A freeze lasts freezeDuration + 1 steps.
		if (freezeTick > freezeDuration) {
			frozen = false;
			freezeTick = 0;
			animating = false;
			// Clearing freezeEffectShown makes the next freeze emit its particle burst once.
			freezeEffectShown = false;
		}
	}

	private void poisonStep() {
		poisonTick++;
		// Three hits, each after more than 80 ticks, then poisoned clears on the following step.
		if (poisonHits < 3) {
			if (poisonTick > 80) {
				health -= GameConfig.poisonPower;
				poisonTick = 0;
				poisonHits++;
				particles.emit(x, y, 4);
			}
		} else {
			poisonHits = 0;
			poisoned = false;
		}
	}

	private void drawDying(SpriteRenderer spriteRenderer) {
		updateBounds();
		int size = frameIndices.size();

		// frameCounter advances once per draw call, cycling through frameIndices while the sprite
		// is rotated by tilt around its center.
		int index = frameCounter % size;
		int frameIndex = frameIndices.get(index);

		spriteRenderer.begin();
		spriteRenderer.rotateAround(this.tilt, bounds.centerX(), bounds.centerY());
		spriteRenderer.drawSpriteRect(frames.get(frameIndex).texture, null, bounds);
		spriteRenderer.end();

		frameCounter++;
	}

	private void updateBounds() {
		int w = getWidth();
		int h = getHeight();
		bounds.left = x;
		bounds.top = y;
		bounds.right = w + x;
		bounds.bottom = h + y;
	}

	protected void drawHealthBar(SpriteRenderer spriteRenderer) {
		this.healthFillRect.left = 0;
		this.healthFillRect.top = 0;
		this.healthFillRect.bottom = hpBarHeight;
		this.healthBarRect.left = this.x;
		// By default the bar's bottom edge sits 10 pixels below the sprite's top edge.
		this.healthBarRect.bottom = this.bounds.top + 10;
		this.healthBarRect.right = x + hpBarWidth;
		this.healthBarRect.top = this.healthBarRect.bottom - hpBarHeight;

		switch (type) {
		case 5:
		case 6:
		case 7:
		case 8:
			this.healthBarRect.bottom = this.bounds.top;
			this.healthBarRect.top = this.healthBarRect.bottom - hpBarHeight;
			break;
		}

		spriteRenderer.drawSpriteRect(ResourceIds.healthBarTexture, null, this.healthBarRect);
		// Integer math multiplies before dividing: health 150 of 300 with a 60-pixel bar fills 30
		// pixels. The source rect is cropped to the same width, so the fill texture is not
		// stretched.
		this.healthBarRect.right = x + (this.health * hpBarWidth / this.maxHealth);
		this.healthFillRect.right = (this.health * hpBarWidth / this.maxHealth);
		spriteRenderer.drawSpriteRect(ResourceIds.healthFillTexture, this.healthFillRect, this.healthBarRect);
	}

	protected void fire() {
		if (!dying) {
			if (!timing) {
				lastFireTime = System.currentTimeMillis();
				timing = true;
			}

			// The first call only starts the clock. A shot leaves once more than fireInterval ms
			// have passed, and clearing timing restarts the clock on the next call, so shots come
			// roughly every fireInterval while firing stays true.
			if (System.currentTimeMillis() - lastFireTime > fireInterval) {
				emitter.spawn(x, y);
				SoundPlayer.play(SoundPlayer.FIRE_SOUND);
				timing = false;

			}
		}
	}
}
