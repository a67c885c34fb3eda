/*
 * Plays short effects through a SoundPool of up to 8 streams on the system stream, with integer
 * keys 1 to 7 mapped to loaded sample IDs. Loading is posted to the activity's decor view, so the
 * map stays empty until that runnable runs. playSound looks up its key and unboxes the result, so
 * the key must already be loaded. release ends use of the pool.
 */
package app.sound;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import app.ui.immersive.SoundSettings;

import java.util.HashMap;
import com.talnero.single.R;

public class PooledSoundPlayer {

    public Activity activity;
    public SoundPool pool;
    public HashMap<Integer, Integer> sounds;

    @SuppressLint("UseSparseArrays")
    public PooledSoundPlayer(Activity activity) {
        this.activity = activity;
        this.sounds = new HashMap<>();

        // The arguments are at most 8 simultaneous streams, the system audio stream, and a
        // sample-rate-converter quality of 0.
        this.pool = new SoundPool(8, AudioManager.STREAM_SYSTEM, 0);
        // load the sounds once the window is attached
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                PooledSoundPlayer.this.sounds.put(1, pool.load(activity,
                        R.raw.new_enemy_1, 1));
                PooledSoundPlayer.this.sounds.put(2, pool.load(activity,
                        R.raw.new_enemy_2, 1));
                PooledSoundPlayer.this.sounds.put(3, pool.load(activity,
                        R.raw.new_enemy_3, 1));
                PooledSoundPlayer.this.sounds.put(4, pool.load(activity,
                        R.raw.new_enemy_4, 1));
                // Key 5 holds the explosion sound and key 6 holds new_enemy_5, so keys do not
                // follow the file numbering.
                PooledSoundPlayer.this.sounds.put(5, pool.load(activity,
                        R.raw.explosion, 1));
                PooledSoundPlayer.this.sounds.put(6, pool.load(activity,
                        R.raw.new_enemy_5, 1));
                PooledSoundPlayer.this.sounds.put(7, pool.load(activity,
                        R.raw.button_sound, 1));
            }
        });

    }

    // sounds are loaded in the constructor
    public void onSetup() {

    }

    /**
     * Playback is skipped whenever the button-sound setting is off, whatever the key. Volume is
     * the system stream's current level over its maximum; for example, 5 of 10 plays both channels
     * at 0.5. loop 0 plays once and -1 repeats until stopped.
     */
    public void playSound(int type, int loop) {
        if (!SoundSettings.isButtonSoundOn()) {
            return;
        }
        AudioManager mgr = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_SYSTEM);
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        float streamNormalizedVolume = streamVolumeCurrent / streamVolumeMax;
        this.pool.play(this.sounds.get(type), streamNormalizedVolume, streamNormalizedVolume, 1, loop, 1.0f);
    }

    public void release() {
        pool.release();
    }


}
