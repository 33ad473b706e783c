/*
 * An animation built from effectLayerFrames and placed at a scaled (35, 350). Its update override
 * does nothing, so nothing here moves it after construction.
 */
package com.solbelor.dragon.effect;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.BaseAnimation;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.screen.ScreenConfig;

public class EffectLayer extends BaseAnimation
{
    private AnimationFrame[] layerFrames = null;

    public EffectLayer()
    {
        layerFrames = FrameFactory.createFrames(ResourceIds.effectLayerFrames, 3);
        addFrames(layerFrames);
        x = (int) (35 * ScreenConfig.scaleX);
        y = (int) (350 * ScreenConfig.scaleY);
    }

    @Override
    protected void update()
    {

    }
}
