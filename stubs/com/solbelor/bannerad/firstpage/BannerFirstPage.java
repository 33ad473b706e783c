/*
 * Stand-in for the maker's banner-ad library: the start page a game extends. It builds a plain page
 * with a Start button (android.R.id.button1) and a Sign up button (android.R.id.button2); it shows
 * no banner.
 */
package com.solbelor.bannerad.firstpage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class BannerFirstPage extends Activity
{
    protected boolean bannerEnabled = true;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initOptions();

        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        final Button start = new Button(this);
        start.setId(android.R.id.button1);
        start.setText("Start");
        start.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                startGame();
            }
        });
        layout.addView(start);

        final Button signUp = new Button(this);
        signUp.setId(android.R.id.button2);
        signUp.setText("Sign up");
        signUp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                openSignUp();
            }
        });
        layout.addView(signUp);

        setContentView(layout);
    }

    public abstract void initOptions();

    public abstract void startGame();

    public abstract void openSignUp();

    public abstract void onExtraAction();
}
