package com.solbelor.dragon.dialog;

import android.content.Context;

import com.solbelor.dragon.ice.R;

/**
 * Game over (playState 6). Play ignores touches and Back there, so it cannot be cancelled: Retry
 * replays the level (2000), Menu returns to the menu (8).
 */
public class ExitDialog extends GameDialog {

    public ExitDialog(Context context) {
        super(context, R.layout.dialog_exit);
        setCancelable(false);
        bind(R.id.retry, 2000);
        bind(R.id.menu, 8);
    }
}
