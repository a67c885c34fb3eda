/*
 * Checks TwinSprite.collide after a spawn at x 300. A target over the left shot sets leftHit and
 * hides that shot, while the right shot stays active. A target over the right shot then sets
 * rightHit, deactivates the pair and sets type 4. One target wide enough for both shots sets both
 * flags and type 2.
 */
package app.sprite;

import static app.game.sprite.SpriteBaseTest.box;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.game.sprite.SpriteBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TwinSpriteTest {

    @Test
    public void collideTellsWhichShotHit() {
        TwinSprite twin = launched();
        float w = twin.width;
        // The first shot flies at 300 - 2w, the second at 300 + w.
        assertTrue(twin.collide(target(300 - 2 * w, w, twin)));
        assertTrue(twin.leftHit);
        assertFalse(twin.rightHit);
        assertFalse(twin.visible);
        assertTrue(twin.rightActive);

        assertTrue(twin.collide(target(300 + w, w, twin)));
        assertFalse(twin.leftHit);
        assertTrue(twin.rightHit);
        assertFalse(twin.isActive());
        assertEquals(4, twin.type);

        TwinSprite both = launched();
        // A box 4w wide that starts at 300 - 2w reaches 300 + 2w, so it covers both shots.
        assertTrue(both.collide(target(300 - 2 * w, 4 * w, both)));
        assertTrue(both.leftHit && both.rightHit);
        assertEquals(2, both.type);
    }

    private static TwinSprite launched() {
        TwinSprite twin = new TwinSprite(RuntimeEnvironment.getApplication().getResources());
        twin.spawn(0, 300, 800);
        return twin;
    }

    private static SpriteBase target(float x, float width, TwinSprite twin) {
        // The target takes the twin's y and height, so only x and width decide the hit.
        SpriteBase s = box(x, twin.y);
        s.width = width;
        s.height = twin.height;
        return s;
    }
}
