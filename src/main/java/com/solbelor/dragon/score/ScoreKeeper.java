package com.solbelor.dragon.score;

public class ScoreKeeper {

    /**
     * Zeroes every Score counter and drops a credit not yet made, for a restarted level.
     */
    public static void reset() {
        Score.bonus = 0;
        Score.points = 0;
        Score.updated = false;
        Score.bonusScore = 0;
        Score.levelScore = 0;
        Score.killCount = 0;
        Score.hitCount = 0;
        Score.value = 0;
    }
}
