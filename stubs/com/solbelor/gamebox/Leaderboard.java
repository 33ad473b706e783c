/* Stand-in for the maker's game-box leaderboard server: keeps the submitted scores in memory, per package name, and answers a score's rank to the host's result handler (999 with the rank, 998 on failure). */
package com.solbelor.gamebox;

import android.app.Activity;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Leaderboard
{
    private static final HashMap<String, List<Integer>> boards = new HashMap<String, List<Integer>>();

    /** The activity must be a GameBoxHost. */
    public static void submit(final Activity activity, final int score)
    {
        final Handler handler = ((GameBoxHost) activity).getResultHandler();
        final String packageName = GameBox.packageNameOf(activity);
        if (packageName == null)
        {
            handler.sendEmptyMessage(998);
            return;
        }
        final List<Integer> scores = getScores(packageName);
        synchronized (boards)
        {
            scores.add(score);
            Collections.sort(scores, Collections.reverseOrder());
        }
        // The rank counts from 1; equal scores share the better rank.
        handler.obtainMessage(999, scores.indexOf(score) + 1).sendToTarget();
    }

    /** The scores held for a package, best first. */
    public static List<Integer> getScores(final String packageName)
    {
        synchronized (boards)
        {
            List<Integer> scores = boards.get(packageName);
            if (scores == null)
            {
                scores = new ArrayList<Integer>();
                boards.put(packageName, scores);
            }
            return scores;
        }
    }
}
