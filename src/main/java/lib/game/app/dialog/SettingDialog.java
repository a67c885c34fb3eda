/*
 * Holds two switches and an OK button in a title-less dialog. Each time it is shown, it reloads
 * both switches from SoundSettings, and every user toggle is written straight back there, while OK
 * only closes the dialog.
 */
package lib.game.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.talnero.single.R;

import app.ui.immersive.SoundSettings;

/**
 * Button-sound and music switches, kept in SoundSettings; a running game hears the music switch
 * through its preference listener.
 */
public class SettingDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {

    public Switch buttonSound;
    public Switch music;
    public Button ok;

    public SettingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_setting);
        buttonSound = findViewById(R.id.sw_button_sound);
        music = findViewById(R.id.sw_music);
        ok = findViewById(R.id.btn_setting_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Shows the stored settings, which another screen's dialog may have changed meanwhile.
     */
    @Override
    public void show() {
        // The listeners are detached while the switches are set from storage, so restoring the
        // stored state does not write it back through onCheckedChanged.
        buttonSound.setOnCheckedChangeListener(null);
        music.setOnCheckedChangeListener(null);
        buttonSound.setChecked(SoundSettings.isButtonSoundOn());
        music.setChecked(SoundSettings.isMusicOn());
        buttonSound.setOnCheckedChangeListener(this);
        music.setOnCheckedChangeListener(this);
        super.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any switch other than buttonSound is taken as the music switch, since only these two
        // switches are given this listener.
        if (buttonView == buttonSound) {
            SoundSettings.setButtonSoundOn(isChecked);
        } else {
            SoundSettings.setMusicOn(isChecked);
        }
    }
}
