/*
 * Configures a Projectile: draw adds speed to y each frame, and zero drift keeps x fixed.
 */
package app.sprite;

import android.content.res.Resources;

import com.talnero.single.R;

/**
 * Boss shot: drops straight and fast.
 */
public class Bomb extends Projectile {
    public Bomb(Resources res) {
        super(res);
        speed = 18;
        drift = 0;
    }

    @Override
    public void loadBitmap() {
        loadImage(R.drawable.shot_bomb);
    }
}
