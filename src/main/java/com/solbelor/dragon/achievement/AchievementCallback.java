/*
 * Receives each achievement once, as AchievementData.update unlocks it.
 */
package com.solbelor.dragon.achievement;

public interface AchievementCallback
{
    void onUnlocked(Achievement achievement);
}
