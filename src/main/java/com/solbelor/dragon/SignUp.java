/*
 * Configures the sign-up screen with the app name and icon and no skip option. On success it
 * grants 10000 gold and marks the player signed up, and startGame opens GameActivity in place of
 * this screen.
 */
package com.solbelor.dragon;

import android.content.Intent;

import com.solbelor.bannerad.signup.SignUpActivity;
import com.solbelor.dragon.ice.R;

public class SignUp extends SignUpActivity
{
    @Override
    public void initConfig()
    {
        skipEnabled = false;
        // game name
        gameName = getString(R.string.app_name);

        // icon resource id
        iconResId = R.drawable.icon;
    }

    @Override
    public void onSignUpSuccess()
    {
        GameConfig.gold += 10000;
        GameConfig.signedUp = true;
    }

    @Override
    public void startGame()
    {
        startActivity(new Intent(this, GameActivity.class));
        finish();
    }

}
