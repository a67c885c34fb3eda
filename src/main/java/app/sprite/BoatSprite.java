package app.sprite;

import android.content.res.Resources;

import com.talnero.single.R;

/**
 * Boss shot: falls slowly, rocking from side to side.
 */
public class BoatSprite extends Projectile {
    public BoatSprite(Resources res) {
        super(res);
        speed = 8;
        drift = 5;
    }

    @Override
    public void loadBitmap() {
        loadImage(R.drawable.shot_boat);
    }
}
