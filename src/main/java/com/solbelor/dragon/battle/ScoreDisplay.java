package com.solbelor.dragon.battle;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.dragon.sound.SoundPlayer;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.BaseAnimation;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.glengine.screen.ScreenConfig;

public class ScoreDisplay extends BaseAnimation {
	private AnimationFrame animationFrames[] = null;
	private boolean finished = false;
	private boolean needsRefresh = false;
	private boolean isSpecialLevel= false;

	// Once x passes endX the display is finished
	private static int endX, startY;

	// Where it starts out
	private final int homeX = (int) (ScreenConfig.screenWidth + 50
			* ScreenConfig.scaleX);

	// How many pixels it moves per tick
	private static int stepSize;

	// Sprites for score
	private TextureRegion[] digitSprites = new TextureRegion[10];

	// Positions of things
	private int digitX, specialX, hintX;
	private final int digitWidth, spacing, height;
	private int digitRowY, specialY, hintY;

	public ScoreDisplay() {
		endX = (int) (-350 * ScreenConfig.scaleX);
		startY = (int) (130 * ScreenConfig.scaleY);
		stepSize = (int) (15 * ScreenConfig.scaleX);
		digitWidth = ResourceIds.digits[0].getWidth()
				- (int) (8 * ScreenConfig.scaleX);
		spacing = (int) (315 * ScreenConfig.scaleX);
		height = (int) (66 * ScreenConfig.scaleY);

		animationFrames = FrameFactory.createFrames(ResourceIds.scoreTextures,
				3);
		addFrames(animationFrames);
		this.x = homeX;
		this.y = startY;
		digitRowY = y + height;
		specialY = y + (int) (77 * ScreenConfig.scaleY);
		hintY = y + (int) (82 * ScreenConfig.scaleY);

	}

	public void updateSlide() {
		if (!finished) {
			// Slides left by stepSize per call. With screenWidth 800 and scales of 1, x starts at
			// 850 and must drop below -350, which takes 81 calls.
			x -= stepSize;
			digitX = x + spacing;
			// specialX holds the same horizontal value as digitX. drawSpecialLevel uses it as the x
			// of the special-level sprite.
			specialX = x + spacing;
			hintX = x + spacing - 5;
			if (x < endX) {
				finished = true;
				GameConfig.stageManager.prepareStage();
				GameConfig.stageManager.startStage();
			}
		}
		// The level sound plays once each time playLevelSound is set, finished or not.
		if(GameConfig.playLevelSound)
		{
			SoundPlayer.play(SoundPlayer.levelSound);
			GameConfig.playLevelSound = false;
		}
	}
	public void reset() {
		x = homeX;
		y = startY;
		finished = false;
		// setNumber does not clear old slots, so the next drawDigits clears and rebuilds to drop
		// digits left over from a longer number.
		needsRefresh = true;
		isSpecialLevel = false;
		// True for every positive multiple of 16. Those levels show the special-level sprite
		// instead of digits.
		if(GameConfig.level == 16 || GameConfig.level == 32
		|| GameConfig.level == 48|| GameConfig.level == 64
		|| GameConfig.level == 80|| GameConfig.level == 96
		|| GameConfig.level == 112|| GameConfig.level == 128
		|| (GameConfig.level > 128 && GameConfig.level % 16 == 0))
		{
			isSpecialLevel = true;
		}
		setNumber(GameConfig.level);
	}

	@Override
	public void draw(final SpriteRenderer renderer) {
		if (finished) {
			return;
		}
		super.draw(renderer);
		if(!GameConfig.showHint)
		{
			if(!isSpecialLevel)
			drawDigits(renderer);
			else
			drawSpecialLevel(renderer);
		}
		else
		{
			drawHint(renderer);
		}
	}

	public boolean isFinished() {
		return finished;
	}

	@Override
	protected void update() {

	}
	private void drawSpecialLevel(SpriteRenderer renderer)
	{
		renderer.drawSprite(ResourceIds.specialLevelSprite, specialX,specialY);
	}
	private void drawHint(SpriteRenderer renderer)
	{
		renderer.drawSprite(ResourceIds.hintSprite, hintX, hintY);
	}
	private void drawDigits(SpriteRenderer renderer) {
		if (needsRefresh) {
			clearDigits();
			setNumber(GameConfig.level);
			needsRefresh = false;
		}

		// Walks all ten slots, so digitX, reset only by updateSlide, advances ten widths per draw.
		for (TextureRegion digit : digitSprites) {
			renderer.drawSprite(digit, digitX, digitRowY);
			digitX += digitWidth;
		}
	}

	private void clearDigits() {
		for (int i = 0; i < digitSprites.length; i++) {
			digitSprites[i] = null;
		}
	}

	public void setNumber(int number) {
		int digitCount = 0;
		int[] digits = new int[10];
		
		// Digits are stored least significant first. 0 or a negative number stores nothing and is
		// shown as a single 0.
		while (number > 0) {
			digits[digitCount++] = number % 10;
			number /= 10;
		}// End while num > 0
		int lastIndex = 0;
		for (int i = digits.length - 1; i >= 0; i--) {
			if (digits[i] != 0) {
				lastIndex = i;
				break;
			}// End of if there's a digit
		}// End for each digit
		int j = 0;
		// Digit sprites are ordered 1..9 with 0 last
		for (int i = lastIndex; i >= 0; i--) {
			if (digits[i] == 0) {
				digitSprites[j] = ResourceIds.digits[9];
			} else {
				digitSprites[j] = ResourceIds.digits[digits[i] - 1];
			}
			j++;
		}// End for each digit in range
	}

}
