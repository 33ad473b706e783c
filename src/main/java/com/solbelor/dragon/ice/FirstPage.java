/*
 * A launch screen built on BannerFirstPage. It runs Bootstrap.init before the base onCreate and
 * turns the banner off. It then opens either the game or the sign-up screen, finishing itself each
 * time so Back does not return here.
 */
package com.solbelor.dragon.ice;

import android.content.Intent;
import android.os.Bundle;

import com.solbelor.bannerad.firstpage.BannerFirstPage;
import com.solbelor.dragon.GameActivity;
import com.solbelor.dragon.SignUp;
import com.unity.mv.Bootstrap;

public class FirstPage extends BannerFirstPage
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		// Runs before super.onCreate, so it is in place before the base screen sets up.
		Bootstrap.init(this);
		super.onCreate(savedInstanceState);

	}

	@Override
	public void initOptions()
	{

		bannerEnabled = false;

	}

	@Override
	public void startGame()
	{
		Intent intent = new Intent(this, GameActivity.class);
		startActivity(intent);
		// Finishing removes this screen from the back stack.
		this.finish();
	}

	@Override
	public void onExtraAction()
	{

	}

	@Override
	public void openSignUp()
	{
		Intent intent = new Intent(this, SignUp.class);
		startActivity(intent);
		this.finish();
	}
}
