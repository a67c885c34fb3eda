/*
 * Wandering power-up for the power_twin image, which loadBitmap decodes while the sprite is
 * constructed, setting width and height from its size.
 */
package game.sprite;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.talnero.single.R;

public class TwinPowerUp extends WanderingSprite {
    public TwinPowerUp(Resources resources) {
        super(resources);
    }

    @Override
    public void loadBitmap() {
        bitmap = BitmapFactory.decodeResource(resources, R.drawable.power_twin);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }
}
