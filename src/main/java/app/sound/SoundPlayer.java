/*
 * A lighter player with the same pool settings and volume rule that loads only the button sound,
 * under key 7. loadSounds must run before playSound(7, ...), because the map starts empty and play
 * unboxes the looked-up ID.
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

public class SoundPlayer {

    public Activity activity;
    public SoundPool soundPool;
    public HashMap<Integer, Integer> sounds;

    @SuppressLint("UseSparseArrays")
    public SoundPlayer(Activity activity) {
        this.activity = activity;
        this.sounds = new HashMap<>();
        this.soundPool = new SoundPool(8, AudioManager.STREAM_SYSTEM, 0);
    }

    public void loadSounds() {
        this.sounds.put(7, this.soundPool.load(this.activity,
                R.raw.button_sound, 1));

    }

    public void release() {
        this.soundPool.release();
    }

    /**
     * This uses the same gate and volume scaling as the pooled player: the current system stream
     * level divided by its maximum, applied to both channels.
     */
    public void playSound(int type, int loop) {
        if (!SoundSettings.isButtonSoundOn()) {
            return;
        }
        AudioManager mgr = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_SYSTEM);
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        float streamNormalizedVolume = streamVolumeCurrent / streamVolumeMax;
        this.soundPool.play(this.sounds.get(type), streamNormalizedVolume, streamNormalizedVolume, 1, loop, 1.0f);
    }

}
