/*
 * Owns the missile, bullet, ground-effect and star spawners, loads the missile and bullet frame
 * sets they use, and routes per-frame calls to them. Each tick the caller uses update to move
 * things and draw to paint them. activate arms a missile, bullet or star wave, and runPattern then
 * drives that wave forward. Type codes are 1 missile, 2 bullet, 3 ground effect and 4 star.
 */
package com.solbelor.dragon.effect;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.render.SpriteRenderer;

import java.util.ArrayList;

public class SpawnManager
{

	/**
	 * Index i holds the frames for level i + 1, and the spawners keep these same lists.
	 */
	private ArrayList<AnimationFrame[]> missileParts = new ArrayList<AnimationFrame[]>();
	private ArrayList<AnimationFrame[]> bulletParts = new ArrayList<AnimationFrame[]>();

	private MissileSpawner missileSpawner;
	private BulletSpawner bulletSpawner;
	private EffectManager groundSpawner;
	private StarSpawner starSpawner;

	public SpawnManager()
	{
		loadPatterns();

		missileSpawner = new MissileSpawner(missileParts);

		bulletSpawner = new BulletSpawner(bulletParts);

		groundSpawner = new EffectManager();

		starSpawner = new StarSpawner();
	}

	/**
	 * Five sets each: levels 1 and 2 use 2 frames and levels 3 to 5 use 3.
	 */
	private void loadPatterns()
	{
		AnimationFrame[] t_missileFrames = FrameFactory.createFrames(ResourceIds.missile1, 2);
		missileParts.add(t_missileFrames);

		t_missileFrames = FrameFactory.createFrames(ResourceIds.missile2, 2);
		missileParts.add(t_missileFrames);

		t_missileFrames = FrameFactory.createFrames(ResourceIds.missile3, 3);
		missileParts.add(t_missileFrames);

		t_missileFrames = FrameFactory.createFrames(ResourceIds.missile4, 3);
		missileParts.add(t_missileFrames);

		t_missileFrames = FrameFactory.createFrames(ResourceIds.missile5, 3);
		missileParts.add(t_missileFrames);

		AnimationFrame[] t_bulletFrames = FrameFactory.createFrames(ResourceIds.bullet1, 2);
		bulletParts.add(t_bulletFrames);

		t_bulletFrames = FrameFactory.createFrames(ResourceIds.bullet2, 2);
		bulletParts.add(t_bulletFrames);

		t_bulletFrames = FrameFactory.createFrames(ResourceIds.bullet3, 3);
		bulletParts.add(t_bulletFrames);
		
		t_bulletFrames = FrameFactory.createFrames(ResourceIds.bullet4, 3);
		bulletParts.add(t_bulletFrames);
		
		t_bulletFrames = FrameFactory.createFrames(ResourceIds.bullet5, 3);
		bulletParts.add(t_bulletFrames);
	}

	/**
	 * Moves and culls missiles, bullets and stars, and updates ground effects. New spawns come
	 * only from runPattern.
	 */
	public void update()
	{
		missileSpawner.move();

		bulletSpawner.move();

		starSpawner.move();

		groundSpawner.update();
	}

	public void draw(SpriteRenderer spriteRenderer)
	{
		missileSpawner.draw(spriteRenderer);

		bulletSpawner.draw(spriteRenderer);

		groundSpawner.draw(spriteRenderer);

		starSpawner.draw(spriteRenderer);
	}

	/**
	 * Type 3 has no case, so ground effects need no arming. Any other value is ignored.
	 */
	public void activate(int type)
	{
		switch (type)
		{
		case 1:
			missileSpawner.active = true;
			break;

		case 2:
			bulletSpawner.active = true;
			break;

		case 4:
			starSpawner.active = true;
			break;
		}
	}

	/**
	 * Each type is driven with its own GameConfig level. The missile and bullet spawners use that
	 * level as a 1-based index into five frame sets, so they expect levels 1 to 5.
	 */
	public void runPattern(int type)
	{
		switch (type)
		{
		case 1:

			missileSpawner.update(GameConfig.missileLevel);
			break;

		case 2:

			bulletSpawner.update(GameConfig.bulletLevel);

			break;

		case 3:

			groundSpawner.spawn(GameConfig.effectLevel);

			break;

		case 4:

			starSpawner.update(GameConfig.starLevel);
		}
		
	}

	/**
	 * Returns the spawner's own list, so callers see the removals made by move.
	 */
	public ArrayList<Missile> getMissiles()
	{
		return missileSpawner.missiles;
	}

	public ArrayList<Bullet> getBullets()
	{
		return bulletSpawner.bullets;
	}
	
	/**
	 * Empties all four lists. It clears the missile and bullet column marks and wave flags, but
	 * does not rewind any spawner's stage or counter.
	 */
	public void reset()
	{
		missileSpawner.missiles.clear();
		missileSpawner.reset();
		
		bulletSpawner.bullets.clear();
		bulletSpawner.reset();
		
		groundSpawner.effects.clear();
		
		starSpawner.stars.clear();
	}
}
