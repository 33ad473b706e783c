/*
 * Draws four scenery layers in the order wave, rock, cloud, tree. Each layer is drawn only while
 * its GameConfig switch is on.
 */
package com.solbelor.dragon.effect;

import com.solbelor.dragon.GameConfig;
import com.solbelor.glengine.render.SpriteRenderer;

public class SceneryRenderer
{
	/**
	 * Each layer is built once with the renderer and reused on every render call.
	 */
	private Wave wave = new Wave();

	private Rock rock = new Rock();

	private EffectLayer cloud = new EffectLayer();

	private Tree tree = new Tree();

	public void render(SpriteRenderer spriteRenderer)
	{
		if (GameConfig.showWave)
		{
			wave.draw(spriteRenderer);
		}

		if (GameConfig.showRock)
		{
			rock.draw(spriteRenderer);
		}

		if (GameConfig.showCloud)
		{
			cloud.draw(spriteRenderer);
		}

		if (GameConfig.showTree)
		{
			tree.draw(spriteRenderer);
		}

	}
}
