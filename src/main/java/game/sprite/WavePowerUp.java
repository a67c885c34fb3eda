/*
 * Wandering power-up whose loadBitmap, called during construction, decodes the power_wave image
 * and copies its dimensions into width and height.
 */
package game.sprite;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.talnero.single.R;

public class WavePowerUp extends WanderingSprite {
    public WavePowerUp(Resources resources) {
        super(resources);
    }

    @Override
    public void loadBitmap() {
        bitmap = BitmapFactory.decodeResource(resources, R.drawable.power_wave);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }
}
