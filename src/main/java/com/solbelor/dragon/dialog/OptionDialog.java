package com.solbelor.dragon.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.ice.R;
import com.solbelor.dragon.sound.MusicPlayer;
import com.solbelor.dragon.sound.SoundPlayer;

/**
 * The settings (playState 5). Play ignores touches and Back there, so it cannot be cancelled:
 * Resume goes back to play, Menu returns to the menu (8). Leaving applies and saves the sound
 * setting, which also governs the music.
 */
public class OptionDialog extends GameDialog {

    private CheckBox sound;

    public OptionDialog(Context context) {
        super(context, R.layout.dialog_option);
        setCancelable(false);
        sound = findViewById(R.id.sound);
        bind(R.id.resume, 0);
        bind(R.id.menu, 8);
    }

    @Override
    public void show() {
        sound.setChecked(GameConfig.soundOn);
        super.show();
    }

    @Override
    public void onClick(View v) {
        GameConfig.soundOn = SoundPlayer.enabled = sound.isChecked();
        GameConfig.saveProgress();
        // The menu music of the settings stops; play or the menu starts its own while sound is on.
        MusicPlayer.stop();
        GameConfig.settingsRequested = false;
        if (v.getId() == R.id.resume) {
            GameConfig.playState = 1;
            MusicPlayer.playGameMusic();
        }
        super.onClick(v);
    }
}
