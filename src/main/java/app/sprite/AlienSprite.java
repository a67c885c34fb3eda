package app.sprite;

import android.content.res.Resources;

import com.talnero.single.R;

/**
 * Enemy plane's shot: falls straight at a medium pace.
 */
public class AlienSprite extends Projectile {
    public AlienSprite(Resources res) {
        super(res);
        speed = 12;
        drift = 0;
    }

    @Override
    public void loadBitmap() {
        loadImage(R.drawable.shot_alien);
    }
}
