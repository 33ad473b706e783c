/*
 * Stand-in for the maker's offer-wall library (GL 2D games): the activity base that hands the game
 * the points a user earned on the offer wall.
 */
package com.solbelor.offerwall.gl2d;

import com.solbelor.glengine.framework.activity.GLGameActivity;
import com.solbelor.util.ToastUtil;

public abstract class FTOfferWallActivity extends GLGameActivity
{
    @Override
    protected void initGame()
    {
        onInit();
    }

    protected abstract void onInit();

    public abstract String getRewardMessage(float points);

    public abstract void onReward(int points);

    /** Where the offer wall reports earned points: the game credits them and the user is told. */
    public void earnPoints(final int points)
    {
        onReward(points);
        ToastUtil.show(this, getRewardMessage(points));
    }
}
