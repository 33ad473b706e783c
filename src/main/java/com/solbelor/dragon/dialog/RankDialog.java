package com.solbelor.dragon.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.ice.R;
import com.solbelor.gamebox.Leaderboard;

/**
 * The reserve is used up (playState 6): shows the level reached, the run's final result. Submit
 * sends it to the leaderboard, whose rank comes back to the activity's result handler; both
 * buttons return to the menu (8).
 */
public class RankDialog extends GameDialog {

    private Activity activity;

    private TextView result;

    public RankDialog(Context context) {
        super(context, R.layout.dialog_rank);
        activity = (Activity) context;
        setCancelable(false);
        result = findViewById(R.id.message);
        bind(R.id.submit, 8);
        bind(R.id.menu, 8);
    }

    @Override
    public void show() {
        result.setText(getContext().getString(R.string.final_level, GameConfig.level));
        super.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            Leaderboard.submit(activity, GameConfig.level);
        }
        super.onClick(v);
    }
}
