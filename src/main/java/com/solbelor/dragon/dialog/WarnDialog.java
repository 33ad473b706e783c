package com.solbelor.dragon.dialog;

import android.content.Context;
import android.widget.TextView;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.ice.R;

/**
 * The tip shown after every 5th level until it has been seen once.
 */
public class WarnDialog extends GameDialog {

    public WarnDialog(Context context) {
        super(context, R.layout.dialog_message);
        ((TextView) findViewById(R.id.message)).setText(R.string.tip);
        bind(R.id.ok, 0);
    }

    @Override
    public void show() {
        GameConfig.tipShown = true;
        super.show();
    }
}
