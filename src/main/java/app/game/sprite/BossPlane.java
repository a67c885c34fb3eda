/*
 * Runs a boss that descends from above the screen, then patrols between bounds and changes stage
 * as its health falls to 700, 500 and 150, each stage bringing a different projectile set and
 * sprite row. draw is the per-frame entry: a dead boss plays its explosion in drawAttack, a live
 * one goes through drawFrame, which paints, advances motion via updatePhase and moveAlongPath,
 * then draws and tests projectiles in checkPlayerHit. The weapons list is cleared only in
 * setState, keyed by state code, which reset, updatePhase and drawAttack call. fire runs
 * separately and launches idle projectiles on a counter. setContainerSize sets the patrol bounds,
 * and setPlayer must come before the boss enters.
 */
package app.game.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.talnero.single.R;

import app.factory.SpriteFactory;
import app.sprite.Bomb;
import app.sprite.BoatSprite;
import app.sprite.CloudSprite;
import app.sprite.Coin;
import app.sprite.Flare;
import app.sprite.Mine;
import app.sprite.PlaneSprite;
import app.sprite.Projectile;

import game.sprite.Sprite;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BossPlane extends SpriteBase {
    public Bitmap normalImage;
    public Bitmap attackImage;
    public Bitmap shieldImage;
    /**
     * fire launches only on calls where this is 1; the point where it wraps back depends on state
     * and level.
     */
    public int frame = 1;

    public List<Projectile> weapons;
    public PlayerPlane player;
    /**
     * Projectile-set code: 0 gives coins, 111 to 113 the sets for stages two to four, 110 the
     * swarm after the explosion.
     */
    public int state;

    /**
     * Shared by every boss; starting from 0, each reset counts it to 1 and wraps it back to 0.
     */
    public static int spawnCounter = 0;
    public static int spawnLimit = 1;
    public boolean entered;
    public boolean stageTwo;
    public boolean stageThree;
    public boolean stageFour;

    public SpriteFactory factory;

    public int moveMode;
    public float leftBound;
    public float rightBound;
    public float bottomBound;
    public float topBound;

    public BossPlane(Resources res) {
        super(res);

        this.points = 2000;
        // weapons and factory must exist before setState, which clears the list and refills it
        // from the factory; state is still 0 here, so the boss starts with five coins.
        this.weapons = new ArrayList<Projectile>();
        this.factory = new SpriteFactory();
        setState(this.state);
    }

    public void setPlayer(PlayerPlane player) {
        this.player = player;
    }

    @Override
    public void reset(int level, float containerWidth, float containerHeight) {
        super.reset(level, containerWidth, containerHeight);

        this.visible = true;
        this.onScreen = true;
        stageTwo = false;
        stageThree = false;
        stageFour = false;
        entered = false;
        // A boss killed last time holds the death swarm; the new one starts with the coins again.
        if (state != 0) {
            setState(0);
        }

        // Stage-one values; updatePhase raises speed later, and the flags cleared above let a
        // reused boss pass through every stage again.
        this.speed = 15;
        this.maxHealth = 1000;
        this.health = maxHealth;
        this.moveMode = 6;

        Random random = new Random();

        // nextInt needs a positive bound, so the container must be wider than the boss.
        this.x = random.nextInt((int) (this.containerWidth - width));
        // Starts an odd number of heights above the top: at level 2, y = -5 * height, closed at 15
        // per frame before the boss counts as entered.
        this.y = -this.height * ((level * 2) + 1);

        spawnCounter++;
        if (spawnCounter >= spawnLimit) {
            spawnCounter = 0;
        }
    }

    /**
     * The clip shows one width-by-height cell, and shifting the bitmap up by n heights shows row
     * n: stage one shows normalImage row 0, stage two row 1, stage three shieldImage row 1, and
     * stage four flickers between shield rows 0 and 1.
     */
    public final void drawFrame(Canvas canvas) {

        if (stageFour) {

            int srcY = (int) (type * height);
            canvas.save();
            canvas.clipRect(x, y, x + width, y + height);
            canvas.drawBitmap(shieldImage, x, y - srcY, paint);
            canvas.restore();
            // The same type counter drives drawAttack, so an explosion begun in stage four starts
            // at the row it holds.
            type++;
            if (type >= 2) {
                type = 0;
            }

        } else if (stageThree) {

            canvas.save();
            canvas.clipRect(x, y, x + width, y + height);
            canvas.drawBitmap(shieldImage, x, y - height, paint);
            canvas.restore();

        } else if (stageTwo) {

            canvas.save();
            canvas.clipRect(x, y, x + width, y + height);
            canvas.drawBitmap(normalImage, x, y - height, paint);
            canvas.restore();

        } else {

            canvas.save();
            canvas.clipRect(x, y, x + width, y + height);
            canvas.drawBitmap(normalImage, x, y, paint);
            canvas.restore();

        }

        // Motion and stage changes happen only through drawing; the hit result from checkPlayerHit
        // is not used here.
        updatePhase();
        checkPlayerHit(canvas);

    }


    public final void drawAttack(Canvas canvas) {
        // plays the explosion frames, then hides the boss and resets its weapons.
        int srcY = (int) (type * height);
        canvas.save();
        canvas.clipRect(x, y, x + width, y + height);
        canvas.drawBitmap(attackImage, x, y - srcY, paint);
        canvas.restore();
        type++;
        // After rows 0 to 4 the boss hides and takes the 110 swarm; reset does not clear dead, so
        // it is cleared here for the next life.
        if (type >= 5) {
            type = 0;
            dead = false;
            visible = false;
            if (state != 110) {
                setState(110);
            }
        }
    }

    public boolean checkPlayerHit(Canvas canvas) {
        // Before entry or while the player is invincible nothing is drawn or tested. The first
        // visible projectile overlapping a player who is not flashing hides the player and ends
        // the loop, so later projectiles go undrawn that frame.
        if (entered && !player.isInvincible()) {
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
        normalImage = BitmapFactory.decodeResource(resources, R.drawable.boss_plane);
        attackImage = BitmapFactory.decodeResource(resources, R.drawable.boss_attack);
        shieldImage = BitmapFactory.decodeResource(resources, R.drawable.boss_shield);
        // Runs from the SpriteBase constructor; height is half the image because normalImage
        // stacks two rows.
        width = normalImage.getWidth();
        height = normalImage.getHeight() / 2;
    }

    public final void spawnGroupA() {
        // Eight rounds: up to level 2 a plane and a flare each (16 projectiles), levels 3 and 4 a
        // plane and a cloud (16), higher levels all three (24).
        int count = 2 + (3 * 2);
        for (int i = 0; i < count; i++) {
            if (level <= 2) {
                Projectile plane = (PlaneSprite) factory.createPlaneSprite(resources);
                weapons.add(plane);
                Projectile flare = (Flare) factory.createFlare(resources);
                weapons.add(flare);
            } else if (level <= 4) {
                Projectile plane = (PlaneSprite) factory.createPlaneSprite(resources);
                weapons.add(plane);
                Projectile cloud = (CloudSprite) factory.createCloudSprite(resources);
                weapons.add(cloud);
            } else {
                Projectile plane = (PlaneSprite) factory.createPlaneSprite(resources);
                weapons.add(plane);
                Projectile flare = (Flare) factory.createFlare(resources);
                weapons.add(flare);
                Projectile cloud = (CloudSprite) factory.createCloudSprite(resources);
                weapons.add(cloud);
            }
        }
    }

    public final void spawnGroupB() {
        // Rounds of 4 + level: 5 mines at level 1, 6 boats at level 2, 7 mine-boat pairs at level
        // 3, and from level 4 cloud, mine and boat triples (24 at level 4).
        int count = 4 + (1 * level);
        for (int i = 0; i < count; i++) {
            if (level == 1) {
                Projectile mine = (Mine) factory.createMine(resources);
                weapons.add(mine);
            } else if (level == 2) {
                Projectile boat = (BoatSprite) factory.createBoatSprite(resources);
                weapons.add(boat);
            } else if (level == 3) {
                Projectile mine = (Mine) factory.createMine(resources);
                weapons.add(mine);
                Projectile boat = (BoatSprite) factory.createBoatSprite(resources);
                weapons.add(boat);
            } else {
                Projectile cloud = (CloudSprite) factory.createCloudSprite(resources);
                weapons.add(cloud);
                Projectile mine = (Mine) factory.createMine(resources);
                weapons.add(mine);
                Projectile boat = (BoatSprite) factory.createBoatSprite(resources);
                weapons.add(boat);
            }
        }
    }

    public void fire() {
        if (!entered) {
            return;
        }
        switch (frame) {
            case 1:
                // launch the first projectile that is not in flight
                for (Projectile sprite : weapons) {
                    if (!sprite.isVisible()) {
                        // Launched from the boss's bottom centre; with every projectile in flight
                        // nothing launches, but the counter still moves.
                        sprite.reset(0, x + width / 2, y + height);
                        break;
                    }
                }
                break;
        }
        frame++;
        // In the 110 swarm the counter wraps at 2, so every call launches. Otherwise it wraps at
        // 30 / level + 5 in integer division: 35 at level 1, one launch per 34 calls; 12 at level
        // 4, one per 11.
        if (state == 110) {
            if (frame >= 2) {
                frame = 1;
            }
        } else {
            if (frame >= 30 / level + 5) {
                frame = 1;
            }
        }
    }

    public final void spawnGroupC() {
        // Rounds of 5 + level: 6 boats at level 1, 7 mine-boat pairs at level 2, 8 plane-mine-boat
        // triples at level 3, 9 plane-cloud-boat triples at level 4, plane-boat-bomb triples
        // above.
        int count = 5 + (1 * level);
        for (int i = 0; i < count; i++) {
            if (level == 1) {
                Projectile boat = (BoatSprite) factory.createBoatSprite(resources);
                weapons.add(boat);
            } else if (level == 2) {
                Projectile mine = (Mine) factory.createMine(resources);
                weapons.add(mine);
                Projectile boat = (BoatSprite) factory.createBoatSprite(resources);
                weapons.add(boat);
            } else if (level == 3) {
                Projectile plane = (PlaneSprite) factory.createPlaneSprite(resources);
                weapons.add(plane);
                Projectile mine = (Mine) factory.createMine(resources);
                weapons.add(mine);
                Projectile boat = (BoatSprite) factory.createBoatSprite(resources);
                weapons.add(boat);
            } else if (level == 4) {
                Projectile plane = (PlaneSprite) factory.createPlaneSprite(resources);
                weapons.add(plane);
                Projectile cloud = (CloudSprite) factory.createCloudSprite(resources);
                weapons.add(cloud);
                Projectile boat = (BoatSprite) factory.createBoatSprite(resources);
                weapons.add(boat);
            } else {
                Projectile plane = (PlaneSprite) factory.createPlaneSprite(resources);
                weapons.add(plane);
                Projectile boat = (BoatSprite) factory.createBoatSprite(resources);
                weapons.add(boat);
                Projectile bomb = (Bomb) factory.createBomb(resources);
                weapons.add(bomb);
            }
        }
    }


    public void updatePhase() {
        // Above the top edge the boss only descends; entry, stage checks and the patrol start once
        // y reaches 0.
        if (y < 0) {
            y = y + speed;
        } else {
            if (!entered) {
                entered = true;
            }
            // Each stage starts once, guarded by its flag, and setState replaces the whole
            // projectile list, dropping shots in flight. Ranges are (500, 700] for stage two,
            // (150, 500] for three, 150 or less for four; one hit from 800 to 400 skips stage two.
            // At level 2, stage three moves at 26 and stage four at 40.
            if (health <= 700) {
                if (health > 500) {
                    if (!stageTwo) {
                        stageTwo = true;
                        if (state != 111) {
                            setState(111);
                        }
                    }
                }
            }
            if (health <= 500) {
                if (health > 150) {
                    if (stageTwo) {
                        stageTwo = false;
                    }
                    if (!stageThree) {
                        stageThree = true;
                        speed = 20 + (3 * level);
                        if (state != 112) {
                            setState(112);
                        }
                    }
                }
            }
            if (health <= 150) {
                if (stageTwo) {
                    stageTwo = false;
                }
                if (stageThree) {
                    stageThree = false;
                }
                if (!stageFour) {
                    stageFour = true;
                    speed = 30 + (5 * level);
                    if (state != 113) {
                        setState(113);
                    }
                }
            }
            moveAlongPath();
        }
    }

    // moveMode: 6 moves right, 5 and 12 move left, 4 moves down-right, 2 moves up-right.
    public void moveAlongPath() {
        // Stages three and four loop through modes 5, 2, 12, 4 and back to 5. The checks run in
        // order within one call, so a switch to a mode tested further down also moves in that
        // call: ending 4 moves left at once, while ending 12 waits for the next call.
        if (stageThree || stageFour) {
            if (moveMode == 6) {
                moveMode = 5;
            }
            if (x < rightBound && y < bottomBound && moveMode == 4) {
                x += speed;
                y += speed;
                if (x >= rightBound || y >= bottomBound) {
                    moveMode = 5;
                }
            }
            if (x > leftBound && moveMode == 5) {
                x -= speed;
                if (x <= leftBound) {
                    moveMode = 2;
                }
            }
            if (x < rightBound && y > topBound && moveMode == 2) {
                x += speed;
                y -= speed;
                if (x >= rightBound || y <= topBound) {
                    moveMode = 12;
                }
            }
            if (x > leftBound && moveMode == 12) {
                x -= speed;
                if (x <= leftBound) {
                    moveMode = 4;
                }
            }
        } else {
            // Stage two sinks toward bottomBound while still bouncing sideways, then turns right
            // and bounces at that depth; stage one below bounces at its entry depth.
            if (stageTwo) {
                if (y < bottomBound) {
                    y += speed;
                    if (y >= bottomBound) {
                        moveMode = 6;
                    }
                }
                if (x < rightBound && moveMode == 6) {
                    x += speed;
                    if (x >= rightBound) {
                        moveMode = 5;
                    }
                }
                if (x > leftBound && moveMode == 5) {
                    x -= speed;
                    if (x <= leftBound) {
                        moveMode = 6;
                    }
                }
            } else {
                if (x < rightBound && moveMode == 6) {
                    x += speed;
                    if (x >= rightBound) {
                        moveMode = 5;
                    }
                }
                if (x > leftBound && moveMode == 5) {
                    x -= speed;
                    if (x <= leftBound) {
                        moveMode = 6;
                    }
                }
            }
        }
    }


    public final void spawnSwarm() {
        // 100 rounds of one bomb, plus a mine at level 3, a boat at level 4, or both above: 100,
        // 200, 200 or 300 projectiles.
        int count = 5 * 20;
        for (int i = 0; i < count; i++) {
            Projectile bomb = (Bomb) factory.createBomb(resources);
            weapons.add(bomb);
            if (level >= 3) {
                if (level == 3) {
                    Projectile mine = (Mine) factory.createMine(resources);
                    weapons.add(mine);
                } else if (level == 4) {
                    Projectile boat = (BoatSprite) factory.createBoatSprite(resources);
                    weapons.add(boat);
                } else {
                    Projectile mine = (Mine) factory.createMine(resources);
                    weapons.add(mine);
                    Projectile boat = (BoatSprite) factory.createBoatSprite(resources);
                    weapons.add(boat);
                }
            }
        }
    }

    @Override
    public void setContainerSize(float width, float height) {

        super.setContainerSize(width, height);
        // Only projectiles in the list now get the size; lists rebuilt later by setState do not
        // pass through here.
        for (Projectile weap : weapons) {
            weap.setContainerSize(width, height);
        }
        // Parameter width is the container's, this.width the boss's. A 1080 by 1920 container with
        // a 200-wide boss gives leftBound -100, rightBound 980 and bottomBound 1280, so the boss
        // may hang half off either side.
        this.leftBound = -this.width / 2;
        this.rightBound = width - this.width / 2;
        this.topBound = 0;
        this.bottomBound = ((height * 2) / 3);

    }

    @Override
    public boolean collidesWith(Sprite sprite) {
        return super.collidesWith(sprite);

    }

    /**
     * Any code other than 110 to 113 gives five coins.
     */
    public void setState(int state) {
        this.state = state;
        weapons.clear();
        if (this.state == 110) {
            spawnSwarm();
        } else if (this.state == 111) {
            spawnGroupA();
        } else if (this.state == 112) {
            spawnGroupB();
        } else if (this.state == 113) {
            spawnGroupC();
        } else {
            for (int i = 0; i < 5; i++) {
                Projectile coin = (Coin) factory.createCoin(resources);
                weapons.add(coin);
            }
        }

    }

    @Override
    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }
        if (dead) {
            drawAttack(canvas);
        } else {
            drawFrame(canvas);
        }
    }
}
