package game.sprite;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

public class FourthSprite extends WanderingSprite {
    public FourthSprite(Resources resources) {
        super(resources);
    }

    @Override
    public void loadBitmap() {
        // Runs inside the base constructor; only resources is set at this point.
        bitmap = BitmapFactory.decodeResource(resources, 2131165305);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }
}
