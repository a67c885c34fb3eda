/*
 * Configures a Projectile; each frame draw adds 6 to y and shifts x by 8·sin(y/30), a wide sway.
 */
package app.sprite;

import android.content.res.Resources;

import com.talnero.single.R;

/**
 * Boss shot: drifts down slowly, swaying widely.
 */
public class CloudSprite extends Projectile {
    public CloudSprite(Resources res) {
        super(res);
        speed = 6;
        drift = 8;
    }

    @Override
    public void loadBitmap() {
        loadImage(R.drawable.shot_cloud);
    }
}
