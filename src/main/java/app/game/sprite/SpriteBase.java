/*
 * Adds health, death, scoring and hit-test state to Sprite for enemies and items; takeDamage sets
 * dead, and isHittable gates player missile tests.
 */
package app.game.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;

import game.sprite.Sprite;

public class SpriteBase extends Sprite {
    public int health;
    public boolean dead;
    public int points;
    public boolean onScreen;
    public int maxHealth;
    public int level;

    public SpriteBase(Resources r) {
        super(r);
        // Runs before subclass field initializers and constructor bodies, so overrides may use
        // only what Sprite's constructor set.
        loadBitmaps();
    }

    public void loadBitmaps() {
    }

    @Override
    public void reset(int levelValue, float containerWidth, float containerHeight) {
        this.level = levelValue;
    }

    public int getPoints() {
        return points;
    }

    public boolean isHittable() {
        if (visible && !dead && onScreen) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isDead() {
        return dead;
    }

    public void takeDamage(int dam) {
        health -= dam;
        // check if sprite is dead.
        if (health <= 0) {
            // Health 40 hit for 50 ends at -10 and is dead.
            dead = true;
        }
    }

    public void draw(Canvas c) {
    }

    // axis-aligned bounding box overlap test
    public boolean collidesWith(Sprite s) {
        // Touching edges do not collide: x 0 and width 10 against s.x 10 returns false.
        if (x <= s.getX() && x + width <= s.getX()) {
            return false;
        }
        if (s.getX() <= x && s.getX() + s.getWidth() <= x) {
            return false;
        }
        if (y <= s.getY() && y + height <= s.getY()) {
            return false;
        }
        return !(s.getY() <= y) || !(s.getY() + s.getHeight() <= y);
    }

}
