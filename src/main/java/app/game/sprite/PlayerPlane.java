/*
 * Holds the player's plane: position kept both as top-left and centre, sprite columns chosen by
 * weapon code, and a missile pool that launchMissile fires and drawProjectiles draws and tests
 * against enemies. Hits pass through checkHit to applyHit, which damages the enemy and reports
 * score and kill kind to view, so setView must come before any missile can kill. The weapon set
 * depends on weaponLevel and poweredUp together: setPoweredUp and setTimestamp must precede
 * setWeaponLevel for a power-up, and updateTimeout reverts to coins 15 seconds later. Enemies read
 * isInvincible and isFlashing to decide whether their shots count.
 */
package app.game.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.SystemClock;

import com.talnero.single.R;

import app.factory.SpriteFactory;
import app.sprite.CoinSprite;
import app.sprite.Projectile;
import app.sprite.TwinSprite;
import app.sprite.WaveSprite;

import com.talnero.single.view.MainView;

import game.sprite.Sprite;

import java.util.ArrayList;
import java.util.List;

public class PlayerPlane extends Sprite {
    public List<Projectile> missiles;
    public float centerX;
    public float centerY;
    public boolean flashing;
    public boolean poweredUp;
    public long timestamp;
    public long now;
    public boolean firing;
    public boolean invincible;
    /**
     * 100, 101 and 102 select coin, twin and wave shots and the sprite columns shown.
     */
    public int weaponLevel;

    public Bitmap normalImage;
    public Bitmap firingImage;
    public MainView view;

    public SpriteFactory factory;

    public PlayerPlane(Resources res) {
        super(res);
        loadBitmaps();
        speed = 30;
        flashing = false;
        poweredUp = false;
        firing = false;
        invincible = false;
        factory = new SpriteFactory();
        missiles = new ArrayList<Projectile>();
        // Called before poweredUp is set true, so the starting weapon is always the coin set.
        setWeaponLevel(100);
        weaponLevel = 100;
    }

    public void setView(MainView v) {
        view = v;
    }

    public final void drawNormal(Canvas canvas) {
        // Both sheets hold columns side by side; shifting the bitmap left by type widths shows
        // column type.
        int srcX = (int) (type * width);
        canvas.save();
        canvas.clipRect(x, y, x + width, y + height);
        canvas.drawBitmap(normalImage, x - srcX, y, paint);
        canvas.restore();
        // Flashing cycles columns 0, 1, 2 on each draw; otherwise the column follows the weapon
        // code, 100 to 0, 101 to 1, 102 to 2.
        if (flashing) {
            ++type;
            if (type >= 3) {
                type = 0;
            }
        } else if (visible) {
            if (weaponLevel == 100) {
                type = 0;
            } else if (weaponLevel == 101) {
                type = 1;
            } else if (weaponLevel == 102) {
                type = 2;
            }
        }
    }


    public void draw(Canvas canvas) {
        if (firing) {
            drawWithWeapon(canvas);
        } else {
            drawNormal(canvas);
        }
    }


    public void setFiring(boolean attacking) {
        firing = attacking;
    }

    public void setInvincible(boolean state) {
        invincible = state;
    }

    public boolean isFiring() {
        return firing;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }


    public boolean isInvincible() {
        return invincible;
    }

    public void loadBitmaps() {
        normalImage = BitmapFactory.decodeResource(resources, R.drawable.player_plane);
        firingImage = BitmapFactory.decodeResource(resources, R.drawable.player_firing);
        width = normalImage.getWidth() / 3;
        height = normalImage.getHeight();
    }


    public void launchMissile() {
        for (Projectile projectile : missiles) {
            if (!projectile.isVisible()) {
                // Fires from the stored centre, which setX, setY and setContainerSize keep in step
                // with x and y; with every missile in flight nothing launches.
                projectile.reset(0, centerX, centerY);
                break;
            }
        }
    }


    public void updateTimeout() {

        // timestamp must come from System.currentTimeMillis via setTimestamp. poweredUp is cleared
        // before setWeaponLevel(100) so that call takes the coin branch.
        if (poweredUp) {
            now = System.currentTimeMillis();
            if (now - timestamp > 15000) {
                poweredUp = false;

                timestamp = 0;
                now = 0;
                setWeaponLevel(100);
            }
        }
    }

    public boolean isFlashing() {
        return flashing;
    }


    @Override
    public void setContainerSize(float width, float height) {
        super.setContainerSize(width, height);
        x = (width / 2) - (this.width / 2);
        // Starts centred, four heights above the bottom; centerX and centerY mark the plane's
        // centre, where missiles are launched.
        y = height - this.height * 4;

        // A 1080 by 1920 container and a 100 by 100 plane give x 490, y 1520 and centre (540,
        // 1570).
        centerX = x + this.width / 2;
        centerY = y + this.height / 2;
    }

    public final void drawWithWeapon(Canvas canvas) {
        int srcX = (int) (type * width);
        canvas.save();
        canvas.clipRect(x, y, x + width, y + height);
        canvas.drawBitmap(firingImage, x - srcX, y, paint);
        canvas.restore();

        // Each weapon cycles a pair of firingImage columns: 100 uses 0 and 1, 101 uses 2 and 3,
        // 102 uses 4 and 5. A column left from another weapon climbs into range: type 0 under 102
        // shows 0 to 5, then 4, 5.
        if (weaponLevel == 100) {
            type++;

            if (type >= 2) {
                type = 0;
            }
        } else if (weaponLevel == 101) {
            type++;
            if (type >= 4) {
                type = 2;
            }
        } else if (weaponLevel == 102) {

            type++;
            if (type >= 6) {
                type = 4;
            }
        }
    }

    public void setTimestamp(long timePoint) {
        this.timestamp = timePoint;
    }

    public void setPoweredUp(boolean poweredUp) {
        this.poweredUp = poweredUp;
    }


    /**
     * Takes the centre; y stays the top edge used for drawing.
     */
    public void setY(float centerY) {
        this.centerY = centerY;
        this.y = centerY - this.height / 2;
    }


    public void drawProjectiles(Canvas canvas, List<SpriteBase> spriteList) {
        for (Projectile sprite : missiles) {
            if (sprite.isVisible()) {
                sprite.draw(canvas);
                checkHit(spriteList, sprite);
            }
        }
    }

    public final void checkHit(List<SpriteBase> hittable, Projectile proj) {
        // Only the first hittable object a missile overlaps takes damage, so one missile hits at
        // most one object per draw; isHittable skips dead, hidden and off-screen objects.
        for (SpriteBase object : hittable) {
            if (object.isHittable() && proj.collide(object)) {
                applyHit(proj, object);
                break;
            }
        }
    }

    /**
     * Applies the projectile's damage to the object hit; when the object dies,
     * its points and kind are reported to the view.
     */
    public final void applyHit(Projectile proj, SpriteBase object) {
        object.takeDamage(proj.getDamage());
        if (object.isDead()) {
            view.addScore(object.getPoints());
            // Kind codes are 2 for FloatingSprite, 3 for FallingItem, 4 for EnemyPlane and 5 for
            // anything else, such as BossPlane.
            if (object instanceof FloatingSprite) {
                view.reportKill(2);
            } else if (object instanceof FallingItem) {
                view.reportKill(3);
            } else if (object instanceof EnemyPlane) {
                view.reportKill(4);
            } else {
                view.reportKill(5);
            }
        }
    }

    public void setWeaponLevel(int weap){
        this.weaponLevel = weap;
        this.missiles.clear();

        // Twin or wave shots are loaded only while poweredUp is set; any other case gives four
        // coins.
        if(poweredUp){
            // With poweredUp set, 101 loads six twin shots and 102 four wave shots; any other code
            // leaves the list empty.
            if(weap == 101){
                for(int i=0; i<3*2; i++){
                    Projectile twin = (TwinSprite) factory.createTwinSprite(resources);
                    missiles.add(twin);
                }
            }else if(weap == 102){
                for(int i=0; i<2*2; i++){
                    Projectile wave = (WaveSprite) factory.createWaveSprite(resources);
                    missiles.add(wave);
                }
            }
        }else{
            for(int i=0; i<2*2; i++){
                Projectile coin = (CoinSprite) factory.createCoinSprite(resources);
                missiles.add(coin);
            }
        }
    }

    public void flashFor(long milli) {
        flashing = true;
        // SystemClock.sleep blocks the calling thread for milli milliseconds, so only other
        // threads can see flashing as true.
        SystemClock.sleep(milli);
        flashing = false;
    }

    public void setX(float centerX) {
        this.centerX = centerX;
        this.x = centerX - this.width / 2;
    }
}
