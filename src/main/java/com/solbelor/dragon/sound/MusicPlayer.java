package com.solbelor.dragon.sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.debug.DebugLog;
import com.solbelor.dragon.ice.R;

/**
 * Loops one music track at a time on a MediaPlayer, while GameConfig.soundOn is set.
 */
public class MusicPlayer {

    private static Context context;
    private static MediaPlayer player;
    private static int track;

    public static void init(Context c) {
        context = c;
    }

    public static void playMenuMusic() {
        play(R.raw.music_menu);
    }

    public static void playGameMusic() {
        play(R.raw.music_game);
    }

    private static void play(int resId) {
        if (context == null || !GameConfig.soundOn) {
            return;
        }
        // The same track resumes where it was paused.
        if (player != null && track == resId) {
            player.start();
            return;
        }
        release();
        // create returns null when the track cannot be prepared.
        player = MediaPlayer.create(context, resId);
        if (player == null) {
            DebugLog.log("MusicPlayer", "cannot play track " + resId);
            return;
        }
        track = resId;
        player.setLooping(true);
        player.start();
    }

    public static void stop() {
        release();
    }

    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
