/*
 * Runs a falling item that starts in a staggered column above the screen, slows every frame, picks
 * a new speed when it stops, and hides once past the bottom. draw both paints and advances it
 * through fall, or plays four explosion rows once it is dead.
 */
package app.game.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.talnero.single.R;

import java.util.Random;

public class FallingItem extends SpriteBase {
    public Bitmap image;
    public static int spawnCounter = 0;
    public static int spawnLimit = 8;

    public FallingItem(Resources res) {
        super(res);

        this.points = 300;
    }

    @Override
    public void loadBitmaps() {
        image = BitmapFactory.decodeResource(resources, R.drawable.falling_item);
        width = image.getWidth();
        height = image.getHeight() / 4;

    }


    @Override
    public void reset(int level, float containerWidth, float containerHeight) {
        super.reset(level, containerWidth, containerHeight);

        this.visible = true;
        this.maxHealth = 40;
        this.health = maxHealth;

        Random random = new Random();
        this.speed = 19;
        this.x = random.nextInt((int) (this.containerWidth - width));
        // The shared spawnCounter cycles 0 to 7, so successive items start 1, 3, 5 and up to 15
        // heights above the top.
        this.y = (-this.height * ((spawnCounter * 2) + 1));

        spawnCounter++;
        if (spawnCounter >= spawnLimit) {
            spawnCounter = 0;
        }

    }


    public void fall() {
        if (y < containerHeight) {
            // Speed drops before each step: from 19 the item moves 18, 17 down to 1, 171 pixels in
            // all, then 0. At zero, level 3 and up jump to 20 * level, lower levels to a random 0
            // to 39; a 0 steps back by 1 and draws again.
            speed--;
            y = y + speed;
            if (speed <= 0) {
                Random random = new Random();
                if (level >= 3) {
                    speed = 20 * level;
                } else {
                    speed = random.nextInt(40);
                }
            }
        } else {
            visible = false;
        }

        if (y + height > 0) {
            onScreen = true;
        } else
            onScreen = false;
    }

    @Override
    public void draw(Canvas canvas) {

        if (visible) {
            if (!dead) {
                // Above the top edge only painting is skipped; fall keeps running.
                if (onScreen) {
                    canvas.save();
                    canvas.clipRect(x, y, x + width, y + height);
                    canvas.drawBitmap(image, x, y, paint);
                    canvas.restore();
                }
                fall();
            } else {
                // display explosion frames and reset for respawn.
                int srcY = (int) (type * height);
                canvas.save();
                canvas.clipRect(x, y, x + width, y + height);
                canvas.drawBitmap(image, x, y - srcY, paint);
                canvas.restore();
                type++;
                if (type >= 4) {
                    type = 0;
                    dead = false;
                    visible = false;
                }
            }
        }
    }
}
