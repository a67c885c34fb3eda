/*
 * Tests WanderingSprite.move on a TwinPowerUp by setting its fields directly and making one move.
 * The table shows the direction of each mode: 1 meets the left and top edges, 2 the right and top,
 * 3 the left and bottom, and 4 the right and bottom. A sprite that starts 5 pixels from such an
 * edge at speed 10 must end exactly on that edge, take a different mode and get a speed of 10 to
 * 14. Far from every edge, mode 4 keeps its mode and moves the sprite down and right.
 */
package game.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WanderingSpriteTest {

    @Test
    public void bouncesOffEachEdgeItMeetsAndPicksAnotherMode() {
        WanderingSprite s = new TwinPowerUp(RuntimeEnvironment.getApplication().getResources());
        // Four sprite widths plus 400 pixels keep the mid-axis start points far from the edges
        // that are not being tested.
        float w = s.width * 4 + 400;
        float h = s.height * 4 + 800;
        s.setContainerSize(w, h);
        // The largest x and y that keep the whole sprite inside the container; these are the edges
        // for moves right and down.
        float right = w - s.width;
        float bottom = h - s.height;
        // NaN marks the axis that a case does not check.
        float n = Float.NaN;
        // mode, start x, start y, and the x or y of the edge that it meets.
        float[][] cases = {{1, 5, h / 2, 0, n}, {1, w / 2, 5, n, 0}, {2, right - 5, h / 2, right, n},
                {2, w / 2, 5, n, 0}, {3, 5, h / 2, 0, n}, {3, w / 2, bottom - 5, n, bottom},
                {4, right - 5, h / 2, right, n}, {4, w / 2, bottom - 5, n, bottom}};
        for (float[] c : cases) {
            s.moveMode = (int) c[0];
            s.x = c[1];
            s.y = c[2];
            s.speed = 10;
            s.move();
            String at = "mode " + (int) c[0] + " from " + c[1] + "," + c[2];
            // Compares the one coordinate whose expected edge is not NaN, with zero tolerance, so
            // the sprite must be clamped exactly onto the edge.
            assertEquals(at, Float.isNaN(c[3]) ? c[4] : c[3], Float.isNaN(c[3]) ? s.y : s.x, 0f);
            assertNotEquals(at, (int) c[0], s.moveMode);
            assertTrue(at, s.speed >= 10 && s.speed <= 14);
        }

        // Away from the edges it keeps its mode, moving 10 to 12 pixels on each axis.
        s.moveMode = 4;
        s.x = 100;
        s.y = 100;
        s.speed = 10;
        s.move();
        assertEquals(4, s.moveMode);
        // Mode 4 adds between 10 and 12 to both x and y from 100,100.
        assertTrue(s.x >= 110 && s.x <= 112 && s.y >= 110 && s.y <= 112);
    }
}
