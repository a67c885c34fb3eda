/*
 * Drives an enemy plane that drops from just above the screen with a tangent-shaped sideways drift
 * and fires from a pool of three alien projectiles. draw is the per-frame entry: while alive it
 * paints the current row, moves through move, and draws and tests projectiles against the player
 * in checkPlayerHit; once dead it plays explosion rows and hides. fireMissile is called separately
 * and does nothing until move has run once and set active, and setPlayer must precede that first
 * move.
 */
package app.game.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.talnero.single.R;

import app.factory.SpriteFactory;
import app.sprite.AlienSprite;
import app.sprite.Projectile;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class EnemyPlane extends SpriteBase {
    public List<Projectile> weapons;
    public PlayerPlane player;
    public Bitmap image;
    public boolean active;

    public static int spawnCounter = 0;
    public static int spawnLimit = 10;
    public int phase = 1;

    public EnemyPlane(Resources res) {
        super(res);
        this.points = 800;
        this.weapons = new ArrayList<Projectile>();

        SpriteFactory weaponsFactory = new SpriteFactory();

        // The three projectiles are created once and reused; fireMissile relaunches the first idle
        // one.
        for (int i = 0; i < 3; i++) {
            Projectile projectile = (AlienSprite) weaponsFactory.createAlienSprite(res);
            weapons.add(projectile);
        }
    }

    @Override
    public void reset(int levelValue, float containerWidth, float containerHeight) {
        super.reset(levelValue, containerWidth, containerHeight);
        this.speed = 3;
        this.maxHealth = 120;
        this.health = maxHealth;
        this.active = false;
        this.visible = true;

        Random random = new Random();
        this.x = random.nextInt((int) (this.containerWidth - width));
        // Just above the top edge: after one step of 3, y + height is 3 and onScreen turns true.
        this.y = -this.height;

        // Shared by every instance; counts resets in a cycle of 0 to 9.
        spawnCounter++;
        if (spawnCounter >= spawnLimit) {
            spawnCounter = 0;
        }

    }


    public boolean checkPlayerHit(Canvas canvas) {
        if (active && !player.isInvincible()) {
            for (Projectile sprite : weapons) {
                if (sprite.isVisible()) {
                    sprite.draw(canvas);
                    if (sprite.collide(player) && !player.isFlashing()) {
                        player.setVisible(false);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void loadBitmaps() {
        image = BitmapFactory.decodeResource(resources, R.drawable.enemy_plane);
        width = image.getWidth();
        // Five stacked rows: row 0 is the plane below level 4, row 1 the plane from level 4 on,
        // and the explosion steps through rows by type.
        height = image.getHeight() / 5;
    }

    public void fireMissile() {
        if (active) {
            switch (phase) {
                case 1:
                    // launch the first projectile that is not in flight
                    for (Projectile sprite : weapons) {
                        if (!sprite.isVisible()) {
                            // Launched two-thirds of the way down the plane's centre line; with
                            // all three in flight nothing launches.
                            sprite.reset(0, x + width / 2, y + height * 2 / 3);
                            break;
                        }
                    }
                    break;
            }
            phase++;
            // Integer division: 72 at level 1, one launch per 71 calls; 24 at level 3, one per 23.
            if (phase >= 72 / level) {
                phase = 1;
            }
        }
    }

    public void move() {
        if (!active) {
            active = true;
        }

        if (y < containerHeight) {
            // drift sideways by the tangent of the vertical position
            if (level < 4) {
                y += speed;
                x += Math.tan(y);
            } else {
                speed = 11;
                y += speed;
                x -= Math.tan(y);
            }
        } else {
            // Past the bottom the plane hides and stops moving until reset.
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
            // display ship only if it's not dead
            if (!dead) {
                if (level > 3) {
                    canvas.save();
                    canvas.clipRect(x, y, x + width, y + height);
                    canvas.drawBitmap(image, x, y - height, paint);
                    canvas.restore();
                } else {
                    canvas.save();
                    canvas.clipRect(x, y, x + width, y + height);
                    canvas.drawBitmap(image, x, y, paint);
                    canvas.restore();
                }

                move();
                checkPlayerHit(canvas);
            } else {
                // display explosion frames and reset for respawn.
                int srcY = (int) (type * height);
                canvas.save();
                canvas.clipRect(x, y, x + width, y + height);
                canvas.drawBitmap(image, x, y - srcY, paint);
                canvas.restore();
                type++;
                if (type >= 5) {
                    // The counter restarts at 1, so later explosions show rows 1 to 4.
                    type = 1;
                    dead = false;
                    visible = false;
                }
            }

        }

    }

    @Override
    public void setContainerSize(float width, float height) {
        super.setContainerSize(width, height);
        for (Projectile weap : weapons) {
            weap.setContainerSize(width, height);
        }
    }

    public void setPlayer(PlayerPlane player) {
        this.player = player;
    }
}
