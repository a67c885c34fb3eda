/*
 * A falling sprite worth 100 points that starts above the container, moves down with a sideways
 * wobble, and plays a three-frame death animation when killed. Each call to reset places the
 * sprite in the next slot of a stagger that all instances share through the static spawnCount.
 * Each call to draw both renders the sprite and, while it is alive, advances its motion, so draw
 * is expected once per tick. updateMotion hides the sprite once it passes the container bottom.
 */
package app.game.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.Random;
import com.talnero.single.R;

public class FloatingSprite extends SpriteBase {
    /**
     * Shared by every instance: spawnCount cycles from 0 to spawnLimit - 1 so that successive
     * resets get different start heights.
     */
    public static int spawnLimit = 10;
    public static int spawnCount = 0;
    public Bitmap bitmap;
    public int frame;

    public FloatingSprite(Resources resources) {
        super(resources);
        this.points = 100;
    }

    @Override
    public void reset(int levelValue, float containerWidth, float containerHeight) {
        super.reset(levelValue, containerWidth, containerHeight);
        this.visible = true;
        maxHealth = health = 1;
        Random r = new Random();
        // Gives 19, 25 or 31 pixels per tick.
        this.speed = r.nextInt(3) * 6 + 19;
        // Random.nextInt needs a positive bound, so the container must be wider than the sprite.
        this.x = r.nextInt((int) (this.containerWidth - this.width));
        // stack the sprites above the screen, one slot per spawn
        this.y = -this.height * (spawnCount * 2 + 1);
        spawnCount++;
        if (spawnCount >= spawnLimit) {
            spawnCount = 0;
        }
    }

    @Override
    public void loadBitmaps() {
        bitmap = BitmapFactory.decodeResource(resources,
                R.drawable.meteor);
        this.width = bitmap.getWidth();
        // the bitmap holds three frames stacked vertically
        this.height = bitmap.getHeight() / 3;
    }

    public void updateMotion() {
        if (y < containerHeight) {
            y += speed;
            // The wobble is the sine of y in radians, scaled by level * 20, so level 0 gives no
            // sideways drift.
            x += (level * 20) * Math.sin(y);
        } else { // left the screen
            this.visible = false;
        }
        // The sprite counts as on screen once its bottom edge passes y = 0, even before its top
        // does.
        if ((this.y + this.height) > 0) {
            onScreen = true;
        } else {
            onScreen = false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!this.visible) {
            return;
        }
        if (!dead) {
            //renders
            if (onScreen) {
                canvas.save();
                canvas.clipRect(x, y, x + width, y + height);
                canvas.drawBitmap(bitmap, x, y, paint);
                canvas.restore();
            }
            updateMotion();
        } else {
            // Shifting the bitmap up by frame * height brings frames 0, 1 and 2 into the clip
            // rectangle in turn.
            int y1 = (int) (frame * height);
            //render dead enemy
            canvas.save();
            canvas.clipRect(x, y, x + width, y + height);
            canvas.drawBitmap(bitmap, x, y - y1, paint);
            canvas.restore();
            // After the third frame the sprite is hidden and its dead flag and frame are cleared,
            // ready for the next reset.
            if (++frame >= 3) { //limit animation
                frame = 0;
                dead = false;
                this.visible = false;
            }
        }
    }
}
