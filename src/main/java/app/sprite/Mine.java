package app.sprite;

import android.content.res.Resources;

import com.talnero.single.R;

/**
 * Boss shot: sinks straight and very slowly.
 */
public class Mine extends Projectile {
    public Mine(Resources res) {
        super(res);
        speed = 5;
        drift = 0;
    }

    @Override
    public void loadBitmap() {
        loadImage(R.drawable.shot_mine);
    }
}
