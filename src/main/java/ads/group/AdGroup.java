/*
 * Builds an ad group from a group code and a JSON array, turning each object into an AdValue with
 * its network, key and any close and content click rates.
 */
package ads.group;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdGroup {
    public String id; // 组ID
    public ArrayList<AdValue> adValues = new ArrayList<AdValue>(); // 广告商集合

    public AdGroup(String groupCode, String keysJson) {
        this.id = groupCode;

        // Any exception, such as malformed JSON or an item lacking network or key, stops parsing
        // silently; earlier items stay, so a bad third item leaves two values in adValues.
        try {
            JSONArray array = new JSONArray(keysJson);

            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                AdValue adValue = new AdValue(item.getString("network"), item.getString("key"));

                if (item.has("close_rate"))
                    adValue.setCloseRate(item.getString("close_rate"));
                if (item.has("content_click_rate"))
                    adValue.setContentClickRate(item.getString("content_click_rate"));

                adValues.add(adValue);
            }
        } catch (Exception e) {
        }
    }

    public ArrayList<AdValue> getAdValues() {
        return adValues;
    }

    @Override
    public String toString() {
        return "AdGroup{" +
                "id='" + id + '\'' +
                ", keyArray=" + adValues +
                '}';
    }
}
