package app.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

import game.sprite.Sprite;

/**
 * Base of every shot. It loads its art when built and is launched by reset. By default it is an
 * enemy shot that falls from its launch point, swaying sideways by up to drift pixels a frame,
 * until it leaves the screen; the player's shots override spawn and draw.
 */
public abstract class Projectile extends Sprite {
    public Bitmap image;
    public float drift;

    public Projectile(Resources res) {
        super(res);
        // Shots made during play get no container size from their owner, so the screen's size
        // stands in until setContainerSize is called.
        DisplayMetrics metrics = res.getDisplayMetrics();
        setContainerSize(metrics.widthPixels, metrics.heightPixels);
        loadBitmap();
    }

    /**
     * Runs inside this constructor; sets the art, width and height.
     */
    public abstract void loadBitmap();

    public final void loadImage(int id) {
        image = BitmapFactory.decodeResource(resources, id);
        width = image.getWidth();
        height = image.getHeight();
    }

    @Override
    public void reset(int type, float x, float y) {
        spawn(type, x, y);
    }

    /**
     * Centres the shot on x with its top at y.
     */
    public void spawn(int type, float x, float y) {
        visible = true;
        this.x = x - width / 2f;
        this.y = y;
    }

    public boolean isActive() {
        return visible;
    }

    /**
     * Overlap test; touching edges do not count. A hit hides the shot.
     */
    public boolean collide(Sprite other) {
        if (!visible) {
            return false;
        }
        boolean hit = x < other.getX() + other.getWidth() && other.getX() < x + width
                && y < other.getY() + other.getHeight() && other.getY() < y + height;
        if (hit) {
            visible = false;
        }
        return hit;
    }

    /**
     * Damage by type: 1 a coin, 4 one twin shot, 2 both twin shots at once, 5 a wave shot.
     * Enemy shots (type 0) cost the player a life instead.
     */
    public int getDamage() {
        switch (type) {
            case 1:
                return 20;
            case 2:
                return 60;
            case 4:
                return 30;
            case 5:
                return 50;
            default:
                return 0;
        }
    }

    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }
        canvas.drawBitmap(image, x, y, paint);
        y += speed;
        x += drift * Math.sin(y / 30f);
        if (y > containerHeight || x + width < 0 || x > containerWidth) {
            visible = false;
        }
    }
}
