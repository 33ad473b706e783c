package com.solbelor.dragon.effect.particle;

import com.solbelor.glengine.render.SpriteRenderer;

public class ParticleSystem
{
    protected FlameEmitter fireEmitter = new FlameEmitter();
    protected ArcEmitter sparkEmitter = new ArcEmitter();
    protected JumpEmitter smokeEmitter = new JumpEmitter();
    protected SparkEmitter dustEmitter = new SparkEmitter();

    /**
     * Types 2 to 5 each pick one emitter; any other type spawns nothing.
     */
    public void emit(int x, int y, int type)
    {
        switch (type)
        {
            case 2:
                fireEmitter.spawn(x, y);
                break;
            case 3:
                sparkEmitter.spawn(x, y);
                break;
            case 4:
                smokeEmitter.spawn(x, y);
                break;
            case 5:
                dustEmitter.spawn(x, y);
                break;
        }
    }

    /**
     * Fixed order, so dustEmitter's particles are painted last, over the other three.
     */
    public void draw(SpriteRenderer renderer)
    {
        fireEmitter.draw(renderer);
        sparkEmitter.draw(renderer);
        smokeEmitter.draw(renderer);
        dustEmitter.draw(renderer);
    }

    public void update()
    {
        fireEmitter.update();
        sparkEmitter.update();
        smokeEmitter.update();
        dustEmitter.update();
    }
}
