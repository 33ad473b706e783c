package com.solbelor.dragon.dialog;

import android.content.Context;
import android.widget.TextView;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.ice.R;

/**
 * The note shown after every 7th level until it has been seen once.
 */
public class InfoDialog extends GameDialog {

    public InfoDialog(Context context) {
        super(context, R.layout.dialog_message);
        ((TextView) findViewById(R.id.message)).setText(R.string.info);
        bind(R.id.ok, 0);
    }

    @Override
    public void show() {
        GameConfig.infoShown = true;
        super.show();
    }
}
