/*
 * Upward-moving shot drawn from one bitmap: spawn places it with its bottom at the launch point,
 * each draw paints it and moves it 80 pixels up, and it hides once its top passes zero.
 */
package app.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.talnero.single.R;

import game.sprite.Sprite;

public class CoinSprite extends Projectile {
    public Bitmap bitmap;

    public CoinSprite(Resources res) {
        super(res);
        type = 1;
    }

    @Override
    public void loadBitmap() {
        // spawn uses width and height to place the shot, so this must run first.
        bitmap = BitmapFactory.decodeResource(resources, R.drawable.bb);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    @Override
    public void spawn(int type, float launchX, float launchY) {
        visible = true;
        speed = 80;
        // Centres the sprite on the launch point's x.
        x = launchX - width / 2f;
        y = launchY - height;
    }

    public void move() {
        // y is tested before the step, so 60 moves to -20, and only the next call hides the shot.
        if (y >= 0) {
            y = y - speed;
        } else {
            visible = false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            canvas.save();
            canvas.clipRect(x, y, x + width, y + height);
            canvas.drawBitmap(bitmap, x, y, paint);
            canvas.restore();
            move();
        }
    }


    @Override
    public boolean collide(Sprite other) {
        return super.collide(other);
    }
}
