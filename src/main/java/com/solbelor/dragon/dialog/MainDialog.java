package com.solbelor.dragon.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solbelor.dragon.ice.R;

/**
 * One dialog for five short pages: 1 locked prerequisite, 2 not enough gold, 3 multi-arrow tip,
 * 4 mage tip, 5 app wall. Only the app wall page shows its button to the related apps (13).
 */
public class MainDialog extends GameDialog {

    private TextView message;

    private View more;

    public MainDialog(Context context) {
        super(context, R.layout.dialog_message);
        message = findViewById(R.id.message);
        more = findViewById(R.id.more);
        bind(R.id.ok, 0);
        bind(R.id.more, 13);
    }

    /**
     * Shows page 1 to 5.
     */
    public void showPage(int page) {
        message.setText(getContext().getResources().getStringArray(R.array.main_pages)[page - 1]);
        more.setVisibility(page == 5 ? View.VISIBLE : View.GONE);
        show();
    }
}
