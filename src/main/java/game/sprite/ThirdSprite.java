package game.sprite;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

public class ThirdSprite extends WanderingSprite {
    public ThirdSprite(Resources resources) {
        super(resources);
    }

    @Override
    public void loadBitmap() {
        // Runs inside the base constructor; only resources is set at this point.
        bitmap = BitmapFactory.decodeResource(resources, 2131165304);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }
}
