/*
 * Base state for sprites drawn on a canvas: position, size, speed, visibility, a Paint and the
 * container size that subclasses use as movement bounds.
 */
package game.sprite;

import android.content.res.Resources;
import android.graphics.Paint;

public abstract class Sprite {
    public int type;
    public float x;
    public float y;
    public float width;
    public float height;
    public Resources resources;
    public Paint paint;
    public float containerWidth;
    public float containerHeight;
    public int speed;
    public boolean visible;

    public Sprite(Resources resources) {
        // Set before any subclass constructor body runs, so overridden methods called from a
        // subclass constructor can already decode images.
        this.resources = resources;
        paint = new Paint();
    }

    /**
     * Does nothing here; subclasses override it to place the sprite.
     */
    public void reset(int type, float containerWidth, float containerHeight) {
    }

    public void setContainerSize(float containerWidth, float containerHeight) {
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getSpeed() {
        return speed;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
