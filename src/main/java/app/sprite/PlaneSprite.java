/*
 * Configures a Projectile: each frame y grows by 16 and x shifts by 3·sin(y/30), a small weave.
 */
package app.sprite;

import android.content.res.Resources;

import com.talnero.single.R;

/**
 * Boss shot: dives fast, weaving a little.
 */
public class PlaneSprite extends Projectile {
    public PlaneSprite(Resources res) {
        super(res);
        speed = 16;
        drift = 3;
    }

    @Override
    public void loadBitmap() {
        loadImage(R.drawable.shot_plane);
    }
}
