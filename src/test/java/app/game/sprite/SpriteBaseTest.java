/*
 * Checks that collidesWith counts a strict overlap of two boxes as a hit, even a half-pixel corner
 * overlap, but not boxes whose edges only touch. box builds the 10 by 10 sprites used here, and
 * TwinSpriteTest reuses it.
 */
package app.game.sprite;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpriteBaseTest {

    @Test
    public void boxesCollideWhenTheyOverlapButNotWhenEdgesOnlyTouch() {
        SpriteBase a = box(0, 0);
        // x, y of a second 10 x 10 box, and whether it collides with a at 0, 0.
        float[][] cases = {{5, 5, 1}, {-9.5f, 9.5f, 1}, {10, 0, 0}, {-10, 0, 0}, {0, 10, 0}, {0, -10, 0}};
        for (float[] c : cases) {
            assertEquals(c[0] + "," + c[1], c[2] == 1, a.collidesWith(box(c[0], c[1])));
        }
    }

    public static SpriteBase box(float x, float y) {
        SpriteBase s = new SpriteBase(RuntimeEnvironment.getApplication().getResources());
        s.x = x;
        s.y = y;
        s.width = 10;
        s.height = 10;
        return s;
    }
}
