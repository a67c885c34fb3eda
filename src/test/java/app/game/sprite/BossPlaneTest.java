/*
 * Walks BossPlane through its health stages by setting health, zeroing y and calling updatePhase,
 * then checks the state code and the kind of each weapon in its list. Above 700 health it fires 5
 * coins. At 700 it has 16 weapons that alternate plane and flare, at 500 it has 5 mines and speed
 * 23, and at 150 it has 6 boats and speed 35. A dead boss reaches state 110 after five draws, and
 * a reset returns it to the coin stage.
 */
package app.game.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;

import app.sprite.BoatSprite;
import app.sprite.Coin;
import app.sprite.Flare;
import app.sprite.Mine;
import app.sprite.PlaneSprite;
import app.sprite.Projectile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BossPlaneTest {

    @Test
    public void stagesChangeAt700And500And150HealthWithTheirWeapons() {
        BossPlane boss = new BossPlane(RuntimeEnvironment.getApplication().getResources());
        boss.setContainerSize(boss.width * 4, 2000);
        boss.reset(1, boss.width * 4, 2000);

        stage(boss, 701, 0, 5, Coin.class);
        stage(boss, 700, 111, 16, PlaneSprite.class, Flare.class);
        stage(boss, 500, 112, 5, Mine.class);
        assertEquals(23, boss.speed);
        stage(boss, 150, 113, 6, BoatSprite.class);
        assertEquals(35, boss.speed);

        // Killed, it explodes over five frames; its next appearance starts with the coins again.
        boss.dead = true;
        Canvas canvas = new Canvas();
        for (int i = 0; i < 5; i++) {
            boss.draw(canvas);
        }
        assertEquals(110, boss.state);
        boss.reset(1, boss.width * 4, 2000);
        stage(boss, 701, 0, 5, Coin.class);
    }

    /**
     * kinds repeats over the weapon list, so passing two kinds checks alternate slots, e.g. plane,
     * flare, plane, and so on.
     */
    private static void stage(BossPlane boss, int health, int state, int count, Class<?>... kinds) {
        boss.health = health;
        boss.y = 0;
        boss.updatePhase();
        assertEquals("health " + health, state, boss.state);
        assertEquals("health " + health, count, boss.weapons.size());
        for (int i = 0; i < count; i++) {
            Projectile weapon = boss.weapons.get(i);
            assertTrue("health " + health + ": " + weapon, kinds[i % kinds.length].isInstance(weapon));
        }
    }
}
