/*
 * Shows the achievement list: on creation it inflates the achievement layout and binds an
 * AchievementAdapter built from AchievementData to the list. On destruction it has the adapter
 * recycle its bitmaps and then requests garbage collection.
 */
package com.solbelor.dragon;

import android.os.Bundle;

import com.solbelor.dragon.achievement.AchievementAdapter;
import com.solbelor.dragon.achievement.AchievementData;
import com.solbelor.dragon.ice.R;
import com.solbelor.imagelazyload.ListImageActivity;

public class AchievementActivity extends ListImageActivity
{
    AchievementAdapter adapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.achievement);
        initAdapter();
    }

    private void initAdapter()
    {
        adapter = new AchievementAdapter(this, AchievementData.getAchievements(this));
        setListAdapter(adapter);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        adapter.recycleBitmaps();
        System.gc();
    }

}
