/*
 * Plays a short sound effect for an app event and, for every event except COOK_QUIT, a half-second
 * vibration. The caller passes one of the string constants, and play picks a raw audio resource
 * for it. It then starts a fresh MediaPlayer that releases itself when playback ends. The
 * vibration starts right after, while the sound is still playing, because start returns without
 * waiting for playback to finish.
 */
package com.tellebex.android.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.tellebex.android.R;

public class NotificationSound {

    public static final String TIMER_DONE = "timer_done";
    public static final String TIMER_START = "timer_start";
    public static final String COOK_DONE = "cook_done";
    public static final String TIMER_STOP = "timer_stop";
    public static final String COOK_STOP = "cook_stop";
    public static final String COOK_QUIT = "cook_quit";
    public static final String OVEN_STATUS_CHANGED = "oven_status_changed";
    public static final String OVEN_CHECK_TAP = "oven_check_tap";


    public static void play(Context context, String action) {
        MediaPlayer player;
        boolean vibrate = true;

        // Switching on a String throws NullPointerException for a null action, so callers must
        // pass a non-null value. OVEN_CHECK_TAP and any unknown string reach default, which plays
        // the unchecked-mark sound and vibrates.
        switch (action) {
            case COOK_STOP:
            case TIMER_STOP:
                player = MediaPlayer.create(context, R.raw.sound_effect_tap_stop_timer);
                break;
            case TIMER_START:
                player = MediaPlayer.create(context, R.raw.sound_effect_tap_start_timer);
                break;
            case COOK_DONE:
            case TIMER_DONE:
                player = MediaPlayer.create(context, R.raw.sound_effect_timer_done);
                break;
            case COOK_QUIT:
                player = MediaPlayer.create(context, R.raw.sound_effect_quit_cook_session);
                vibrate = false;
                break;
            case OVEN_STATUS_CHANGED:
                player = MediaPlayer.create(context, R.raw.sound_effect_new_oven_status);
                break;
            default:
                player = MediaPlayer.create(context, R.raw.sound_effect_tap_unchecked_mark);
        }

        // Each call creates its own player and keeps no reference to it, so the completion
        // listener is what releases that player once it finishes.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();

        if (vibrate) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // VibrationEffect exists only from API 26; older devices use the plain vibrate
                // call with the same 500 ms duration.
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(500);
                }
            }
        }
    }

}
