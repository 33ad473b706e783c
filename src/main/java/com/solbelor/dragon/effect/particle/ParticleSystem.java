/*
 * Routes effect requests by type to four emitters and draws and updates them together. emit uses 2
 * for flame, 3 for arc, 4 for jump and 5 for spark; any other type adds nothing. Each emitter
 * keeps its own list of particles and its own frames.
 */
package com.solbelor.dragon.effect.particle;

import com.solbelor.glengine.render.SpriteRenderer;

public class ParticleSystem
{
    protected FlameEmitter fireEmitter = new FlameEmitter();
    protected ArcEmitter arcEmitter = new ArcEmitter();
    protected JumpEmitter jumpEmitter = new JumpEmitter();
    protected SparkEmitter sparkEmitter = new SparkEmitter();

    public void emit(int x, int y, int type)
    {
        switch (type)
        {
            case 2:
                fireEmitter.spawn(x, y);
                break;
            case 3:
                arcEmitter.spawn(x, y);
                break;
            case 4:
                jumpEmitter.spawn(x, y);
                break;
            case 5:
                sparkEmitter.spawn(x, y);
                break;
        }
    }

    /**
     * Fixed order, so sparkEmitter's particles are painted last, over the other three.
     */
    public void draw(SpriteRenderer renderer)
    {
        fireEmitter.draw(renderer);
        arcEmitter.draw(renderer);
        jumpEmitter.draw(renderer);
        sparkEmitter.draw(renderer);
    }

    public void update()
    {
        fireEmitter.update();
        arcEmitter.update();
        jumpEmitter.update();
        sparkEmitter.update();
    }
}
