package com.solbelor.dragon.achievement;

/**
 * One entry of achievements.json: it unlocks once the stat at index stat of
 * AchievementData.update reaches target.
 */
public class Achievement
{
    public String title;
    public String desc;
    public boolean unlocked = false;

    int stat;
    int target;
}
