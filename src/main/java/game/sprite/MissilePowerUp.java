/*
 * Wandering power-up drawn with the power_missile image; loadBitmap runs during construction and
 * sizes the sprite to the decoded bitmap.
 */
package game.sprite;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.talnero.single.R;

public class MissilePowerUp extends WanderingSprite {
    public MissilePowerUp(Resources resources) {
        super(resources);
    }

    @Override
    public void loadBitmap() {
        bitmap = BitmapFactory.decodeResource(resources, R.drawable.power_missile);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }
}
