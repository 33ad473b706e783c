package com.solbelor.dragon.menu;

import android.graphics.Rect;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.battle.BobbingIcon;
import com.solbelor.dragon.battle.Bomb;
import com.solbelor.dragon.battle.BombManager;
import com.solbelor.dragon.battle.BounceEffect;
import com.solbelor.dragon.battle.DriftingLayer;
import com.solbelor.dragon.battle.FloatingBubble;
import com.solbelor.dragon.battle.FloatingIcon;
import com.solbelor.dragon.battle.FrameAnimation;
import com.solbelor.dragon.battle.GameLayer;
import com.solbelor.dragon.battle.PulsingSprite;
import com.solbelor.dragon.battle.ScoreDisplay;
import com.solbelor.dragon.battle.SlidingSprite;
import com.solbelor.dragon.battle.SwayingSprite;
import com.solbelor.dragon.battle.WobblingSprite;
import com.solbelor.dragon.bullet.Projectile;
import com.solbelor.dragon.effect.Bullet;
import com.solbelor.dragon.effect.Missile;
import com.solbelor.dragon.effect.SceneryRenderer;
import com.solbelor.dragon.enemy.Debris;
import com.solbelor.dragon.enemy.DebrisManager;
import com.solbelor.dragon.enemy.Enemy;
import com.solbelor.dragon.enemy.EnemySpawner;
import com.solbelor.dragon.enemy.ExplosionManager;
import com.solbelor.dragon.enemy.SpawnManager;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.dragon.scene.GameController;
import com.solbelor.dragon.score.Score;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;

import java.util.Arrays;
import java.util.Iterator;

/**
 * The battle. The castle on the left throws bombs along the swipe; enemies of the level's types
 * come from the right and shoot at the castle, whose hit points are GameConfig.lives while a level
 * runs. The level banner ends by starting the stage (GameConfig.stageManager); the level is won
 * once all its enemies have come and gone.
 */
public class Stats {

    /**
     * Power of the current swipe; 0 until the finger moves.
     */
    public static class Gauge {
        public int value = 0;

        public void reset() {
            value = 0;
        }
    }

    /**
     * Ticks since the last star wave of the dark mage; StarSpawner sets it back to 0.
     */
    public static int starWaveTimer = 0;

    private static final int starWaveDelay = 900;

    private static final int repairTicks = 100;

    /**
     * The highest milestone unlocked: a level brings enemy types 1 to 3 + unlockedTypes (at most
     * 8), and an upgraded type comes with double health.
     */
    private static int unlockedTypes = 0;

    private static boolean[] upgradedTypes = new boolean[9];

    public Gauge gauge = new Gauge();

    public boolean levelWon = false;

    /**
     * Levels left in the current 16-level stage, this one included.
     */
    public int levelCounter = 0;

    public boolean showLevelIntro = false;

    private SpawnManager enemies = new SpawnManager();
    private com.solbelor.dragon.effect.SpawnManager skyWaves =
            new com.solbelor.dragon.effect.SpawnManager();
    private BombManager bombs = new BombManager();
    private ExplosionManager explosions = new ExplosionManager();
    private DebrisManager debris = new DebrisManager();
    private DriftingLayer hauler = new DriftingLayer();
    private SceneryRenderer scenery = new SceneryRenderer();
    private ScoreDisplay banner = new ScoreDisplay();
    private GameLayer layer = new GameLayer();

    // the castle: ballistas, repairman, laboratory, forge and the mages
    private FrameAnimation ballista = new FrameAnimation();
    private SlidingSprite secondBallista = new SlidingSprite();
    private BounceEffect repairman = new BounceEffect();
    private BobbingIcon laboratory = new BobbingIcon();
    private FloatingIcon forge = new FloatingIcon();
    private FloatingBubble iceMage = new FloatingBubble();
    private PulsingSprite fireMage = new PulsingSprite();
    private SwayingSprite windMage = new SwayingSprite();
    private WobblingSprite darkMage = new WobblingSprite();

    /**
     * Shows the aim path; built on the first aim, because Bomb.initStatics runs after Stats is
     * built.
     */
    private Bomb aimBomb = null;
    private boolean aiming = false;

    private boolean stageStarted = false;
    private int toSpawn = 0;
    private int spawnTimer = 0;

    private int combo = 0;
    private int streak = 0;
    private int repairTick = 0;

    private long fireCast, iceCast, windCast, poisonCast, paralysisCast;

    private Rect hitRect = new Rect();
    private Rect barRect = new Rect();
    private Rect fillRect = new Rect();

    public Stats() {
        GameConfig.stageManager = this;
        ballista.setPosition((int) (62 * ScreenConfig.scaleX), (int) (270 * ScreenConfig.scaleY));
        secondBallista.setPosition((int) (65 * ScreenConfig.scaleX),
                (int) (330 * ScreenConfig.scaleY));
    }

    public static void unlock(int type) {
        unlockedTypes = Math.max(unlockedTypes, type);
    }

    public static void upgrade(int type) {
        upgradedTypes[type] = true;
    }

    /**
     * Clears the wave timer and the milestone types, then grants again the milestones the current
     * level has passed, so a game continued from the menu has them too.
     */
    public static void resetAll() {
        starWaveTimer = 0;
        unlockedTypes = 0;
        Arrays.fill(upgradedTypes, false);
        for (int m = 16; m <= Math.min(GameConfig.level, 128); m += 16) {
            GameController.unlockItem(m);
        }
    }

    /**
     * Empties the field.
     */
    public void clear() {
        EnemySpawner.enemies.clear();
        synchronized (bombs.bombs) {
            bombs.bombs.clear();
        }
        synchronized (debris.debris) {
            debris.debris.clear();
        }
        explosions.clear();
        skyWaves.reset();
        hauler.reset();
        levelWon = false;
        stageStarted = false;
        toSpawn = 0;
        aiming = false;
    }

    /**
     * A game starts or starts over: the win streak is broken and a fallen castle is rebuilt.
     */
    public void init() {
        streak = 0;
        combo = 0;
        if (GameConfig.castleHp <= 0) {
            GameConfig.castleHp = GameConfig.castleMaxHp;
        }
    }

    /**
     * Starts a level with zeroed counters and the banner; its end calls prepareStage and
     * startStage.
     */
    public void start() {
        levelWon = false;
        showLevelIntro = true;
        GameConfig.resetLevel();
        banner.reset();
        levelCounter = 16 - (Math.max(GameConfig.level, 1) - 1) % 16;
        GameConfig.lives = GameConfig.castleHp;

        GameConfig.showBounceEffect = GameConfig.repairmanHired;
        GameConfig.showSwayingSprite = GameConfig.windMageActive;
        GameConfig.showWobblingSprite = GameConfig.altarBuilt;

        long now = System.currentTimeMillis();
        fireCast = now;
        iceCast = now;
        windCast = now;
        poisonCast = now - GameConfig.poisonCdTime;
        paralysisCast = now - GameConfig.paralysisCdTime;
    }

    /**
     * Sets how many enemies the level brings: 5 plus one per two levels, at most 30.
     */
    public void prepareStage() {
        toSpawn = Math.min(5 + GameConfig.level / 2, 30);
        spawnTimer = 0;
        GameConfig.progress = 0;
        GameConfig.progressTotal = toSpawn;
    }

    public void startStage() {
        stageStarted = true;
    }

    public void touchDown(int x, int y) {
        aiming = true;
        gauge.reset();
    }

    public void setPower(int swipeLength) {
        gauge.value = swipeLength;
    }

    public void aim(int swipeLength, float swipeAngle) {
        if (aimBomb == null) {
            aimBomb = new Bomb(1, 1);
        }
        aimBomb.speed = swipeLength / 2;
        aimBomb.angle = swipeAngle;
        ballista.angle = swipeAngle;
    }

    /**
     * Throws only when the finger moved since it went down; a tap keeps the last swipe's values
     * and throws nothing.
     */
    public void release(int swipeLength, float swipeAngle) {
        if (aiming && gauge.value > 0) {
            throwBombs(swipeLength / 2, swipeAngle);
        }
        gauge.reset();
        aiming = false;
    }

    /**
     * arrowCount bombs from the castle and, with the second ballista, one more than
     * secondArrowCount from below it, fanned 4 degrees apart. A ready poison (type 2) or paralysis
     * (type 3) arrow goes with the whole throw.
     */
    private void throwBombs(int speed, float angle) {
        long now = System.currentTimeMillis();
        int type = 1;
        if (GameConfig.poisonEnabled && now - poisonCast > GameConfig.poisonCdTime) {
            type = 2;
            poisonCast = now;
        } else if (GameConfig.paralysisEnabled
                && now - paralysisCast > GameConfig.paralysisCdTime) {
            type = 3;
            paralysisCast = now;
        }

        int count = GameConfig.arrowCount;
        for (int i = 0; i < count; i++) {
            bombs.spawn(speed, angle + 4 * i - 2 * (count - 1), type, 1);
        }
        ballista.remaining = 1;

        if (GameConfig.secondBallista) {
            count = 1 + GameConfig.secondArrowCount;
            for (int i = 0; i < count; i++) {
                bombs.spawn(speed, angle + 4 * i - 2 * (count - 1), type, 2);
            }
            secondBallista.remaining = 1;
        }
    }

    public void update() {
        if (levelWon) {
            // GameController counted this win's bonus just before this call.
            GameConfig.bonusTotal += Score.bonus;
            return;
        }

        banner.updateSlide();
        if (stageStarted) {
            spawnEnemies();
        }

        enemies.update();
        castSpells(System.currentTimeMillis());
        skyWaves.runPattern(1);
        skyWaves.runPattern(2);
        skyWaves.runPattern(4);
        skyWaves.update();

        checkBombs();
        checkSkyWaves();
        checkCastle();
        removeDead();

        bombs.update();
        explosions.update();
        debris.update();
        updateHauler();
        hauler.update();
        updateCastle();

        if (stageStarted && toSpawn == 0 && EnemySpawner.enemies.isEmpty()
                && GameConfig.lives > 0) {
            levelWon = true;
            GameConfig.clearTotal++;
            streak++;
            GameConfig.streakBest = Math.max(GameConfig.streakBest, streak);
        }
    }

    /**
     * One enemy of a random type of the level at a time; the next comes after the spawned one's
     * baseDelay plus up to its baseWindow ticks.
     */
    private void spawnEnemies() {
        if (toSpawn > 0 && --spawnTimer <= 0) {
            int type = 1 + (int) (Math.random() * Math.min(8, 3 + unlockedTypes));
            enemies.spawnOfType(type);
            Enemy e = EnemySpawner.enemies.get(EnemySpawner.enemies.size() - 1);
            if (upgradedTypes[type]) {
                e.maxHealth *= 2;
                e.health = e.maxHealth;
            }
            spawnTimer = e.baseDelay + (int) (Math.random() * e.baseWindow);
            toSpawn--;
        }
    }

    /**
     * A flying bomb that touches a living enemy hurts it by arrowPower and bounces off; a bouncing
     * bomb is gone after its timer, and one that left the screen without a hit breaks the combo.
     */
    private void checkBombs() {
        synchronized (bombs.bombs) {
            for (Bomb b : bombs.bombs) {
                if (b.bouncing) {
                    if (--b.timer <= 0) {
                        b.dead = true;
                    }
                    continue;
                }
                if (b.dead) {
                    combo = 0;
                    continue;
                }
                hitRect.set(b.posX, b.posY, b.posX + b.image.getWidth(),
                        b.posY + b.image.getHeight());
                for (Enemy e : EnemySpawner.enemies) {
                    if (!e.dying && Rect.intersects(hitRect, e.getBounds())) {
                        hit(b, e);
                        break;
                    }
                }
            }
        }
    }

    private void hit(Bomb b, Enemy e) {
        b.bouncing = true;
        GameConfig.shotsHit++;
        combo++;
        GameConfig.comboBest = Math.max(GameConfig.comboBest, combo);
        explosions.spawn(b.posX, b.posY);

        e.health -= GameConfig.arrowPower;
        if (b.type == 2) {
            e.poisoned = true;
        } else if (b.type == 3) {
            e.dizzy = true;
            e.dizzyDuration = GameConfig.dizzyTime;
        }
    }

    /**
     * Each mage casts once its cooldown (ms) has passed: the fire mage burns every enemy with a
     * fireball, the ice mage's bullets freeze and the wind mage's missiles push back those they
     * touch. The dark mage's star wave hits every enemy with all three magics.
     */
    private void castSpells(long now) {
        if (GameConfig.fireMageActive && now - fireCast > GameConfig.fireCdTime) {
            fireCast = now;
            GameConfig.effectLevel = GameConfig.fireMagicLevel;
            skyWaves.runPattern(3);
            for (Enemy e : EnemySpawner.enemies) {
                if (!e.dying) {
                    e.health -= GameConfig.firePower;
                    e.effectPending = true;
                }
            }
            fireMage.remaining = 2;
        }
        if (GameConfig.iceMageActive && !GameConfig.bulletWaveActive
                && now - iceCast > GameConfig.iceCdTime) {
            iceCast = now;
            GameConfig.bulletLevel = Math.min(Math.max(GameConfig.iceMagicLevel, 1), 5);
            GameConfig.bulletWaveActive = true;
            skyWaves.activate(2);
            iceMage.remaining = 2;
        }
        if (GameConfig.windMageActive && !GameConfig.missileWaveActive
                && now - windCast > GameConfig.windCdTime) {
            windCast = now;
            GameConfig.missileLevel = Math.min(Math.max(GameConfig.windMagicLevel, 1), 5);
            GameConfig.missileWaveActive = true;
            skyWaves.activate(1);
            windMage.remaining = 2;
        }
        if (GameConfig.altarBuilt && !GameConfig.starWaveActive
                && ++starWaveTimer > starWaveDelay) {
            GameConfig.starLevel = GameConfig.altarLevel;
            GameConfig.starWaveActive = true;
            skyWaves.activate(4);
            for (Enemy e : EnemySpawner.enemies) {
                if (!e.dying) {
                    e.health -= GameConfig.firePower + GameConfig.icePower + GameConfig.windPower;
                }
            }
            darkMage.remaining = 2;
        }
        darkMage.showFrame = GameConfig.starWaveActive;
    }

    private void checkSkyWaves() {
        for (Enemy e : EnemySpawner.enemies) {
            if (e.dying) {
                continue;
            }
            for (Missile m : skyWaves.getMissiles()) {
                if (!e.moving && Rect.intersects(m.getBounds(), e.getBounds())) {
                    e.moving = true;
                    e.moveSpeed = GameConfig.windPower;
                }
            }
            for (Bullet u : skyWaves.getBullets()) {
                if (!e.frozen && Rect.intersects(u.getBounds(), e.getBounds())) {
                    e.frozen = true;
                    e.freezeDuration = GameConfig.icePower;
                }
            }
        }
    }

    /**
     * An enemy shot that reached the castle (outOfBounds) takes its damage from lives, which the
     * castle keeps as castleHp for the repairs between levels.
     */
    private void checkCastle() {
        for (Enemy e : EnemySpawner.enemies) {
            synchronized (e.emitter.bullets) {
                for (Projectile p : e.emitter.bullets) {
                    if (p.outOfBounds && !p.expired) {
                        p.expired = true;
                        GameConfig.lives -= p.damage;
                        GameConfig.castleHp = GameConfig.lives;
                    }
                }
            }
        }
    }

    /**
     * Enemies at 0 health start dying and leave debris for the hauler; removable ones go.
     */
    private void removeDead() {
        Iterator<Enemy> it = EnemySpawner.enemies.iterator();
        while (it.hasNext()) {
            Enemy e = it.next();
            if (e.removable) {
                it.remove();
            } else if (!e.dying && e.health <= 0) {
                e.dying = true;
                GameConfig.killCount++;
                GameConfig.killTotal++;
                GameConfig.progress++;
                debris.spawn(e.getX());
                if (!e.hasDeathAnimation) {
                    explosions.spawn(e.getX(), e.getY());
                }
            }
        }
    }

    /**
     * The hauler stops at the first debris under it; DriftingLayer picks it up after
     * haulerPickTime ticks.
     */
    private void updateHauler() {
        if (hauler.paused) {
            return;
        }
        Rect r = hauler.getBounds();
        synchronized (debris.debris) {
            for (Debris d : debris.debris) {
                if (!d.expired && !d.pinned && d.x >= r.left && d.x <= r.right) {
                    d.pinned = true;
                    hauler.setPickedDebris(d);
                    hauler.paused = true;
                    break;
                }
            }
        }
    }

    /**
     * The repairman restores repairSpeed hit points every repairTicks ticks, up to castleMaxHp.
     */
    private void updateCastle() {
        if (GameConfig.repairmanHired && ++repairTick > repairTicks) {
            repairTick = 0;
            if (GameConfig.lives < GameConfig.castleMaxHp) {
                GameConfig.lives = Math.min(GameConfig.castleMaxHp,
                        GameConfig.lives + GameConfig.repairSpeed);
                GameConfig.castleHp = GameConfig.lives;
                repairman.remaining = 1;
            }
        }
        ballista.update();
        secondBallista.wobble();
        repairman.update();
        laboratory.update();
        forge.update();
        iceMage.update();
        fireMage.wobble();
        windMage.updateSway();
        darkMage.updateWobble();
    }

    /**
     * The field as it stands: the castle's field, scenery, castle, hauler, debris and enemies.
     */
    public void drawIdle(SpriteRenderer renderer) {
        layer.draw(renderer);
        scenery.render(renderer);

        ballista.draw(renderer);
        if (GameConfig.secondBallista) {
            secondBallista.draw(renderer);
        }
        repairman.draw(renderer);
        if (GameConfig.laboratoryBuilt) {
            laboratory.draw(renderer);
        }
        if (GameConfig.forgeShown) {
            forge.draw(renderer);
        }
        if (GameConfig.iceMageActive) {
            iceMage.draw(renderer);
        }
        if (GameConfig.fireMageActive) {
            fireMage.draw(renderer);
        }
        windMage.draw(renderer);
        darkMage.draw(renderer);

        hauler.draw(renderer);
        debris.draw(renderer);
        enemies.draw(renderer);
        explosions.draw(renderer);
        GameLayer.overlay.draw(renderer);
    }

    public void draw(SpriteRenderer renderer) {
        drawIdle(renderer);
        skyWaves.draw(renderer);
        bombs.draw(renderer);

        if (aiming && gauge.value > 0 && aimBomb != null) {
            aimBomb.drawSmoke(renderer);
        }
        if (showLevelIntro) {
            banner.draw(renderer);
        }

        drawBar(renderer, 10, 45, GameConfig.lives, GameConfig.castleMaxHp);
        drawBar(renderer, 10, 455, gauge.value, 200);
    }

    /**
     * A 160-unit bar at (x, y) filled by value of max, from the health bar images.
     */
    private void drawBar(SpriteRenderer renderer, int x, int y, int value, int max) {
        barRect.left = (int) (x * ScreenConfig.scaleX);
        barRect.top = (int) (y * ScreenConfig.scaleY);
        barRect.right = barRect.left + (int) (160 * ScreenConfig.scaleX);
        barRect.bottom = barRect.top + ResourceIds.healthBarTexture.getHeight();
        renderer.drawSpriteRect(ResourceIds.healthBarTexture, null, barRect);

        fillRect.set(barRect);
        fillRect.right = barRect.left
                + (int) (160 * ScreenConfig.scaleX) * Math.max(0, Math.min(value, max)) / max;
        renderer.drawSpriteRect(ResourceIds.healthFillTexture, null, fillRect);
    }
}
