package com.solbelor.dragon.gamebox;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solbelor.gamebox.Leaderboard;

/**
 * The high-score screen: lists, best first, the scores the leaderboard holds for the package named
 * by the extra "package_name".
 */
public class DragonHighScore extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1);
        int rank = 1;
        for (int score : Leaderboard.getScores(getIntent().getStringExtra("package_name"))) {
            adapter.add(rank++ + ". " + score);
        }
        list.setAdapter(adapter);
        setContentView(list);
    }
}
