package com.solbelor.dragon.dialog;

import android.content.Context;

import com.solbelor.dragon.ice.R;

/**
 * Start for a returning player: Start begins the next level (3000), Cancel stays in the menu.
 */
public class ItemDialog extends GameDialog {

    public ItemDialog(Context context) {
        super(context, R.layout.dialog_item);
        bind(R.id.start, 3000);
        bind(R.id.cancel, 0);
    }
}
