package app.sprite;

import android.content.res.Resources;

import com.talnero.single.R;

/**
 * Boss shot: falls fast with a slight flicker sideways.
 */
public class Flare extends Projectile {
    public Flare(Resources res) {
        super(res);
        speed = 22;
        drift = 1;
    }

    @Override
    public void loadBitmap() {
        loadImage(R.drawable.shot_flare);
    }
}
