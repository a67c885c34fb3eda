/*
 * Holds one ad source entry: a network name, a key and two rate strings that AdGroup fills from
 * JSON, alongside public static network-name strings.
 */
package ads.group;

public class AdValue {
    public static String ADMOB = "admob";
    public static String MOPUB = "mopub";
    public static String UPARPU = "uparpu";

    public static String ADMOB_NATIVE_OTHER = "admob_native_other";
    public static String UPARPU_NATIVE_OTHER = "uparpu_native_other";


    public String network;
    public String key;
    /**
     * Both rates stay "101" unless a setter replaces them, as AdGroup does when the matching JSON
     * field is present; they are kept as the JSON strings and never parsed as numbers.
     */
    public String closeRate = "101"; // 叉号点击率
    public String contentClickRate = "101"; // 内容点击率

    public AdValue(String network, String key) {
        this.network = network;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getNetwork() {
        return network;
    }

    @Override
    public String toString() {
        return "AdValue{" +
                ", network='" + network + '\'' +
                ", key='" + key + '\'' +
                ", close_rate='" + closeRate + '\'' +
                ", content_click_rate='" + contentClickRate + '\'' +
                '}';
    }

    public void setCloseRate(String closeRate) {
        this.closeRate = closeRate;
    }

    public void setContentClickRate(String contentClickRate) {
        this.contentClickRate = contentClickRate;
    }
}
