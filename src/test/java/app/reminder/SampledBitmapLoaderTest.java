/*
 * Checks calculateInSampleSize against a 96 by 96 request, with only the bounds fields set. For
 * 400 by 400, the halves 200 and then 100 stay above 96, giving 4. For 96 by 96, or for a height
 * of 100, the size stays at 1.
 */
package app.reminder;

import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SampledBitmapLoaderTest {

    @Test
    public void theSampleSizeDoublesWhileBothHalvesExceedTheRequest() {
        assertEquals(4, sampleSize(400, 400));
        assertEquals(1, sampleSize(96, 96));
        assertEquals(1, sampleSize(400, 100));
    }

    private static int sampleSize(int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;
        return SampledBitmapLoader.INSTANCE.calculateInSampleSize(options, 96, 96);
    }
}
