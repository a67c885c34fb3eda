/*
 * Checks that a powered-up PlayerPlane keeps level 101 and six TwinSprite missiles when 14 seconds
 * have passed since its timestamp. Once more than 15 seconds have passed, updateTimeout drops it
 * to level 100, clears poweredUp and switches it to four CoinSprite missiles.
 */
package app.game.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.sprite.CoinSprite;
import app.sprite.TwinSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerPlaneTest {

    @Test
    public void aPowerUpEndsAfter15Seconds() {
        PlayerPlane player = new PlayerPlane(RuntimeEnvironment.getApplication().getResources());
        player.setPoweredUp(true);
        player.setWeaponLevel(101);
        assertEquals(6, player.missiles.size());
        assertTrue(player.missiles.get(0) instanceof TwinSprite);

        // The timestamp is set back from now, so updateTimeout sees 14 s and then just over 15 s
        // elapsed.
        player.setTimestamp(System.currentTimeMillis() - 14000);
        player.updateTimeout();
        assertEquals(101, player.weaponLevel);

        player.setTimestamp(System.currentTimeMillis() - 15001);
        player.updateTimeout();
        assertEquals(100, player.weaponLevel);
        assertFalse(player.poweredUp);
        assertEquals(4, player.missiles.size());
        assertTrue(player.missiles.get(0) instanceof CoinSprite);
    }
}
