/*
 * A particle offset so that setPosition draws it 10 scaled pixels right of the point and 30 below
 * it: at scale 1, (100, 200) becomes (110, 230).
 */
package com.solbelor.dragon.effect.particle;

import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.screen.ScreenConfig;

public class JumpParticle extends Particle
{

    public JumpParticle(AnimationFrame[] frames)
    {
        super(frames);
        offsetX = (int) (-10 * ScreenConfig.scaleX);
        offsetY = (int) (-30 * ScreenConfig.scaleY);
    }

}
