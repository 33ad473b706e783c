/*
 * Runs the upgrade screen shown between battles. It keeps three maps under the same UpgradeStrings
 * keys: nodes hold hit bounds, levels, price tables and parent links; icons hold visibility; infos
 * hold title, hint and an unlocked flag. The constructor fills infos before nodes, because
 * configureNode unlocks entries in infos and skips any key it cannot find. onTouchDown records
 * which node or button was hit, and onTouchUp completes the action: a purchase runs upgradeNode,
 * then checkChildCanShow, applyLevelEffect and applyUnlocks. Gold, levels and unlock flags live in
 * GameConfig statics, and update reads them back into the nodes.
 */
package com.solbelor.dragon.sprite;

import android.graphics.Rect;

import com.solbelor.core.Core;
import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.achievement.AchievementData;
import com.solbelor.dragon.debug.DebugLog;
import com.solbelor.dragon.enemy.SpawnManager;
import com.solbelor.dragon.menu.GoldShop;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.dragon.scene.GameController;
import com.solbelor.dragon.score.Score;
import com.solbelor.dragon.sound.SoundPlayer;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;
import com.solbelor.offerwall.gl2d.OfferWall;

import java.util.HashMap;

public class WeaponUpgradePanel {
	/**
	 * Icon per node key. Eight node keys have no icon, so a lookup by selectedKey can return null.
	 */
	private HashMap<String, ImageSprite> icons = new HashMap<String, ImageSprite>();
	/**
	 * Hit bounds and upgrade state per key: level, maxLevel, price table, parentKey, childKeys and
	 * childrenUnlocked. REPAIR and FOOD are here too, but they get only a ROOT parent and are
	 * priced by fixed branches.
	 */
	private HashMap<String, SpriteRegion> nodes = new HashMap<String, SpriteRegion>();
	/**
	 * Display text and unlocked flag, with one entry for each key in nodes.
	 */
	private HashMap<String, NodeInfo> infos = new HashMap<String, NodeInfo>();

	protected Rect infoRect = new Rect();
	protected Rect labelRect = new Rect();
	protected Rect upgradeRect = new Rect();
	/**
	 * Hit area for the upgrade button. It shares left, right and bottom with upgradeRect, but its
	 * top is at design y 410 instead of 428 or 431, so taps just above the button image also
	 * count.
	 */
	protected Rect upgradeArea = new Rect();
	protected Rect startRect = new Rect();
	protected Rect offerwallRect = new Rect();
	protected Rect bonusRect = new Rect();

	/**
	 * Key of the last tapped node. It is null until the first node tap and stays set when a button
	 * is tapped, so the upgrade button acts on it.
	 */
	private String selectedKey = null;

	/**
	 * These are set by touch down and consumed by onTouchUp; draw uses them to pick the pressed
	 * images.
	 */
	protected boolean upgradePressed = false;
	protected boolean startPressed = false;
	protected boolean offerwallPressed = false;
	protected boolean bonusPressed = false;

	/**
	 * Becomes true on the first touch down; until then no selection frame is drawn.
	 */
	protected boolean touched = false;

	/**
	 * Set when the start button is released, after GameConfig.level has been advanced.
	 */
	public boolean battleStarted = false;

	public WeaponUpgradePanel() {
		// initRects reads bitmap sizes from ResourceIds, so those bitmaps must be loaded before
		// the panel is built.
		initRects();

		initInfos();

		initNodes();

		initIcons();
	}

	public void draw(SpriteRenderer renderer) {
		// Drawn back to front: background and tree first, the selection frame last so it sits over
		// the icons.
		drawTitle(renderer);
		drawButtons(renderer);
		drawNodeText(renderer);
		drawPrice(renderer);
		// The offer wall button is hidden for new players, which matches the check in onTouchUp.
		if (!GameConfig.newPlayer) {
			drawOfferwallButton(renderer);
		}

		drawBonusButton(renderer);
		drawSelectedIcon(renderer);
	}

	private void drawSelectedIcon(SpriteRenderer renderer) {
		if (touched) {
			SpriteRegion region = nodes.get(selectedKey);
			if (region != null) {
				// The frame is drawn at the node's top-left corner, nudged by 1 and 2 design
				// pixels times the screen scale.
				Rect rect = region.bounds;
				renderer.drawSprite(ResourceIds.selectionFrame, rect.left + 1.f
						* ScreenConfig.scaleX, rect.top + 2.f
						* ScreenConfig.scaleY);
			}
		}
	}

	private void drawOfferwallButton(SpriteRenderer renderer) {
		if (!offerwallPressed) {
			renderer.drawSpriteRectTinted(ResourceIds.offerwallButton, null, offerwallRect,
					null);
		} else {
			renderer.drawSpriteRectTinted(ResourceIds.offerwallButtonPressed, null, offerwallRect,
					null);
		}
	}

	private void drawBonusButton(SpriteRenderer renderer) {
		if (!bonusPressed) {
			renderer.drawSpriteRectTinted(ResourceIds.bonusButton, null, bonusRect, null);
		} else {
			renderer.drawSpriteRectTinted(ResourceIds.bonusButtonPressed, null, bonusRect, null);
		}
	}

	private void drawNodeText(SpriteRenderer renderer) {
		drawNodeName(renderer);
		drawNodeLevel(renderer);
	}

	private void drawNodeName(SpriteRenderer renderer) {
		if (selectedKey != null) {
			String title = infos.get(selectedKey).title;
			// The alt layout changes only the font, not the position.
			if (GameConfig.altLayout) {
				renderer.drawText(title, 52.f * ScreenConfig.scaleX,
						410.f * ScreenConfig.scaleY, ResourceIds.nameFontAlt);
			} else {
				renderer.drawText(title, 52.f * ScreenConfig.scaleX,
						410.f * ScreenConfig.scaleY, ResourceIds.nameFont);
			}
		}
	}

	/**
	 * FOOD and REPAIR have no level line. A locked node shows its hint. An unlocked node shows its
	 * level, or the max label once level has reached the cap maxLevel.
	 */
	private void drawNodeLevel(SpriteRenderer renderer) {
		if (selectedKey != null) {
			NodeInfo currentNode = infos.get(selectedKey);
			if (selectedKey.equals(UpgradeStrings.FOOD) || selectedKey.equals(UpgradeStrings.REPAIR)) {
				return;
			}

			if (!currentNode.unlocked) {
				String hint = currentNode.getHint();

				if (GameConfig.altLayout) {
					renderer.drawText(hint, 52.f * ScreenConfig.scaleX,
							445.f * ScreenConfig.scaleY, ResourceIds.hintFontAlt);
				} else {
					renderer.drawText(hint, 52.f * ScreenConfig.scaleX,
							445.f * ScreenConfig.scaleY, ResourceIds.hintFont);
				}
			} else {
				// In the alt layout the label and the number are drawn separately, the number at
				// design x 140 in levelFont. Otherwise one string is built: level 3 of 5 gives
				// LEVEL_LABEL followed by " 3".
				if (GameConfig.altLayout) {
					if (nodes.get(selectedKey).level == nodes
							.get(selectedKey).maxLevel) {
						renderer.drawText(UpgradeStrings.MAX_LEVEL_LABEL, 52.f
								* ScreenConfig.scaleX, 445.f
								* ScreenConfig.scaleY, ResourceIds.hintFontAlt);
					} else {
						renderer.drawText(UpgradeStrings.LEVEL_LABEL, 52.f
								* ScreenConfig.scaleX, 445.f
								* ScreenConfig.scaleY, ResourceIds.hintFontAlt);
						renderer.drawText(
								nodes.get(selectedKey).level + "", 140.f
										* ScreenConfig.scaleX, 445.f
										* ScreenConfig.scaleY, ResourceIds.levelFont);
					}
				} else {
					String s = UpgradeStrings.LEVEL_LABEL;
					if (nodes.get(selectedKey).level != nodes
							.get(selectedKey).maxLevel) {
						s += " " + nodes.get(selectedKey).level;
					} else {
						s = UpgradeStrings.MAX_LEVEL_LABEL;
					}
					renderer.drawText(s, 52.f * ScreenConfig.scaleX,
							445.f * ScreenConfig.scaleY, ResourceIds.levelFont);
				}
			}
		}
	}

	/**
	 * Shows what the next purchase of the selected node costs, using the same table rule as
	 * upgradeNode. FOOD and REPAIR show the fixed 500 and 1000 that processUpgradeButton charges.
	 * Example: RECRUIT_HAULER_CREW at level 3 shows prices[3] = 15000, and BUILD_FORGE shows its
	 * single 7000.
	 */
	private void drawPrice(SpriteRenderer renderer) {
		int price = 0;
		if (selectedKey != null) {
			if (selectedKey.equals(UpgradeStrings.FOOD)) {
				price = 500;
			} else if (selectedKey.equals(UpgradeStrings.REPAIR)) {
				price = 1000;
			} else {
				SpriteRegion region = nodes.get(selectedKey);
				if (region != null) {
					if (region.level < region.maxLevel) {
						if (region.prices.length == 1) {
							price = region.prices[0];
						} else {
							price = region.prices[region.level];
						}
					}
				}
			}
		}
		String text = price + "";
		// Zero covers no selection, an unknown key and a node at its cap; it is drawn as an empty
		// string rather than "0".
		if (price == 0) {
			text = "";
		}

		if (GameConfig.altLayout) {
			renderer.drawText(text, 585.f * ScreenConfig.scaleX,
					408.f * ScreenConfig.scaleY, ResourceIds.costFont);
		} else {
			renderer.drawText(text, 585.f * ScreenConfig.scaleX,
					404.f * ScreenConfig.scaleY, ResourceIds.costFont);
		}
	}

	private void drawTitle(SpriteRenderer renderer) {
		// The background is drawn at the origin with no scaling of its position; the tree image
		// goes at design (31, 38), scaled.
		renderer.drawSpriteTinted(ResourceIds.upgradeBackground, 0.f, 0.f, null);
		renderer.drawSprite(ResourceIds.upgradeTree, 31f * ScreenConfig.scaleX,
				38f * ScreenConfig.scaleY);
	}

	private void drawButtons(SpriteRenderer renderer) {
		// Icons are drawn in HashMap iteration order, which is not fixed. Only the pressed images
		// of the upgrade and start buttons are drawn here.
		for (String key : icons.keySet()) {
			icons.get(key).draw(renderer);
		}

		if (upgradePressed) {
			renderer.drawSpriteRectTinted(ResourceIds.upgradeButtonPressed, null, upgradeRect,
					null);
		}

		if (startPressed) {
			renderer.drawSpriteRectTinted(ResourceIds.startButtonPressed, null, startRect, null);
		}
	}

	private void initRects() {
		// Positions are design coordinates times the ScreenConfig scale, truncated to int, while
		// widths and heights come straight from the bitmaps. Example: with scaleX 1.5,
		// upgradeRect.left is 810. The alt layout moves the upgrade and start buttons 3 design
		// pixels lower.
		upgradeRect.left = (int) (540.f * ScreenConfig.scaleX);
		if (GameConfig.altLayout) {
			upgradeRect.top = (int) (431.f * ScreenConfig.scaleY);
		} else {
			upgradeRect.top = (int) (428.f * ScreenConfig.scaleY);
		}
		upgradeRect.right = upgradeRect.left + ResourceIds.upgradeButtonPressed.getWidth();
		upgradeRect.bottom = upgradeRect.top + ResourceIds.upgradeButtonPressed.getHeight();

		upgradeArea.left = upgradeRect.left;
		upgradeArea.top = (int) (410.f * ScreenConfig.scaleY);
		upgradeArea.right = upgradeRect.right;
		upgradeArea.bottom = upgradeRect.bottom;

		startRect.left = (int) (727.f * ScreenConfig.scaleX);
		if (GameConfig.altLayout) {
			startRect.top = (int) (408.f * ScreenConfig.scaleY);
		} else {
			startRect.top = (int) (405.f * ScreenConfig.scaleY);
		}
		startRect.right = startRect.left + ResourceIds.startButtonPressed.getWidth();
		startRect.bottom = startRect.top + ResourceIds.startButtonPressed.getHeight();

		offerwallRect.left = (int) (715.f * ScreenConfig.scaleX);
		// The offer wall rect takes its size from the normal image, while the bonus rect takes its
		// size from the pressed image.
		offerwallRect.right = offerwallRect.left + ResourceIds.offerwallButton.getWidth();
		offerwallRect.top = (int) (255.f * ScreenConfig.scaleY);
		offerwallRect.bottom = offerwallRect.top + ResourceIds.offerwallButton.getHeight();

		bonusRect.left = (int) (715.f * ScreenConfig.scaleX);
		bonusRect.right = bonusRect.left + ResourceIds.bonusButtonPressed.getWidth();
		bonusRect.top = (int) (150.f * ScreenConfig.scaleY);
		bonusRect.bottom = bonusRect.top + ResourceIds.bonusButtonPressed.getHeight();
	}

	private String findNodeAt(int px, int py) {
		// Node bounds are tested before the two buttons, in HashMap order, and the first match
		// wins, so a point inside both a node and a button returns the node. The offer wall and
		// bonus buttons are not tested here; onTouchDown checks them separately.
		for (String key : nodes.keySet()) {
			SpriteRegion region = nodes.get(key);
			Rect rect = region.bounds;
			if (rect.contains(px, py)) {
				return key;
			}
		}

		if (upgradeArea.contains(px, py)) {
			return UpgradeStrings.UPGRADE_BUTTON;
		}

		if (startRect.contains(px, py)) {
			return UpgradeStrings.START_BUTTON;
		}
		return null;
	}

	private void handleTouch(final int px, final int py) {
		// A button key only marks a press; the purchase or the battle start happens on release. A
		// node key becomes the selection, and the parent lookups after it only write log lines.
		String key = findNodeAt(px, py);
		if (key != null) {
			DebugLog.log("dev", "key = " + key);
			if (key.equals(UpgradeStrings.UPGRADE_BUTTON)) {
				processUpgradeButton(true);
			} else if (key.equals(UpgradeStrings.START_BUTTON)) {
				setStartPressed(true);
			} else {
				selectedKey = key;
				String parentKey = nodes.get(selectedKey).parentKey;
				DebugLog.log("dev", "parentNode = " + parentKey);
				if (parentKey != null) {// p:存在父节点
					if (parentKey== UpgradeStrings.ROOT) {// 存在父节点 ＝Root
						DebugLog.log("dev", "parentNode = ROOT");
					} else {
						DebugLog.log("dev", "parentNode.isChildeCanShow = "
								+ nodes.get(parentKey).childrenUnlocked);
					}
				} else {// p:不存在父节点
					DebugLog.log("dev", "parentNode = null : light mage node");
				}
			}
		}
	}

	/**
	 * Called with true on touch down to show the pressed image, and with false on release to act.
	 * REPAIR and FOOD are bought at fixed prices without a parent check. Every other key goes
	 * through the altar check and then the parent gate.
	 */
	private void processUpgradeButton(boolean touch) {
		DebugLog.log("dev", "process_Upgrade_Button  selected_rect_key = " + selectedKey);
		if (touch) {
			upgradePressed = true;
		} else {
			upgradePressed = false;
			if (selectedKey != null) {
				SpriteRegion node = nodes.get(selectedKey);
				DebugLog.log("dev", "parentNode = " + node.parentKey);
				if (selectedKey.equals(UpgradeStrings.REPAIR)) {
					// REPAIR needs 1000 gold and a castle below max HP. At full HP nothing is
					// charged and no message is sent. Example: 950 of 1000 HP becomes 1050, is
					// clamped to 1000, and the full 1000 gold is still taken.
					if (GameConfig.gold - 1000 >= 0) {
						if (GameConfig.castleHp < GameConfig.castleMaxHp) {
							GameConfig.castleHp += 100;
							GameConfig.gold -= 1000;
							if (GameConfig.castleHp >= GameConfig.castleMaxHp) {
								GameConfig.castleHp = GameConfig.castleMaxHp;
							}
							SoundPlayer.play(SoundPlayer.SOUND_UPGRADE);
							com.flurry.android.FlurryAgent.logEvent("UPGRADE repair");
						}
					} else {
						// Message 100 is the same one upgradeNode sends when gold is short.
						GameController.eventHandler.sendEmptyMessage(100);
					}
				} else if (selectedKey.equals(UpgradeStrings.FOOD)) {
					if (GameConfig.gold - 500 >= 0) {
						// FOOD adds 50 to reserve for 500 gold, with no upper limit checked here.
						GameConfig.reserve += 50;
						GameConfig.gold -= 500;
						SoundPlayer.play(SoundPlayer.SOUND_UPGRADE);
						com.flurry.android.FlurryAgent.logEvent("UPGRADE food");
					} else {
						GameController.eventHandler.sendEmptyMessage(100);
					}
				} else {
					// 5 is the maxLevel of each of the three magic nodes, so the altar opens only
					// when all three are at their cap. Setting its parent to ROOT lets the gate
					// below buy it. configureNode puts the parent back to null on every update,
					// and this block reopens it on the next press.
					if (nodes.get(UpgradeStrings.UPGRADE_WIND_MAGIC).level >= 5
							&& nodes.get(UpgradeStrings.UPGRADE_FIRE_MAGIC).level >= 5
							&& nodes.get(UpgradeStrings.UPGRADE_ICE_MAGIC).level >= 5) {
						// The sound plays only the first time the altar icon becomes visible.
						if (icons.get(UpgradeStrings.BUILD_ALTAR_OF_DARK_MAGE).visible == false) {
							SoundPlayer.play(SoundPlayer.SOUND_UPGRADE);
						}

						icons.get(UpgradeStrings.BUILD_ALTAR_OF_DARK_MAGE).visible = true;

						nodes.get(UpgradeStrings.BUILD_ALTAR_OF_DARK_MAGE).parentKey = UpgradeStrings.ROOT;
						infos.get(UpgradeStrings.BUILD_ALTAR_OF_DARK_MAGE).unlocked = true;
					}

					// A node is bought only if its parent is ROOT or has childrenUnlocked. If not,
					// message 200 is sent and no gold is taken. That includes the altar while its
					// parent is still null.
					if (node.parentKey != null) {
						if (node.parentKey.equals(UpgradeStrings.ROOT)) {
							upgradeNode(node);
						} else if (nodes.get(node.parentKey).childrenUnlocked) {
							upgradeNode(node);
						} else {
							DebugLog.log("dev", "parent.isChildCanShow = false");
							GameController.eventHandler.sendEmptyMessage(200);
						}
					} else {
						DebugLog.log("=====>", "Light Mage");
						GameController.eventHandler.sendEmptyMessage(200);
					}
				}
			}
		}
	}

	/**
	 * Runs after a purchase. It shows the bought node's icon and unlocks the info of each child
	 * listed in childKeys. Some keys have no icon, hence the null checks. ADD_ARROW differs: only
	 * at level 2 does it show its icon and unlock ADD_2ND_BALLISTA.
	 */
	private void applyUnlocks() {
		ImageSprite sprite = icons.get(selectedKey);
		if (selectedKey.equals(UpgradeStrings.ADD_ARROW)) {
			if (nodes.get(UpgradeStrings.ADD_ARROW).level >= 2) {
				if (sprite != null)
					if (sprite.visible == false) {
						sprite.visible = true;
					}
				NodeInfo nodeInfo = infos.get(UpgradeStrings.ADD_2ND_BALLISTA);
				if (nodeInfo != null) {
					nodeInfo.unlocked = true;
				}
			}
		} else {
			if (sprite != null)
				if (sprite.visible == false) {
					sprite.visible = true;
				}
			// childKeys holds the onShowKeys given to configureNode. Only the children's info
			// flags change here; childrenUnlocked on the bought node was already set by
			// checkChildCanShow.
			SpriteRegion region = nodes.get(selectedKey);
			if (region != null && region.childKeys != null) {
				for (String onShowKey : region.childKeys) {
					NodeInfo nodeInfo = infos.get(onShowKey);
					if (nodeInfo != null) {
						nodeInfo.unlocked = true;
					}
				}
			}
		}
	}

	/**
	 * Reached only from processUpgradeButton, after the parent gate has passed.
	 */
	private void upgradeNode(SpriteRegion node) {
		if (node != null) {
			if (node.level < node.maxLevel) {
				int cost = 0;
				// The cost table is indexed by the current level, so entry 0 is the price of the
				// first level. A one-entry table charges the same for every level. Example:
				// HAULER_SPEED_UP at level 2 costs 20000 and moves to level 3. A table must have
				// exactly maxLevel entries or exactly one; a shorter one fails with an index error
				// on the last purchase.
				if (node.prices.length == 1) {
					cost = node.prices[0];
				} else {
					cost = node.prices[node.level];
				}

				// On short gold, message 100 is sent and neither level nor gold changes.
				if (GameConfig.gold < cost) {
					DebugLog.log("=====>", "Gold is not enough to Upgrade!");
					GameController.eventHandler.sendEmptyMessage(100);
				} else {
					// The level is raised first because checkChildCanShow, applyLevelEffect and
					// applyUnlocks all read level as the new level. A node already at its cap
					// (level == maxLevel) fails the test above, so it costs nothing and nothing
					// changes.
					node.level++;
					GameConfig.gold -= cost;
					// Each level adds the node's pointsPerLevel from configureNode to the running
					// upgradePoints total.
					GameConfig.upgradePoints += node.pointsPerLevel;

					checkChildCanShow(node);
					applyLevelEffect();
					SoundPlayer.play(SoundPlayer.SOUND_UPGRADE);

					applyUnlocks();

					// The analytics event is sent last, and any exception from it is caught, so it
					// never stops a purchase that has already been applied.
					try {
						com.flurry.android.FlurryAgent.logEvent("UPGRADE " + selectedKey);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Sets childrenUnlocked on the bought node once its level is high enough to open its children:
	 * level 2 for ADD_ARROW, level 1 for every other node.
	 */
	private void checkChildCanShow(SpriteRegion node) {
		DebugLog.log("dev", 
				"checkChildCanshow:" + node.parentKey + ",cl:"
						+ node.level + ",srk:" + selectedKey);
		// The test is keyed on selectedKey, not on the node passed in, so callers must pass the
		// selected node, as upgradeNode does.
		if (UpgradeStrings.ADD_ARROW.equals(selectedKey)) {
			if (node.level >= 2) {
				node.childrenUnlocked = true;
				DebugLog.log("dev", "checkChildCanshow A1");
			}
		} else {
			if (node.level > 0) {
				node.childrenUnlocked = true;
				DebugLog.log("dev", "checkChildCanshow A2");
			}
		}
	}

	/**
	 * Same threshold rule as checkChildCanShow, but keyed on the given node key for use during
	 * configuration. It only sets the flag and never clears it.
	 */
	private void initChildCanShow(String nodeKey, SpriteRegion node) {
		DebugLog.log("dev", 
				"initChildCanShow:" + node.parentKey + ",cl:"
						+ node.level + ",self:" + nodeKey);
		if (UpgradeStrings.ADD_ARROW.equals(nodeKey)) {
			if (node.level >= 2) {
				node.childrenUnlocked = true;
				DebugLog.log("dev", "initChildCanShow checkChildCanshow A3");
			}
		} else {
			if (node.level > 0) {
				node.childrenUnlocked = true;
				DebugLog.log("dev", "initChildCanShow checkChildCanshow A4");
			}
		}
	}

	private void setStartPressed(boolean pressed) {
		if (pressed) {
			startPressed = true;
		} else {
			startPressed = false;
		}
	}

	public void onTouchDown(final int px, final int py) {
		// handleTouch runs first so the selection is current when the flags are read.
		handleTouch(px, py);
		touched = true;

		// The offer wall and bonus flags are cleared and set again on every touch down. The offer
		// wall flag is set even while its button is hidden for new players; onTouchUp then does
		// nothing with it.
		offerwallPressed = false;
		bonusPressed = false;
		if (offerwallRect.contains(px, py)) {
			offerwallPressed = true;
		}
		if (bonusRect.contains(px, py)) {
			bonusPressed = true;
		}
	}

	public void onTouchUp() {
		// One action runs per release, checked in this order: offer wall, bonus, then upgrade and
		// start.
		if (offerwallPressed) {
			offerwallPressed = false;
			if (!GameConfig.newPlayer) {
				com.flurry.android.FlurryAgent.logEvent("CLICK offerwall in weapon ui");
				OfferWall.show(GameConfig.activity, "YOUR_OFFERWALL_APP_ID");
				SoundPlayer.play(SoundPlayer.SOUND_CLICK);
			}
		} else if (bonusPressed) {
			bonusPressed = false;
			GoldShop.show();
			SoundPlayer.play(SoundPlayer.SOUND_CLICK);
		} else {
			if (upgradePressed) {
				processUpgradeButton(false);
				SoundPlayer.play(SoundPlayer.SOUND_CLICK);
			}
			if (startPressed) {
				// A new player is switched off, and progress is saved, on the first battle start.
				if (GameConfig.newPlayer) {
					GameConfig.newPlayer = false;
					GameConfig.saveProgress();
				}
				battleStarted = true;
				setStartPressed(false);
				// The level is raised before SpawnManager.setLevel, GameConfig.resetLevel and the
				// level-start hooks, so each of them sees the new level.
				GameConfig.level++;
				GameConfig.levelChanged = true;
				SpawnManager.setLevel(GameConfig.level);
				Score.bonusScore = 0;
				Score.levelScore = 0;
				Score.killCount = 0;
				Score.hitCount = 0;
				GameConfig.resetLevel();
				Core.onLevelStart();

				AchievementData.onLevelStart();

				// Above 128, a multiple of 16 passes 128 instead of itself; every other level
				// passes its own number. Examples: 144 passes 128, 130 passes 130, and 128 passes
				// 128 through the else branch.
				if (GameConfig.level > 128 && GameConfig.level % 16 == 0) {
					GameController.unlockItem(128);
				} else {
					GameController.unlockItem(GameConfig.level);
				}
				SoundPlayer.play(SoundPlayer.SOUND_CLICK);
			}
		}
	}

	/**
	 * Copies the selected node's new level, and any value derived from it, into GameConfig. It
	 * must run after level has been raised.
	 */
	private void applyLevelEffect() {
		// Each branch turns the new level into the GameConfig values that level drives; a key
		// without a branch changes nothing.
		int level = nodes.get(selectedKey).level;
		int next_effect = 0;
		if (UpgradeStrings.INCREASE_CASTLE_MAX_HP.equals(selectedKey)) {
			// Example: level 3 gives 1000 + 600 = 1600 max HP.
			next_effect = 1000 + (200 * level);
			DebugLog.log("level", "max_hp = " + next_effect);
			GameConfig.castleMaxHp = next_effect;
			GameConfig.castleHpLevel = level;
			if (level > 0) {
				GameConfig.castleHpUnlocked = true;
			}
		} else if (UpgradeStrings.HAULER_SPEED_UP.equals(selectedKey)) {
			// Move time drops by 1 per level, from 5 at level 0 to 0 at the cap of 5.
			next_effect = 5 - level;
			DebugLog.log("level", "moveTime = " + next_effect);
			GameConfig.haulerSpeedLevel = level;
			GameConfig.haulerMoveTime = next_effect;
			if (level > 0) {
				GameConfig.haulerSpeedUnlocked = true;
			}
		} else if (UpgradeStrings.RECRUIT_HAULER_CREW.equals(selectedKey)) {
			// Pick time drops by 18 per level, from 200 at level 0 to 20 at the cap of 10.
			next_effect = 200 - (18 * level);
			DebugLog.log("level", "pickTime = " + next_effect);
			GameConfig.haulerCrewLevel = level;
			GameConfig.haulerPickTime = next_effect;
		} else if (UpgradeStrings.BUILD_LABORATORY.equals(selectedKey)) {
			GameConfig.laboratoryLevel = level;
			GameConfig.laboratoryBuilt = true;
			if (level > 0) {
				GameConfig.laboratoryUnlocked = true;
			}
		} else if (UpgradeStrings.INCREASE_ARROW_POWER.equals(selectedKey)) {
			// Example: level 10 gives 50 + 80 = 130, and the cap of 70 gives 610.
			next_effect = 50 + (8 * level);
			DebugLog.log("level", "arrow power = " + next_effect);
			GameConfig.arrowPower = next_effect;
			GameConfig.arrowPowerLevel = level;
		} else if (UpgradeStrings.ADD_ARROW.equals(selectedKey)) {
			// The arrow count is one more than the level: 2 at level 1 and 3 at the cap of 2.
			// Message 111 is sent only on the step that makes it 2.
			GameConfig.arrowCount = (level + 1);
			if (GameConfig.arrowCount == 2) {
				GameController.eventHandler.sendEmptyMessage(111);
			}
			DebugLog.log("level", "arrow_one_num = " + GameConfig.arrowCount);
			GameConfig.addArrowLevel = level;
			if (level >= 2) {
				GameConfig.addArrowUnlocked = true;
			}
		} else if (UpgradeStrings.ADD_2ND_BALLISTA.equals(selectedKey)) {
			GameConfig.ballistaLevel = level;
			if (level > 0) {
				GameConfig.secondBallista = true;
				GameConfig.ballistaUnlocked = true;
			}
		} else if (UpgradeStrings.ADD_ARROW_2.equals(selectedKey)) {
			GameConfig.secondArrowLevel = level;
			// The second ballista's arrow count equals this level, 1 to 3.
			GameConfig.secondArrowCount = level;
			DebugLog.log("level", "arrow_two_num = " + GameConfig.secondArrowCount);
		} else if (UpgradeStrings.BUILD_FORGE.equals(selectedKey)) {
			GameConfig.forgeBuilt = true;
			GameConfig.forgeShown = true;
			GameConfig.forgeLevel = level;
			if (level > 0) {
				GameConfig.forgeUnlocked = true;
			}
		} else if (UpgradeStrings.RECRUIT_REPAIRMAN.equals(selectedKey)) {
			if (level > 0) {
				GameConfig.repairmanHired = true;
				GameConfig.repairmanUnlocked = true;
			}
			// Repair speed is 3 per level, so it stays 0 until the repairman has a level.
			next_effect = 0 + (3 * level);
			DebugLog.log("level", "repair_speed = " + next_effect);
			GameConfig.repairSpeed = next_effect;
			GameConfig.repairmanLevel = level;
		} else if (UpgradeStrings.DEVELOP_PARALYSIS_ARROW.equals(selectedKey)) {
			// Cooldown is 10000 minus 1000 per level: 9000 at level 1 and 5000 at the cap of 5.
			next_effect = (5 * 2 * 1000) - (1000 * level);
			DebugLog.log("level", "dizzy cdTime = " + next_effect);
			GameConfig.paralysisArrowLevel = level;
			GameConfig.paralysisCdTime = next_effect;
			if (level > 0) {
				GameConfig.paralysisArrowUnlocked = true;
				// The first DEVELOP level also grants UPGRADE_PARALYSIS_ARROW level 1 at no
				// charge. Its dizzyTime of 25 matches 25 × level at level 1. The paired node's
				// level is set to 1, so its next price is prices[1].
				if (GameConfig.paralysisPowerLevel == 0) {
					next_effect = 0 + (25 * 1);
					DebugLog.log("level", "dizzyTime = " + next_effect);
					GameConfig.paralysisPowerLevel = 1;
					GameConfig.dizzyTime = next_effect;
					GameConfig.paralysisEnabled = true;

					if (nodes.containsKey(UpgradeStrings.UPGRADE_PARALYSIS_ARROW)) {
						nodes.get(UpgradeStrings.UPGRADE_PARALYSIS_ARROW).level = 1;
					}
				}
			}
		} else if (UpgradeStrings.UPGRADE_PARALYSIS_ARROW.equals(selectedKey)) {
			next_effect = 0 + (25 * level);
			DebugLog.log("level", "dizzyTime = " + next_effect);
			GameConfig.paralysisPowerLevel = level;
			GameConfig.dizzyTime = next_effect;
			if (level > 0) {
				GameConfig.paralysisEnabled = true;
			}
		} else if (UpgradeStrings.DEVELOP_POISON_ARROW.equals(selectedKey)) {
			// Same cooldown rule as paralysis. The first level also grants UPGRADE_POISON_ARROW
			// level 1 at no charge, with power 10, which equals 10 × level at level 1.
			next_effect = (5 * 2 * 1000) - (1000 * level);
			DebugLog.log("level", "posion cdTime = " + next_effect);
			GameConfig.poisonArrowLevel = level;
			GameConfig.poisonCdTime = next_effect;
			if (level > 0) {
				GameConfig.poisonArrowUnlocked = true;
				if (GameConfig.poisonPowerLevel == 0) {
					next_effect = 0 + (10 * 1);
					DebugLog.log("level", "posion power = " + next_effect);
					GameConfig.poisonPowerLevel = 1;
					GameConfig.poisonPower = next_effect;

					GameConfig.poisonEnabled = true;

					if (nodes.containsKey(UpgradeStrings.UPGRADE_POISON_ARROW)) {
						nodes.get(UpgradeStrings.UPGRADE_POISON_ARROW).level = 1;
					}
				}
			}
		} else if (UpgradeStrings.UPGRADE_POISON_ARROW.equals(selectedKey)) {
			next_effect = 0 + (10 * level);
			DebugLog.log("level", "posion power = " + next_effect);
			GameConfig.poisonPowerLevel = level;
			GameConfig.poisonPower = next_effect;
			if (level > 0) {
				GameConfig.poisonEnabled = true;
			}
		} else if (UpgradeStrings.BUILD_MAGE_GUILD.equals(selectedKey)) {
			GameConfig.mageGuildLevel = level;
			GameConfig.mageGuildUnlocked = true;
		} else if (UpgradeStrings.RECRUIT_FIRE_MAGE.equals(selectedKey)) {
			// Mage cooldown is 30000 minus 2500 per level: 27500 at level 1 and 5000 at the cap of
			// 10. The ice and wind mages use the same rule.
			next_effect = 30000 - (2500 * level);
			DebugLog.log("level", "fire cdTime = " + next_effect);
			GameConfig.fireMageLevel = level;
			GameConfig.fireCdTime = next_effect;
			if (level > 0) {
				GameConfig.fireMageUnlocked = true;
				GameConfig.fireMageActive = true;
				// Skipped once fire magic has a level. Otherwise it grants level 1 with power 200,
				// the same value the UPGRADE_FIRE_MAGIC formula gives at level 1, and sends
				// message 222.
				if (GameConfig.fireMagicLevel == 0) {
					next_effect = 0 + (200 * 1);
					DebugLog.log("level", "fire power = " + next_effect);
					GameConfig.fireMagicLevel = 1;
					GameConfig.firePower = next_effect;

					GameConfig.fireMagicEnabled = true;

					if (nodes.containsKey(UpgradeStrings.UPGRADE_FIRE_MAGIC)) {
						nodes.get(UpgradeStrings.UPGRADE_FIRE_MAGIC).level = 1;
					}

					GameController.eventHandler.sendEmptyMessage(222);
				}
			}
		} else if (UpgradeStrings.RECRUIT_ICE_MAGE.equals(selectedKey)) {
			next_effect = 30000 - (2500 * level);
			DebugLog.log("level", "ice cdTime = " + next_effect);
			GameConfig.iceMageLevel = level;
			GameConfig.iceCdTime = next_effect;
			if (level > 0) {
				GameConfig.iceMageUnlocked = true;
				GameConfig.iceMageActive = true;
				// Same free grant as for fire, here with ice power 100, which matches 100 × level
				// at level 1.
				if (GameConfig.iceMagicLevel == 0) {
					next_effect = 0 + (100 * 1);
					DebugLog.log("level", "ice power = " + next_effect);
					GameConfig.iceMagicLevel = 1;
					GameConfig.icePower = next_effect;

					GameConfig.iceMagicEnabled = true;

					if (nodes.containsKey(UpgradeStrings.UPGRADE_ICE_MAGIC)) {
						nodes.get(UpgradeStrings.UPGRADE_ICE_MAGIC).level = 1;
					}

					GameController.eventHandler.sendEmptyMessage(222);
				}
			}
		} else if (UpgradeStrings.RECRUIT_WIND_MAGE.equals(selectedKey)) {
			next_effect = 30000 - (2500 * level);
			DebugLog.log("level", "wind cdTime = " + next_effect);
			GameConfig.windMageLevel = level;
			GameConfig.windCdTime = next_effect;
			if (level > 0) {
				GameConfig.windMageUnlocked = true;
				GameConfig.windMageActive = true;
				// Same free grant, with wind power 10, which equals the UPGRADE_WIND_MAGIC formula
				// at level 1.
				if (GameConfig.windMagicLevel == 0) {
					next_effect = 0 + (10 * 1);
					DebugLog.log("level", "wind power = " + next_effect);
					GameConfig.windMagicLevel = 1;
					GameConfig.windPower = next_effect;

					GameConfig.windMagicEnabled = true;

					if (nodes.containsKey(UpgradeStrings.UPGRADE_WIND_MAGIC)) {
						nodes.get(UpgradeStrings.UPGRADE_WIND_MAGIC).level = 1;
					}

					GameController.eventHandler.sendEmptyMessage(222);
				}
			}
		} else if (UpgradeStrings.UPGRADE_FIRE_MAGIC.equals(selectedKey)) {
			// Example: level 3 gives fire power 600.
			next_effect = 0 + (200 * level);
			DebugLog.log("level", "fire power = " + next_effect);
			GameConfig.fireMagicLevel = level;
			GameConfig.firePower = next_effect;
			if (level > 0) {
				GameConfig.fireMagicEnabled = true;
			}
		} else if (UpgradeStrings.UPGRADE_ICE_MAGIC.equals(selectedKey)) {
			// Example: level 5 gives ice power 500.
			next_effect = 0 + (100 * level);
			DebugLog.log("level", "ice power = " + next_effect);
			GameConfig.iceMagicLevel = level;
			GameConfig.icePower = next_effect;
			if (level > 0) {
				GameConfig.iceMagicEnabled = true;
			}
		} else if (UpgradeStrings.UPGRADE_WIND_MAGIC.equals(selectedKey)) {
			// Wind power is 5 plus 5 per level: 10 at level 1 and 30 at the cap of 5.
			next_effect = (10 - 5) + (5 * level);
			DebugLog.log("level", "wind power = " + next_effect);
			GameConfig.windMagicLevel = level;
			GameConfig.windPower = next_effect;
			if (level > 0) {
				GameConfig.windMagicEnabled = true;
			}
		} else if (UpgradeStrings.BUILD_ALTAR_OF_DARK_MAGE.equals(selectedKey)) {
			GameConfig.altarLevel = level;
			if (level > 0) {
				GameConfig.altarBuilt = true;
			}
		}
	}

	/**
	 * Writes one node's settings. maxLevel is the level cap and level the current level. cost is
	 * the per-level price table, and pointsPerLevel the upgrade points each level adds. parent
	 * is the key whose level gates this node: ROOT for none, null for the altar. onShowKeys lists
	 * the children whose info unlocks when this node is bought. It then sets its childrenUnlocked
	 * flag and unlocks its own info if the parent already qualifies.
	 */
	private void configureNode(SpriteRegion region, final int maxLevel,
			final int level, final int[] cost, final int pointsPerLevel,
			final String parent, final String nodeKey,
			final String[] onShowKeys) {

		region.setLevels(maxLevel, level);
		region.prices = cost;
		region.pointsPerLevel = pointsPerLevel;
		region.parentKey = parent;
		region.childKeys = onShowKeys;
		initChildCanShow(nodeKey, region);

		// With no parent, the info opens only by the altar rule: all three magic nodes at level 5
		// or more. Those nodes are read without null checks, so they must already be in the map
		// and configured.
		if (parent == null) {
			SpriteRegion fireMagicNode = nodes.get(UpgradeStrings.UPGRADE_FIRE_MAGIC);
			SpriteRegion iceMagicNode = nodes.get(UpgradeStrings.UPGRADE_ICE_MAGIC);
			SpriteRegion windMagicNode = nodes.get(UpgradeStrings.UPGRADE_WIND_MAGIC);

			if (fireMagicNode.level >= 5 && iceMagicNode.level >= 5
					&& windMagicNode.level >= 5) {
				NodeInfo nodeInfo = infos.get(UpgradeStrings.BUILD_ALTAR_OF_DARK_MAGE);
				if (nodeInfo != null) {
					nodeInfo.unlocked = true;
				}
			}
		} else if (parent.equals(UpgradeStrings.ROOT)) {
			NodeInfo nodeInfo = infos.get(nodeKey);
			if (nodeInfo != null) {
				nodeInfo.unlocked = true;
			}
		} else if (parent.equals(UpgradeStrings.ADD_ARROW)) {
			SpriteRegion regionParent = nodes.get(parent);
			if ((regionParent != null) && regionParent.level >= 2) {
				NodeInfo nodeInfo = infos.get(nodeKey);
				if (nodeInfo != null) {
					nodeInfo.unlocked = true;
				}
			}
		} else {
			SpriteRegion regionParent = nodes.get(parent);
			if (regionParent != null && regionParent.level > 0) {
				NodeInfo nodeInfo = infos.get(nodeKey);
				if (nodeInfo != null) {
					nodeInfo.unlocked = true;
				}
			}
		}
	}

	public void update() {
		// Rebuilds the screen state from GameConfig: infos are refreshed, nodes are reset and
		// configured again, then icon visibility is copied from the GameConfig flags.
		updateInfos();
		configureAllNodes();
		syncIconStates();
	}

	private void updateInfos() {
		for (String key : infos.keySet()) {
			infos.get(key).refresh();
		}
	}

	private void configureAllNodes() {
		// Every node is reset before any is configured. Each parent is configured before its
		// children, with the altar last, so every parent-level test in configureNode sees a level
		// set in this pass.
		for (String key : nodes.keySet()) {
			nodes.get(key).reset();
		}

		// REPAIR and FOOD get only a ROOT parent and an unlocked info. Their prices are fixed in
		// processUpgradeButton and drawPrice, and drawPrice never reads their node fields.
		if (nodes.containsKey(UpgradeStrings.REPAIR)) {
			DebugLog.log("dev", "1._weaponHandleHashMap contain REPAIR");
			nodes.get(UpgradeStrings.REPAIR).parentKey = UpgradeStrings.ROOT;
			if (infos.containsKey(UpgradeStrings.REPAIR)) {
				infos.get(UpgradeStrings.REPAIR).unlocked = true;
			}
		}

		if (nodes.containsKey(UpgradeStrings.FOOD)) {
			DebugLog.log("dev", "2._weaponHandleHashMap contain FOOD");
			nodes.get(UpgradeStrings.FOOD).parentKey = UpgradeStrings.ROOT;
			if (infos.containsKey(UpgradeStrings.FOOD)) {
				infos.get(UpgradeStrings.FOOD).unlocked = true;
			}
		}

		if (nodes.containsKey(UpgradeStrings.INCREASE_CASTLE_MAX_HP)) {
			DebugLog.log("dev",
					"3._weaponHandleHashMap contain INCREASE_CASTLE_MAX_HP");
			// Cap 70 with 70 prices. The group comments count entries from 0, so the entry marked
			// i is the price paid at level i; the five unmarked entries at the end are entries 65
			// to 69.
			configureNode(
					nodes.get(UpgradeStrings.INCREASE_CASTLE_MAX_HP),
					70,
					GameConfig.castleHpLevel,
					new int[] { 2000, 2000, 4000, // 0 ~ 2
							4000, 4000, 10000, // 3 ~ 5
							10000, 10000, 10000, // 6 ~ 8
							10000, 16000, 16000, // 9 ~ 11
							16000, 16000, 16000, // 12 ~ 14
							20000, 20000, 20000, // 15 ~ 17
							20000, 20000, 40000, // 18 ~ 20
							40000, 40000, 40000, // 21 ~ 23
							40000, 80000, 80000, // 24 ~ 26
							80000, 80000, 80000, // 27 ~ 29
							120000, 120000, 120000, // 30 ~ 32
							160000, 160000, 200000, // 33 ~ 35
							200000, 250000, 250000, // 36 ~ 38
							300000, 300000, 300000, // 39 ~ 41
							300000, 300000, 300000, // 42 ~ 44
							350000, 350000, 350000, // 45 ~ 47
							350000, 350000, 400000, // 48 ~ 50
							400000, 400000, 400000, // 51 ~ 53
							400000, 450000, 450000, // 54 ~ 56
							450000, 450000, 450000, // 57 ~ 59
							500000, 500000, 500000, // 60 ~ 62
							500000, 500000,// 63 ~ 64
							600000, 600000, 600000, 600000, 600000 }, 1,
					UpgradeStrings.ROOT, UpgradeStrings.INCREASE_CASTLE_MAX_HP, null);
		}

		if (nodes.containsKey(UpgradeStrings.HAULER_SPEED_UP)) {
			DebugLog.log("dev", "4._weaponHandleHashMap contain HAULER_SPEED_UP");
			// Hauler speed opens RECRUIT_HAULER_CREW once it has any level; five prices for a cap
			// of 5.
			configureNode(nodes.get(UpgradeStrings.HAULER_SPEED_UP), 5, GameConfig.haulerSpeedLevel, new int[] { 4000,
					10000, 20000, 40000, 80000 }, 1, UpgradeStrings.ROOT, UpgradeStrings.HAULER_SPEED_UP,
					new String[] { UpgradeStrings.RECRUIT_HAULER_CREW });
		}
		if (nodes.containsKey(UpgradeStrings.RECRUIT_HAULER_CREW)) {
			DebugLog.log("dev",
					"5._weaponHandleHashMap contain RECRUIT_HAULER_CREW");
			// Ten prices for a cap of 10.
			configureNode(nodes.get(UpgradeStrings.RECRUIT_HAULER_CREW), 10, GameConfig.haulerCrewLevel, new int[] { 2000,
					4000, 8000, // 0 ~ 2
					15000, 15000, 20000, // 3 ~ 5
					30000, 40000, 60000, // 6 ~ 8
					80000 }, 1, UpgradeStrings.HAULER_SPEED_UP, UpgradeStrings.RECRUIT_HAULER_CREW, null);
		}
		if (nodes.containsKey(UpgradeStrings.BUILD_FORGE)) {
			DebugLog.log("dev", "6._weaponHandleHashMap contain BUILD_FORGE");
			// pointsPerLevel 2: the forge adds two upgrade points. The laboratory and mage guild
			// do the same.
			configureNode(nodes.get(UpgradeStrings.BUILD_FORGE), 1, GameConfig.forgeLevel, new int[] { 7000
					}, 2, UpgradeStrings.ROOT, UpgradeStrings.BUILD_FORGE, new String[] { UpgradeStrings.RECRUIT_REPAIRMAN });
		}
		if (nodes.containsKey(UpgradeStrings.RECRUIT_REPAIRMAN)) {
			DebugLog.log("dev",
					"7._weaponHandleHashMap contain RECRUIT_REPAIRMAN");
			// Cap 70 with 70 prices. Here the comments label entries by the level they buy, from 1
			// to 70, so the entry marked 1 is prices[0], charged at level 0.
			configureNode(
					nodes.get(UpgradeStrings.RECRUIT_REPAIRMAN),
					70,
					GameConfig.repairmanLevel,
					new int[] { 1000, 1000, 2000, // 1 ~ 3
							2000, 2000, 5000, // 4 ~ 6
							5000, 5000, 5000, // 7 ~ 9
							5000, 8000, 8000, // 10 ~ 12
							8000, 8000, 8000, // 13 ~ 15
							10000, 10000, 10000, // 16 ~ 18
							10000, 10000, 20000, // 19 ~ 21
							20000, 20000, 20000, // 22 ~ 24
							20000, 40000, 40000, // 25 ~ 27
							40000, 40000, 40000, // 28 ~ 30
							80000, 80000, 80000, // 31 ~ 33
							80000, 80000, 100000, // 34 ~ 36
							100000, 100000, 100000, // 37 ~ 39
							100000, 120000, 120000, // 40 ~ 42
							120000, 120000, 120000, // 43 ~ 45
							150000, 150000, 150000, // 46 ~ 48
							150000, 150000, 180000, // 49 ~ 51
							180000, 180000, 180000, // 52 ~ 54
							180000, 200000, 200000, // 55 ~ 57
							200000, 200000, 200000, // 58 ~ 60
							250000, 250000, 250000, // 61 ~ 63
							250000, 250000, 300000, // 64 ~ 66
							300000, 300000, 300000, // 67 ~ 69
							300000 /* 70 */}, 1, UpgradeStrings.BUILD_FORGE, UpgradeStrings.RECRUIT_REPAIRMAN, new String[] {
							UpgradeStrings.DEVELOP_PARALYSIS_ARROW, UpgradeStrings.DEVELOP_POISON_ARROW });
		}
		// Both development nodes hang off RECRUIT_REPAIRMAN, and each opens its own UPGRADE node.
		if (nodes.containsKey(UpgradeStrings.DEVELOP_PARALYSIS_ARROW)) {
			DebugLog.log("dev",
					"8._weaponHandleHashMap contain DEVELOP_PARALYSIS_ARROW");
			// pointsPerLevel 0: paralysis and poison levels add no upgrade points.
			configureNode(nodes.get(UpgradeStrings.DEVELOP_PARALYSIS_ARROW), 5, GameConfig.paralysisArrowLevel, new int[] { 5000,
					10000, 20000, 50000, 100000 }, 0, UpgradeStrings.RECRUIT_REPAIRMAN, UpgradeStrings.DEVELOP_PARALYSIS_ARROW,
					new String[] { UpgradeStrings.UPGRADE_PARALYSIS_ARROW });
		}
		if (nodes.containsKey(UpgradeStrings.UPGRADE_PARALYSIS_ARROW)) {
			DebugLog.log("dev",
					"9._weaponHandleHashMap contain UPGRADE_PARALYSIS_ARROW");
			configureNode(nodes.get(UpgradeStrings.UPGRADE_PARALYSIS_ARROW), 5, GameConfig.paralysisPowerLevel, new int[] { 5000,
					10000, 20000, 50000, 100000 }, 0, UpgradeStrings.DEVELOP_PARALYSIS_ARROW, UpgradeStrings.UPGRADE_PARALYSIS_ARROW, null);
		}
		if (nodes.containsKey(UpgradeStrings.DEVELOP_POISON_ARROW)) {
			DebugLog.log("dev",
					"10._weaponHandleHashMap contain DEVELOP_POISON_ARROW");
			configureNode(nodes.get(UpgradeStrings.DEVELOP_POISON_ARROW), 5, GameConfig.poisonArrowLevel, new int[] { 5000,
					10000, 20000, 50000, 100000 }, 0, UpgradeStrings.RECRUIT_REPAIRMAN, UpgradeStrings.DEVELOP_POISON_ARROW,
					new String[] { UpgradeStrings.UPGRADE_POISON_ARROW });
		}
		if (nodes.containsKey(UpgradeStrings.UPGRADE_POISON_ARROW)) {
			DebugLog.log("dev",
					"11._weaponHandleHashMap contain UPGRADE_POISON_ARROW");
			configureNode(nodes.get(UpgradeStrings.UPGRADE_POISON_ARROW), 5, GameConfig.poisonPowerLevel, new int[] { 5000,
					10000, 20000, 50000, 100000 }, 0, UpgradeStrings.DEVELOP_POISON_ARROW, UpgradeStrings.UPGRADE_POISON_ARROW, null);
		}

		// Once built, the laboratory opens both arrow nodes. ADD_ARROW then needs its own level 2
		// before ADD_2ND_BALLISTA opens.
		if (nodes.containsKey(UpgradeStrings.BUILD_LABORATORY)) {
			DebugLog.log("dev",
					"12._weaponHandleHashMap contain BUILD_LABORATORY");
			configureNode(nodes.get(UpgradeStrings.BUILD_LABORATORY), 1, GameConfig.laboratoryLevel, new int[] { 5000 },
					2, UpgradeStrings.ROOT, UpgradeStrings.BUILD_LABORATORY,
					new String[] { UpgradeStrings.INCREASE_ARROW_POWER, UpgradeStrings.ADD_ARROW });
		}
		if (nodes.containsKey(UpgradeStrings.INCREASE_ARROW_POWER)) {
			DebugLog.log("dev",
					"13._weaponHandleHashMap contain INCREASE_ARROW_POWER");
			// 70 prices for a cap of 70, rising from 4000 to 300000.
			configureNode(nodes.get(UpgradeStrings.INCREASE_ARROW_POWER), 70, GameConfig.arrowPowerLevel, new int[] { 4000,
					6000, 8000, 10000, 12000, 16000, 18000, 20000, 24000,
					26000, 28000, 30000, 32000, 34000, 38000, 40000, 45000,
					50000, 55000, 60000, 65000, 70000, 80000, 90000, 100000,
					100000, 100000, 100000, 100000, 100000, 120000, 120000,
					120000, 120000, 120000, 150000, 150000, 150000, 150000,
					150000, 180000, 180000, 180000, 180000, 180000, 200000,
					200000, 200000, 200000, 200000, 220000, 220000, 220000,
					220000, 220000, 250000, 250000, 250000, 250000, 250000,
					280000, 280000, 280000, 280000, 280000, 300000, 300000,
					300000, 300000, 300000 }, 1, UpgradeStrings.BUILD_LABORATORY, UpgradeStrings.INCREASE_ARROW_POWER, null);
		}

		if (nodes.containsKey(UpgradeStrings.ADD_ARROW)) {
			DebugLog.log("dev", "14._weaponHandleHashMap contain ADD_ARROW");
			// Cap 2 at 50000 then 100000. Its child opens only at level 2, so both levels must be
			// bought, 150000 in total.
			configureNode(nodes.get(UpgradeStrings.ADD_ARROW), 2, GameConfig.addArrowLevel, new int[] { 50000,
					100000 }, 1, UpgradeStrings.BUILD_LABORATORY, UpgradeStrings.ADD_ARROW,
					new String[] { UpgradeStrings.ADD_2ND_BALLISTA });
		}
		if (nodes.containsKey(UpgradeStrings.ADD_2ND_BALLISTA)) {
			DebugLog.log("dev",
					"15._weaponHandleHashMap contain ADD_2ND_BALLISTA");
			configureNode(nodes.get(UpgradeStrings.ADD_2ND_BALLISTA), 1, GameConfig.ballistaLevel, new int[] { 50000 },
					1, UpgradeStrings.ADD_ARROW, UpgradeStrings.ADD_2ND_BALLISTA,
					new String[] { UpgradeStrings.ADD_ARROW_2 });
		}
		// Needs the second ballista built; three prices for a cap of 3.
		if (nodes.containsKey(UpgradeStrings.ADD_ARROW_2)) {
			DebugLog.log("dev",
					"16._weaponHandleHashMap contain ADD_ARROW_2");
			configureNode(nodes.get(UpgradeStrings.ADD_ARROW_2), 3, GameConfig.secondArrowLevel, new int[] { 50000,
					100000, 200000 }, 1, UpgradeStrings.ADD_2ND_BALLISTA, UpgradeStrings.ADD_ARROW_2, null);
		}

		// The mage guild opens all three recruit nodes at once.
		if (nodes.containsKey(UpgradeStrings.BUILD_MAGE_GUILD)) {
			DebugLog.log("dev",
					"17._weaponHandleHashMap contain BUILD_MAGE_GUILD");
			configureNode(nodes.get(UpgradeStrings.BUILD_MAGE_GUILD), 1, GameConfig.mageGuildLevel, new int[] { 10000 },
					2, UpgradeStrings.ROOT, UpgradeStrings.BUILD_MAGE_GUILD,
					new String[] { UpgradeStrings.RECRUIT_FIRE_MAGE, UpgradeStrings.RECRUIT_ICE_MAGE, UpgradeStrings.RECRUIT_WIND_MAGE });
		}
		// The three recruit nodes use identical ten-price tables.
		if (nodes.containsKey(UpgradeStrings.RECRUIT_WIND_MAGE)) {
			DebugLog.log("dev",
					"18._weaponHandleHashMap contain RECRUIT_WIND_MAGE");
			configureNode(nodes.get(UpgradeStrings.RECRUIT_WIND_MAGE), 10, GameConfig.windMageLevel, new int[] { 5000,
					5000, 10000, // 0 ~ 2
					10000, 20000, 30000, // 3 ~ 5
					40000, 50000, 80000, // 6 ~ 8
					100000 }, 1, UpgradeStrings.BUILD_MAGE_GUILD, UpgradeStrings.RECRUIT_WIND_MAGE,
					new String[] { UpgradeStrings.UPGRADE_WIND_MAGIC });
		}
		if (nodes.containsKey(UpgradeStrings.RECRUIT_FIRE_MAGE)) {
			DebugLog.log("dev",
					"19._weaponHandleHashMap contain RECRUIT_FIRE_MAGE");
			configureNode(nodes.get(UpgradeStrings.RECRUIT_FIRE_MAGE), 10, GameConfig.fireMageLevel, new int[] { 5000,
					5000, 10000, // 0 ~ 2
					10000, 20000, 30000, // 3 ~ 5
					40000, 50000, 80000, // 6 ~ 8
					100000 }, 1, UpgradeStrings.BUILD_MAGE_GUILD, UpgradeStrings.RECRUIT_FIRE_MAGE,
					new String[] { UpgradeStrings.UPGRADE_FIRE_MAGIC });
		}
		if (nodes.containsKey(UpgradeStrings.RECRUIT_ICE_MAGE)) {
			DebugLog.log("dev",
					"20._weaponHandleHashMap contain RECRUIT_ICE_MAGE");
			configureNode(nodes.get(UpgradeStrings.RECRUIT_ICE_MAGE), 10, GameConfig.iceMageLevel, new int[] { 5000, 5000,
					10000, // 0 ~ 2
					10000, 20000, 30000, // 3 ~ 5
					40000, 50000, 80000, // 6 ~ 8
					100000 }, 1, UpgradeStrings.BUILD_MAGE_GUILD, UpgradeStrings.RECRUIT_ICE_MAGE,
					new String[] { UpgradeStrings.UPGRADE_ICE_MAGIC });
		}
		// The three magic nodes share prices 10000 to 50000 and a cap of 5, the level the altar
		// waits for.
		if (nodes.containsKey(UpgradeStrings.UPGRADE_WIND_MAGIC)) {
			DebugLog.log("dev",
					"21._weaponHandleHashMap contain UPGRADE_WIND_MAGIC");
			configureNode(nodes.get(UpgradeStrings.UPGRADE_WIND_MAGIC), 5, GameConfig.windMagicLevel, new int[] { 10000,
					20000, 30000, 40000, 50000 }, 1, UpgradeStrings.RECRUIT_WIND_MAGE, UpgradeStrings.UPGRADE_WIND_MAGIC, null);
		}
		if (nodes.containsKey(UpgradeStrings.UPGRADE_FIRE_MAGIC)) {
			DebugLog.log("dev",
					"22._weaponHandleHashMap contain UPGRADE_FIRE_MAGIC");
			configureNode(nodes.get(UpgradeStrings.UPGRADE_FIRE_MAGIC), 5, GameConfig.fireMagicLevel, new int[] { 10000, 20000,
					30000, 40000, 50000 }, 1, UpgradeStrings.RECRUIT_FIRE_MAGE, UpgradeStrings.UPGRADE_FIRE_MAGIC, null);
		}
		if (nodes.containsKey(UpgradeStrings.UPGRADE_ICE_MAGIC)) {
			DebugLog.log("dev",
					"23._weaponHandleHashMap contain UPGRADE_ICE_MAGIC");
			configureNode(nodes.get(UpgradeStrings.UPGRADE_ICE_MAGIC), 5, GameConfig.iceMagicLevel, new int[] { 10000, 20000,
					30000, 40000, 50000 }, 1, UpgradeStrings.RECRUIT_ICE_MAGE, UpgradeStrings.UPGRADE_ICE_MAGIC, null);
		}
		// Configured last because its null parent makes configureNode read the three magic nodes.
		if (nodes.containsKey(UpgradeStrings.BUILD_ALTAR_OF_DARK_MAGE)) {
			DebugLog.log("dev",
					"24._weaponHandleHashMap contain BUILD_ALTAR_OF_DARK_MAGE");
			configureNode(nodes.get(UpgradeStrings.BUILD_ALTAR_OF_DARK_MAGE), 1, GameConfig.altarLevel, new int[] { 500000 },
					1, null, UpgradeStrings.BUILD_ALTAR_OF_DARK_MAGE, null);
		}
	}

	/**
	 * Every key put here needs an entry in infos, because drawNodeName and drawNodeLevel call
	 * infos.get(selectedKey) without a null check.
	 */
	private void initNodes() {
		SpriteRegion spriteRegion = new SpriteRegion(736, 38, 114, 46);
		nodes.put(UpgradeStrings.REPAIR, spriteRegion);

		spriteRegion = new SpriteRegion(736, 87, 114, 46);
		nodes.put(UpgradeStrings.FOOD, spriteRegion);

		spriteRegion = new SpriteRegion(31, 38, 114, 46);
		nodes.put(UpgradeStrings.INCREASE_CASTLE_MAX_HP, spriteRegion);

		spriteRegion = new SpriteRegion(208, 38, 114, 46);
		nodes.put(UpgradeStrings.HAULER_SPEED_UP, spriteRegion);

		spriteRegion = new SpriteRegion(385, 38, 114, 46);
		nodes.put(UpgradeStrings.RECRUIT_HAULER_CREW, spriteRegion);

		spriteRegion = new SpriteRegion(31, 87, 114, 46);
		nodes.put(UpgradeStrings.BUILD_FORGE, spriteRegion);

		spriteRegion = new SpriteRegion(208, 87, 114, 46);
		nodes.put(UpgradeStrings.RECRUIT_REPAIRMAN, spriteRegion);

		spriteRegion = new SpriteRegion(385, 87, 114, 46);
		nodes.put(UpgradeStrings.DEVELOP_PARALYSIS_ARROW, spriteRegion);

		spriteRegion = new SpriteRegion(562, 87, 114, 46);
		nodes.put(UpgradeStrings.UPGRADE_PARALYSIS_ARROW, spriteRegion);

		spriteRegion = new SpriteRegion(385, 136, 114, 46);
		nodes.put(UpgradeStrings.DEVELOP_POISON_ARROW, spriteRegion);

		spriteRegion = new SpriteRegion(562, 136, 114, 46);
		nodes.put(UpgradeStrings.UPGRADE_POISON_ARROW, spriteRegion);

		spriteRegion = new SpriteRegion(31, 185, 114, 46);
		nodes.put(UpgradeStrings.BUILD_LABORATORY, spriteRegion);

		spriteRegion = new SpriteRegion(208, 136, 114, 46);
		nodes.put(UpgradeStrings.INCREASE_ARROW_POWER, spriteRegion);

		spriteRegion = new SpriteRegion(208, 185, 114, 46);
		nodes.put(UpgradeStrings.ADD_ARROW, spriteRegion);

		spriteRegion = new SpriteRegion(385, 185, 114, 46);
		nodes.put(UpgradeStrings.ADD_2ND_BALLISTA, spriteRegion);

		spriteRegion = new SpriteRegion(562, 185, 114, 46);
		nodes.put(UpgradeStrings.ADD_ARROW_2, spriteRegion);

		spriteRegion = new SpriteRegion(31, 283, 114, 46);
		nodes.put(UpgradeStrings.BUILD_MAGE_GUILD, spriteRegion);

		spriteRegion = new SpriteRegion(208, 234, 114, 46);
		nodes.put(UpgradeStrings.RECRUIT_WIND_MAGE, spriteRegion);

		spriteRegion = new SpriteRegion(208, 283, 114, 46);
		nodes.put(UpgradeStrings.RECRUIT_FIRE_MAGE, spriteRegion);

		spriteRegion = new SpriteRegion(208, 332, 114, 46);
		nodes.put(UpgradeStrings.RECRUIT_ICE_MAGE, spriteRegion);

		spriteRegion = new SpriteRegion(385, 234, 114, 46);
		nodes.put(UpgradeStrings.UPGRADE_WIND_MAGIC, spriteRegion);

		spriteRegion = new SpriteRegion(385, 283, 114, 46);
		nodes.put(UpgradeStrings.UPGRADE_FIRE_MAGIC, spriteRegion);

		spriteRegion = new SpriteRegion(385, 332, 114, 46);
		nodes.put(UpgradeStrings.UPGRADE_ICE_MAGIC, spriteRegion);

		spriteRegion = new SpriteRegion(562, 283, 114, 46);
		nodes.put(UpgradeStrings.BUILD_ALTAR_OF_DARK_MAGE, spriteRegion);

		// Runs here so levels from GameConfig are in place before the first draw. It relies on
		// infos already being filled.
		configureAllNodes();
	}

	/**
	 * REPAIR and FOOD icons are always shown. Every other icon copies a GameConfig unlock flag,
	 * most of which applyLevelEffect sets once a node has a level.
	 */
	public void syncIconStates() {
		if (icons.containsKey(UpgradeStrings.REPAIR)) {
			icons.get(UpgradeStrings.REPAIR).visible = true;
		}

		if (icons.containsKey(UpgradeStrings.FOOD)) {
			icons.get(UpgradeStrings.FOOD).visible = true;
		}

		if (icons.containsKey(UpgradeStrings.INCREASE_CASTLE_MAX_HP)) {
			icons.get(UpgradeStrings.INCREASE_CASTLE_MAX_HP).visible = GameConfig.castleHpUnlocked;
		}
		if (icons.containsKey(UpgradeStrings.HAULER_SPEED_UP)) {
			icons.get(UpgradeStrings.HAULER_SPEED_UP).visible = GameConfig.haulerSpeedUnlocked;
		}

		if (icons.containsKey(UpgradeStrings.BUILD_FORGE)) {
			icons.get(UpgradeStrings.BUILD_FORGE).visible = GameConfig.forgeUnlocked;
		}

		if (icons.containsKey(UpgradeStrings.RECRUIT_REPAIRMAN)) {
			icons.get(UpgradeStrings.RECRUIT_REPAIRMAN).visible = GameConfig.repairmanUnlocked;
		}

		if (icons.containsKey(UpgradeStrings.DEVELOP_PARALYSIS_ARROW)) {
			icons.get(UpgradeStrings.DEVELOP_PARALYSIS_ARROW).visible = GameConfig.paralysisArrowUnlocked;
		}

		if (icons.containsKey(UpgradeStrings.DEVELOP_POISON_ARROW)) {
			icons.get(UpgradeStrings.DEVELOP_POISON_ARROW).visible = GameConfig.poisonArrowUnlocked;
		}

		if (icons.containsKey(UpgradeStrings.BUILD_LABORATORY)) {
			icons.get(UpgradeStrings.BUILD_LABORATORY).visible = GameConfig.laboratoryUnlocked;
		}

		// ADD_ARROW's icon shows only from level 2, which matches applyUnlocks.
		if (icons.containsKey(UpgradeStrings.ADD_ARROW)) {
			icons.get(UpgradeStrings.ADD_ARROW).visible = GameConfig.addArrowUnlocked;
		}

		if (icons.containsKey(UpgradeStrings.ADD_2ND_BALLISTA)) {
			icons.get(UpgradeStrings.ADD_2ND_BALLISTA).visible = GameConfig.ballistaUnlocked;
		}

		if (icons.containsKey(UpgradeStrings.BUILD_MAGE_GUILD)) {
			icons.get(UpgradeStrings.BUILD_MAGE_GUILD).visible = GameConfig.mageGuildUnlocked;
		}

		if (icons.containsKey(UpgradeStrings.RECRUIT_WIND_MAGE)) {
			icons.get(UpgradeStrings.RECRUIT_WIND_MAGE).visible = GameConfig.windMageUnlocked;
		}

		if (icons.containsKey(UpgradeStrings.RECRUIT_FIRE_MAGE)) {
			icons.get(UpgradeStrings.RECRUIT_FIRE_MAGE).visible = GameConfig.fireMageUnlocked;
		}

		if (icons.containsKey(UpgradeStrings.RECRUIT_ICE_MAGE)) {
			icons.get(UpgradeStrings.RECRUIT_ICE_MAGE).visible = GameConfig.iceMageUnlocked;
		}

		if (icons.containsKey(UpgradeStrings.BUILD_ALTAR_OF_DARK_MAGE)) {
			icons.get(UpgradeStrings.BUILD_ALTAR_OF_DARK_MAGE).visible = GameConfig.altarUnlocked;
		}
	}

	/**
	 * Eight node keys get no icon: RECRUIT_HAULER_CREW, INCREASE_ARROW_POWER, ADD_ARROW_2, and the
	 * five UPGRADE nodes for paralysis, poison and the three magics. syncIconStates at the end
	 * sets the starting visibility from GameConfig.
	 */
	private void initIcons() {
		ImageSprite icon = new ImageSprite(736, 38, ResourceIds.repairIcon);
		icons.put(UpgradeStrings.REPAIR, icon);

		icon = new ImageSprite(736, 87, ResourceIds.foodIcon);
		icons.put(UpgradeStrings.FOOD, icon);

		icon = new ImageSprite(31, 38, ResourceIds.castleHpIcon);
		icons.put(UpgradeStrings.INCREASE_CASTLE_MAX_HP, icon);

		icon = new ImageSprite(208, 38, ResourceIds.haulerSpeedIcon);
		icons.put(UpgradeStrings.HAULER_SPEED_UP, icon);

		icon = new ImageSprite(31, 86, ResourceIds.forgeIcon);
		icons.put(UpgradeStrings.BUILD_FORGE, icon);

		icon = new ImageSprite(322, 86, ResourceIds.repairmanIcon);
		icons.put(UpgradeStrings.RECRUIT_REPAIRMAN, icon);

		icon = new ImageSprite(499, 86, ResourceIds.paralysisArrowIcon);
		icons.put(UpgradeStrings.DEVELOP_PARALYSIS_ARROW, icon);

		icon = new ImageSprite(499, 134, ResourceIds.poisonArrowIcon);
		icons.put(UpgradeStrings.DEVELOP_POISON_ARROW, icon);

		icon = new ImageSprite(31, 134, ResourceIds.laboratoryIcon);
		icons.put(UpgradeStrings.BUILD_LABORATORY, icon);

		icon = new ImageSprite(322, 182, ResourceIds.addArrowIcon);
		icons.put(UpgradeStrings.ADD_ARROW, icon);

		icon = new ImageSprite(499, 182, ResourceIds.ballistaIcon);
		icons.put(UpgradeStrings.ADD_2ND_BALLISTA, icon);

		icon = new ImageSprite(31, 230, ResourceIds.mageGuildIcon);
		icons.put(UpgradeStrings.BUILD_MAGE_GUILD, icon);

		icon = new ImageSprite(322, 232, ResourceIds.windMageIcon);
		icons.put(UpgradeStrings.RECRUIT_WIND_MAGE, icon);

		icon = new ImageSprite(322, 280, ResourceIds.fireMageIcon);
		icons.put(UpgradeStrings.RECRUIT_FIRE_MAGE, icon);

		icon = new ImageSprite(322, 330, ResourceIds.iceMageIcon);
		icons.put(UpgradeStrings.RECRUIT_ICE_MAGE, icon);

		icon = new ImageSprite(499, 232, ResourceIds.altarIcon);
		icons.put(UpgradeStrings.BUILD_ALTAR_OF_DARK_MAGE, icon);

		syncIconStates();
	}

	/**
	 * One entry per node key, 24 in all. Only REPAIR and FOOD start unlocked; the rest are opened
	 * by configureNode, by applyUnlocks after purchases, or by the altar check.
	 */
	private void initInfos() {
		NodeInfo nodeInfo = new NodeInfo(UpgradeStrings.REPAIR_NAME, UpgradeStrings.REPAIR_DESC, UpgradeStrings.REPAIR_HINT);
		nodeInfo.unlocked = true;
		infos.put(UpgradeStrings.REPAIR, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.FOOD_NAME, UpgradeStrings.FOOD_DESC, UpgradeStrings.FOOD_HINT);
		nodeInfo.unlocked = true;
		infos.put(UpgradeStrings.FOOD, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.INCREASE_CASTLE_MAX_HP_NAME, UpgradeStrings.INCREASE_CASTLE_MAX_HP_DESC,
				UpgradeStrings.INCREASE_CASTLE_MAX_HP_HINT);
		infos.put(UpgradeStrings.INCREASE_CASTLE_MAX_HP, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.HAULER_SPEED_UP_NAME, UpgradeStrings.HAULER_SPEED_UP_DESC,
				UpgradeStrings.HAULER_SPEED_UP_HINT);
		infos.put(UpgradeStrings.HAULER_SPEED_UP, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.RECRUIT_HAULER_CREW_NAME, UpgradeStrings.RECRUIT_HAULER_CREW_DESC,
				UpgradeStrings.RECRUIT_HAULER_CREW_HINT);
		infos.put(UpgradeStrings.RECRUIT_HAULER_CREW, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.BUILD_FORGE_NAME, UpgradeStrings.BUILD_FORGE_DESC,
				UpgradeStrings.BUILD_FORGE_HINT);
		infos.put(UpgradeStrings.BUILD_FORGE, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.RECRUIT_REPAIRMAN_NAME, UpgradeStrings.RECRUIT_REPAIRMAN_DESC,
				UpgradeStrings.RECRUIT_REPAIRMAN_HINT);
		infos.put(UpgradeStrings.RECRUIT_REPAIRMAN, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.DEVELOP_PARALYSIS_ARROW_NAME, UpgradeStrings.DEVELOP_PARALYSIS_ARROW_DESC,
				UpgradeStrings.DEVELOP_PARALYSIS_ARROW_HINT);
		infos.put(UpgradeStrings.DEVELOP_PARALYSIS_ARROW, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.UPGRADE_PARALYSIS_ARROW_NAME, UpgradeStrings.UPGRADE_PARALYSIS_ARROW_DESC,
				UpgradeStrings.UPGRADE_PARALYSIS_ARROW_HINT);
		infos.put(UpgradeStrings.UPGRADE_PARALYSIS_ARROW, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.DEVELOP_POISON_ARROW_NAME, UpgradeStrings.DEVELOP_POISON_ARROW_DESC,
				UpgradeStrings.DEVELOP_POISON_ARROW_HINT);
		infos.put(UpgradeStrings.DEVELOP_POISON_ARROW, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.UPGRADE_POISON_ARROW_NAME, UpgradeStrings.UPGRADE_POISON_ARROW_DESC,
				UpgradeStrings.UPGRADE_POISON_ARROW_HINT);
		infos.put(UpgradeStrings.UPGRADE_POISON_ARROW, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.BUILD_LABORATORY_NAME, UpgradeStrings.BUILD_LABORATORY_DESC,
				UpgradeStrings.BUILD_LABORATORY_HINT);
		infos.put(UpgradeStrings.BUILD_LABORATORY, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.INCREASE_ARROW_POWER_NAME, UpgradeStrings.INCREASE_ARROW_POWER_DESC,
				UpgradeStrings.INCREASE_ARROW_POWER_HINT);
		infos.put(UpgradeStrings.INCREASE_ARROW_POWER, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.ADD_ARROW_NAME, UpgradeStrings.ADD_ARROW_DESC,
				UpgradeStrings.ADD_ARROW_HINT);
		infos.put(UpgradeStrings.ADD_ARROW, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.ADD_2ND_BALLISTA_NAME, UpgradeStrings.ADD_2ND_BALLISTA_DESC,
				UpgradeStrings.ADD_2ND_BALLISTA_HINT);
		infos.put(UpgradeStrings.ADD_2ND_BALLISTA, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.ADD_ARROW_2_NAME, UpgradeStrings.ADD_ARROW_2_DESC,
				UpgradeStrings.ADD_ARROW_2_HINT);
		infos.put(UpgradeStrings.ADD_ARROW_2, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.BUILD_MAGE_GUILD_NAME, UpgradeStrings.BUILD_MAGE_GUILD_DESC,
				UpgradeStrings.BUILD_MAGE_GUILD_HINT);
		infos.put(UpgradeStrings.BUILD_MAGE_GUILD, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.RECRUIT_WIND_MAGE_NAME, UpgradeStrings.RECRUIT_WIND_MAGE_DESC,
				UpgradeStrings.RECRUIT_WIND_MAGE_HINT);
		infos.put(UpgradeStrings.RECRUIT_WIND_MAGE, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.RECRUIT_FIRE_MAGE_NAME, UpgradeStrings.RECRUIT_FIRE_MAGE_DESC,
				UpgradeStrings.RECRUIT_FIRE_MAGE_HINT);
		infos.put(UpgradeStrings.RECRUIT_FIRE_MAGE, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.RECRUIT_ICE_MAGE_NAME, UpgradeStrings.RECRUIT_ICE_MAGE_DESC,
				UpgradeStrings.RECRUIT_ICE_MAGE_HINT);
		infos.put(UpgradeStrings.RECRUIT_ICE_MAGE, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.UPGRADE_WIND_MAGIC_NAME, UpgradeStrings.UPGRADE_WIND_MAGIC_DESC,
				UpgradeStrings.UPGRADE_WIND_MAGIC_HINT);
		infos.put(UpgradeStrings.UPGRADE_WIND_MAGIC, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.UPGRADE_FIRE_MAGIC_NAME, UpgradeStrings.UPGRADE_FIRE_MAGIC_DESC,
				UpgradeStrings.UPGRADE_FIRE_MAGIC_HINT);
		infos.put(UpgradeStrings.UPGRADE_FIRE_MAGIC, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.UPGRADE_ICE_MAGIC_NAME, UpgradeStrings.UPGRADE_ICE_MAGIC_DESC,
				UpgradeStrings.UPGRADE_ICE_MAGIC_HINT);
		infos.put(UpgradeStrings.UPGRADE_ICE_MAGIC, nodeInfo);

		nodeInfo = new NodeInfo(UpgradeStrings.BUILD_ALTAR_OF_DARK_MAGE_NAME, UpgradeStrings.BUILD_ALTAR_OF_DARK_MAGE_DESC,
				UpgradeStrings.BUILD_ALTAR_OF_DARK_MAGE_HINT);
		infos.put(UpgradeStrings.BUILD_ALTAR_OF_DARK_MAGE, nodeInfo);
	}
}
