package app.sprite;

import android.content.res.Resources;

import com.talnero.single.R;

/**
 * Boss shot of its first stage: falls straight and slowly.
 */
public class Coin extends Projectile {
    public Coin(Resources res) {
        super(res);
        speed = 10;
        drift = 0;
    }

    @Override
    public void loadBitmap() {
        loadImage(R.drawable.shot_coin);
    }
}
