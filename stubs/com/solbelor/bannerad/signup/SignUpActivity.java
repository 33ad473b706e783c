/*
 * Stand-in for the maker's sign-in service: the sign-up form a game extends. An e-mail field
 * (android.R.id.edit) and a submit button (android.R.id.button1); a Skip button
 * (android.R.id.button2) only while skipEnabled.
 */
package com.solbelor.bannerad.signup;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class SignUpActivity extends Activity
{
    protected boolean skipEnabled = true;

    protected String gameName;

    protected int iconResId;

    private EditText email;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initConfig();

        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        final ImageView icon = new ImageView(this);
        icon.setImageResource(iconResId);
        layout.addView(icon);

        final TextView title = new TextView(this);
        title.setText(gameName);
        layout.addView(title);

        email = new EditText(this);
        email.setId(android.R.id.edit);
        email.setHint("E-mail");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        layout.addView(email);

        final Button submit = new Button(this);
        submit.setId(android.R.id.button1);
        submit.setText("Sign up");
        submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                submit();
            }
        });
        layout.addView(submit);

        if (skipEnabled)
        {
            final Button skip = new Button(this);
            skip.setId(android.R.id.button2);
            skip.setText("Skip");
            skip.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View v)
                {
                    startGame();
                }
            });
            layout.addView(skip);
        }

        setContentView(layout);
    }

    /** An empty or malformed address is refused with an error on the field. */
    private void submit()
    {
        final String address = email.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(address).matches())
        {
            email.setError("Enter a valid e-mail address");
            return;
        }
        SignUpManager.signUp(this, address);
        onSignUpSuccess();
        startGame();
    }

    public abstract void initConfig();

    public abstract void onSignUpSuccess();

    public abstract void startGame();
}
