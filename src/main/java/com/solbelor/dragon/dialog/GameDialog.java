package com.solbelor.dragon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.solbelor.dragon.scene.GameController;

/**
 * Shared base of the game's dialogs: an untitled dialog over one layout. A bound button dismisses
 * the dialog and posts its message code to GameController.eventHandler (0 posts nothing).
 */
abstract class GameDialog extends Dialog implements View.OnClickListener {

    GameDialog(Context context, int layout) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
    }

    protected void bind(int id, int code) {
        View button = findViewById(id);
        button.setTag(code);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int code = (Integer) v.getTag();
        if (code != 0) {
            GameController.eventHandler.sendEmptyMessage(code);
        }
    }
}
