package com.solbelor.dragon.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.ice.R;

/**
 * Short effects on a SoundPool, played at the music stream's volume. The ids index SOUNDS;
 * clickSound and SOUND_CLICK are the same click.
 */
public class SoundPlayer {

    public static final int SOUND_CLICK = 0;
    public static final int clickSound = SOUND_CLICK;
    public static final int buttonSound = 1;
    public static final int SOUND_UPGRADE = 2;
    public static final int levelSound = 3;
    public static final int FIRE_SOUND = 4;
    public static final int DYING_SOUND = 5;

    private static final int[] SOUNDS = { R.raw.sound_click, R.raw.sound_button,
            R.raw.sound_upgrade, R.raw.sound_level, R.raw.sound_fire, R.raw.sound_dying };

    /**
     * The saved GameConfig.soundOn; MainMenu's sound toggle flips both.
     */
    public static boolean enabled = true;

    private static SoundPool pool;
    private static int[] poolIds = new int[SOUNDS.length];
    private static AudioManager audioManager;
    private static float volume = 1.0f;
    private static boolean volumeChanged = true;

    public static void init(Context context) {
        enabled = GameConfig.soundOn;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        for (int i = 0; i < SOUNDS.length; i++) {
            poolIds[i] = pool.load(context, SOUNDS[i], 1);
        }
    }

    public static void play(int sound) {
        if (!enabled || pool == null) {
            return;
        }
        // The key press is seen before the system applies it, so the volume is read at the
        // next play.
        if (volumeChanged) {
            volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            volumeChanged = false;
        }
        pool.play(poolIds[sound], volume, volume, 1, 0, 1.0f);
    }

    public static void onVolumeKey() {
        volumeChanged = true;
    }
}
