/*
 * Owns the list of debris pieces: it spawns them at a given x, updates each under the list's lock
 * and removes those that have expired. A piece that is not pinned is marked expired once its age
 * passes 500 updates, or 75 with reducedEffects, and is removed on the following update.
 */
package com.solbelor.dragon.enemy;

import com.solbelor.dragon.GameConfig;
import com.solbelor.glengine.render.SpriteRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DebrisManager {

	public List<Debris> debris = new ArrayList<Debris>();

	private final int normalMaxAge = 500;

	private final int reducedMaxAge = 75;

	public DebrisManager() {
	}

	public void spawn(int x) {
		Debris piece = new Debris(x);
		synchronized (debris) {
			debris.add(piece);
		}
	}

	public void update() {
		synchronized (debris) {
			Iterator<Debris> iter = debris.iterator();
			while (iter.hasNext()) {
				Debris piece = iter.next();
				piece.update();
				if (piece.expired) {
					iter.remove();
					continue;
				}
				// Pinned pieces never expire here.
				if (!piece.pinned) {
					if (GameConfig.reducedEffects) {
						if (piece.age > reducedMaxAge) {
							piece.expired = true;
						}
						continue;
					}

					if (piece.age > normalMaxAge) {
						piece.expired = true;
					}
				}
			}
		}
	}

	public void draw(SpriteRenderer renderer) {
		for (Debris piece : debris) {
			piece.draw(renderer);
		}
	}
}
