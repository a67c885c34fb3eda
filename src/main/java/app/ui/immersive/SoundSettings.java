/*
 * Two sound toggles stored in PrefsStore, each true until set otherwise. The button-sound toggle
 * gates every playSound call in both sound players.
 */
package app.ui.immersive;

public class SoundSettings {


    /**
     * 按钮音乐开关
     */
    public static boolean isButtonSoundOn() {
        return PrefsStore.getBoolean("SETTING_BUTTON_SOUND", true);
    }

    public static boolean isMusicOn() {
        return PrefsStore.getBoolean("SETTING_BACKGROUND_MUSIC", true);
    }

    public static void setButtonSoundOn(boolean enable) {
        PrefsStore.putBoolean("SETTING_BUTTON_SOUND", enable);
    }

    public static void setMusicOn(boolean enable) {
        PrefsStore.putBoolean("SETTING_BACKGROUND_MUSIC", enable);
    }

}
