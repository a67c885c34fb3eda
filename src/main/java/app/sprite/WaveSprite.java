/*
 * Upward-moving shot that rises 120 pixels per draw and swings sideways by a clock-driven sine. It
 * hides once its top passes zero, and collisions use the parent's test.
 */
package app.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.talnero.single.R;

import game.sprite.Sprite;

public class WaveSprite extends Projectile {
    public Bitmap bitmap;

    public WaveSprite(Resources res) {
        super(res);
        type = 5;
    }

    @Override
    public void loadBitmap() {
        bitmap = BitmapFactory.decodeResource(resources, R.drawable.bullet3);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    @Override
    public void spawn(int type, float launchX, float launchY) {
        visible = true;
        speed = 120;
        x = launchX - width / 2f;
        y = launchY - height;
    }

    @Override
    public boolean isActive() {
        return visible;
    }

    public void move() {
        if (y >= 0) {
            y = y - speed;
            // The sine of the current millisecond count changes with no steady pattern between
            // frames, so each step shifts x by anything up to 100 pixels either way.
            x = (float) (x + 100 * Math.sin(System.currentTimeMillis()));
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
        }

        // move runs even after the shot is hidden; with y already below zero, it only sets visible
        // to false again.
        move();
    }

    @Override
    public boolean collide(Sprite other) {
        return super.collide(other);
    }
}
