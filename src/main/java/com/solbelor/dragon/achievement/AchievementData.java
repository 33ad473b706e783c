package com.solbelor.dragon.achievement;

import android.content.Context;

import com.solbelor.util.prefs.PrefsHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * The achievements listed in assets/achievements.json and their unlocked flags, kept in the
 * preferences under "achievement_" plus the entry's index. Unlocks stay in memory until save; load
 * brings back the last saved flags.
 */
public class AchievementData
{
    private static ArrayList<Achievement> achievements = new ArrayList<Achievement>();

    private static AchievementCallback listener;

    private static Context appContext;

    /**
     * Reads the list and the saved flags; the context is kept for onLevelStart.
     */
    public static void init(Context context)
    {
        appContext = context.getApplicationContext();
        achievements = readList(context);
        load(context);
    }

    public static void load(Context context)
    {
        for (int i = 0; i < achievements.size(); i++)
        {
            achievements.get(i).unlocked = PrefsHelper.getBoolean(context, "achievement_" + i,
                    false);
        }
    }

    public static void save(Context context)
    {
        for (int i = 0; i < achievements.size(); i++)
        {
            PrefsHelper.putBoolean(context, "achievement_" + i, achievements.get(i).unlocked);
        }
    }

    public static void setListener(AchievementCallback callback)
    {
        listener = callback;
    }

    /**
     * Unlocks every entry whose stat has reached its target and tells the listener once for each.
     * The arguments are the stats in the order the entries' "stat" index counts them.
     */
    public static void update(int killTotal, int accuracyTier, int comboBest, int bonusTotal,
            int streakBest, int clearTotal)
    {
        int[] stats = { killTotal, accuracyTier, comboBest, bonusTotal, streakBest, clearTotal };
        for (Achievement a : achievements)
        {
            if (!a.unlocked && stats[a.stat] >= a.target)
            {
                a.unlocked = true;
                if (listener != null)
                {
                    listener.onUnlocked(a);
                }
            }
        }
    }

    /**
     * A level started from the upgrade panel keeps what was unlocked so far, as startNextLevel
     * does with save.
     */
    public static void onLevelStart()
    {
        if (appContext != null)
        {
            save(appContext);
        }
    }

    public static ArrayList<Achievement> getAchievements(Context context)
    {
        if (achievements.isEmpty())
        {
            init(context);
        }
        return achievements;
    }

    private static ArrayList<Achievement> readList(Context context)
    {
        ArrayList<Achievement> list = new ArrayList<Achievement>();
        try
        {
            InputStream in = context.getAssets().open("achievements.json");
            byte[] data = new byte[in.available()];
            in.read(data);
            in.close();
            JSONArray entries = new JSONArray(new String(data, "UTF-8"));
            for (int i = 0; i < entries.length(); i++)
            {
                JSONObject entry = entries.getJSONObject(i);
                Achievement a = new Achievement();
                a.title = entry.getString("title");
                a.desc = entry.getString("desc");
                a.stat = entry.getInt("stat");
                a.target = entry.getInt("target");
                list.add(a);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return list;
    }
}
