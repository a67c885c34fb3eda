/*
 * Checks how AdGroup parses its JSON array of ad entries. Entries keep their order, and a missing
 * close rate or content-click rate reads as the string "101". An entry without a key stops
 * parsing, so only the entries before it remain, and text that is not JSON keeps the id but gives
 * no entries.
 */
package ads.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdGroupTest {

    @Test
    public void entriesAreParsedInOrderWithRatesDefaultingTo101() {
        List<AdValue> values = new AdGroup("g", "[{\"network\":\"admob\",\"key\":\"k1\",\"close_rate\":\"5\"},"
                + "{\"network\":\"mopub\",\"key\":\"k2\",\"content_click_rate\":\"7\"}]").getAdValues();
        assertEquals(2, values.size());
        AdValue first = values.get(0);
        AdValue second = values.get(1);
        assertEquals("admob", first.getNetwork());
        assertEquals("k1", first.getKey());
        assertEquals("5", first.closeRate);
        assertEquals("101", first.contentClickRate);
        assertEquals("mopub", second.getNetwork());
        assertEquals("k2", second.getKey());
        assertEquals("101", second.closeRate);
        assertEquals("7", second.contentClickRate);
    }

    @Test
    public void aBadEntryEndsParsingAndBadJsonGivesAnEmptyGroup() {
        AdGroup cut = new AdGroup("g", "[{\"network\":\"admob\",\"key\":\"k1\"},{\"network\":\"admob\"},"
                + "{\"network\":\"admob\",\"key\":\"k3\"}]");
        // The second entry lacks key, so the valid third entry is dropped along with it, and only
        // k1 is left.
        assertEquals(1, cut.getAdValues().size());
        assertEquals("k1", cut.getAdValues().get(0).getKey());

        AdGroup bad = new AdGroup("g2", "not json");
        assertEquals("g2", bad.id);
        assertTrue(bad.getAdValues().isEmpty());
    }
}
