/*
 * Models one shot fired from one of two ballistae: it flies on a fixed parabola, turns to face its
 * velocity, and can be switched into a bounce that jitters it and then lets it spin downward.
 * initStatics must run after ScreenConfig's scales and the ground image are ready and before any
 * Bomb is built, because the constructor and the motion code read its static positions. After
 * speed and angle are set, prepare caches the angle's sine and cosine. Then, each frame,
 * applyGravity advances time and update moves the bomb, and dead flags it for removal once it
 * leaves the screen.
 */
package com.solbelor.dragon.battle;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.glengine.screen.ScreenConfig;

public class Bomb
{
    private static int minJitterX;
    private static int maxJitterX;

    private static int minJitterY;
    private static int maxJitterY;

    private static int ballistaX;
    private static int ballistaY;

    private static int secondBallistaX;
    private static int secondBallistaY;

    private static int smokeOffsetX;

    private static int groundY;

    private static int minY;

    private int launchX;
    private int launchY;

    public static void initStatics()
    {
        ballistaX = (int) (92 * ScreenConfig.scaleX);
        ballistaY = (int) (288 * ScreenConfig.scaleY);

        secondBallistaX = (int) (95 * ScreenConfig.scaleX);
        secondBallistaY = (int) (347 * ScreenConfig.scaleY);

        smokeOffsetX = (int) (118 * ScreenConfig.scaleX);

        // Read only by drawSmoke, where it is the y threshold for drawing markers.
        groundY = ResourceIds.groundImage.getHeight();

        minY = (int) (-100 * ScreenConfig.scaleX);

        minJitterX = (int) (10 * ScreenConfig.scaleX);
        maxJitterX = (int) (30 * ScreenConfig.scaleX);

        minJitterY = (int) (10 * ScreenConfig.scaleY);
        maxJitterY = (int) (30 * ScreenConfig.scaleY);
    }

    public int posX = 0;
    public int posY = 0;

    public int speed = 0;

    /**
     * angle is in degrees. rotation is the drawn angle in degrees: in flight it is set from the
     * velocity, and once settled in a bounce it grows by 30 per frame.
     */
    public float angle = 0;
    public float rotation = 0;

    private int launcher = 1;
    public int timer = 50;

    /**
     * Flight time. It starts at 0 and grows by 0.5 with each applyGravity call.
     */
    private float gravityTime = 0;

    public TextureRegion image = null;

    private float sinAngle = 0;
    private float cosAngle = 0;

    private float velocityX = 0;
    private float velocityY = 0;

    private final int layer = 1;

    public boolean dead = false;
    /**
     * bouncing, together with settled, picks which phase update runs: flight, jitter or spin.
     */
    public boolean bouncing = false;
    private boolean settled = false;

    private int jumpCount = 0;

    public int type;

    private int imageWidth;
    private int imageHeight;

    /**
     * type must be 1, 2 or 3, or image stays null and getWidth throws. launcher 1 launches from the
     * ballista, any other value from the second ballista.
     */
    public Bomb(int type, int launcher)
    {
        this.launcher = launcher;
        this.type = type;
        timer = GameConfig.bombTimer;
        switch (type)
        {
            case 1:
                image = ResourceIds.bombImage1;
                break;
            case 2:
                image = ResourceIds.bombImage2;
                break;
            case 3:
                image = ResourceIds.bombImage3;
                break;
        }
        imageWidth = image.getWidth();
        imageHeight = image.getHeight();
        if (this.launcher == 1)
        {
            posX = ballistaX;
            posY = ballistaY;
        }
        else
        {
            posX = secondBallistaX;
            posY = secondBallistaY;
        }
    }

    public void draw(SpriteRenderer renderer)
    {
        renderer.begin();
        // Rotates about the image centre using integer halves, so a 41 pixel wide image pivots 20
        // pixels in.
        renderer.rotateAround(rotation, posX + imageWidth / 2, posY
                + imageHeight / 2);
        renderer.drawSprite(image, posX, posY);
        renderer.end();
    }

    public void update()
    {
        if (bouncing)
        {
            bounce();
        }
        else
        {
            updateFlying();
        }
    }

    // Draws markers along the predicted flight path, above the ground line only.
    public void drawSmoke(SpriteRenderer renderer)
    {
        // Same parabola as move, with offset as time: 22 samples from 1.0 to 11.5, always starting
        // from smokeOffsetX and ballistaY.
        computeSinCos();

        // computeSinCos has just run, so the markers follow an angle that was changed after
        // prepare.
        float offset = 1f;

        while (12 - offset > 0.01f)
        {
            int x = (int) (smokeOffsetX + offset * cosAngle * speed
                    / 1.0f);
            int y = (int) (ballistaY
                    - (sinAngle * offset * speed - offset * offset * 5.0f)
                    / 1.0f);

            // A marker is drawn only where its y exceeds groundY, the ground image's height;
            // screen y grows downward here.
            if (y > groundY)
            {
                renderer.drawSprite(ResourceIds.smokeImage, x, y);
            }

            offset += 0.5f;
        }
    }

    /**
     * Must run after speed and angle are set. It caches the sine, the cosine and velocityX, which
     * move and updateAngle read but never refresh.
     */
    public void prepare()
    {
        computeSinCos();
        computeVelocityX();
    }

    private void move()
    {
        if (this.launcher == 1)
        {
            launchX = ballistaX;
            launchY = ballistaY;
        }
        else
        {
            launchX = secondBallistaX;
            launchY = secondBallistaY;
        }
        // At time t, x is launch + t·cos·speed and y is launch − (t·sin·speed − 5t²). Example:
        // angle 45, speed 20, t 1 from (92, 288) at scale 1 gives x 106.1, truncated to 106, and y
        // 278.9, truncated to 278.
        posX = (int) (launchX + gravityTime * cosAngle * speed
                / 1.0f);
        posY = (int) (launchY - (sinAngle * gravityTime * speed - gravityTime
                * gravityTime * 5.0f)
                / 1.0f);

        if (posX > ScreenConfig.screenWidth || posY > ScreenConfig.screenHeight
                || posY < minY)
        {
            dead = true;
        }
    }

    public void applyGravity()
    {
        // BombManager calls this before update, so the first move already uses t 0.5.
        gravityTime += 0.5f;
    }

    private void updateFlying()
    {
        // move must come first: it sets dead, and updateAngle then reads the same gravityTime.
        move();
        updateAngle();
    }

    private void updateAngle()
    {
        computeVelocityY();

        // velocityY is the time derivative of the vertical term, speed·sin − 10t. Its atan over
        // velocityX, in degrees, equals angle at t 0 and falls through 0 at t = speed·sin/10, for
        // example 1.41 with speed 20 at 45 degrees.
        rotation = (float) (Math.atan(velocityY / velocityX) * 180 / Math.PI);
    }

    private void computeSinCos()
    {
        cosAngle = (float) Math.cos(angle * Math.PI / 180);
        sinAngle = (float) Math.sin(angle * Math.PI / 180);
    }

    private void computeVelocityX()
    {
        velocityX = speed * cosAngle;
    }

    private void computeVelocityY()
    {
        velocityY = speed * sinAngle - 10 * gravityTime;
    }

    // Jitters for a few frames, then spins while drifting down.
    private void bounce()
    {
        if (!settled)
        {
            // Calls 1 to 4 jitter the bomb. Call 5 resets the count and settles it without moving
            // it.
            jumpCount++;
            if (jumpCount < 5)
            {
                // The first draws run from 0 to 29. Any draw outside minJitterX..maxJitterX is
                // redrawn as min + (int)((max − min)·random), which lands in range, so with max >
                // min each loop runs at most once; at scale 1 a draw of 7 becomes a value from 10
                // to 29.
                int jx = (int) (Math.random() * 30);
                int jy = (int) (Math.random() * 30);

                while (jx < minJitterX || jx > maxJitterX)
                {
                    jx = minJitterX
                            + (int) ((maxJitterX - minJitterX) * Math.random());
                }

                while (jy < minJitterY || jy > maxJitterY)
                {
                    jy = minJitterY
                            + (int) ((maxJitterY - minJitterY) * Math.random());
                }

                // Subtracting moves the bomb up and to the left on each jitter frame.
                posX -= jx;
                posY -= jy;
            }
            else
            {
                jumpCount = 0;
                settled = true;
            }
        }
        else
        {
            rotation += 30f;
            // The compound assignment truncates the float result back to int. Each frame x drops
            // and y grows by 20 scaled pixels, so the bomb ends by crossing screenHeight.
            posX -= 4.0f * ScreenConfig.scaleX;
            posY += (int) (20.0f * ScreenConfig.scaleY);

            // Dead once off screen, as in move.
            if (posX > ScreenConfig.screenWidth || posY > ScreenConfig.screenHeight
                    || posY < minY)
            {
                dead = true;
            }
        }
    }
}
