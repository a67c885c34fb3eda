/*
 * Keeps a leaderboard of at most 15 scores as one comma-separated string under "RANK_SCORES".
 * addScore parses the stored list, appends the new value, sorts from high to low, trims the list,
 * and writes it back. getScores parses the same string and returns it sorted as text.
 */
package app.ui.immersive;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RankScores {


    public static void addScore(String score) {
        if (TextUtils.isEmpty(score)) {
            return;
        }
        // 读取排行榜数据
        String stored = PrefsStore.getString("RANK_SCORES", "");
        if (TextUtils.isEmpty(score)) {
            PrefsStore.putString("RANK_SCORES", score);
        } else {
            String[] records = stored.split(",");
            ArrayList<Long> items = new ArrayList<>();
            try {
                // Parsing stops at the first entry that is not a number, keeping the entries
                // before it. An empty stored string splits into one empty entry, which fails to
                // parse, so the list starts empty and holds only the new score.
                for (String item : records) {
                    Long value = Long.valueOf(item);
                    items.add(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // If the new score is not a number, it is skipped and the old list is rewritten in
                // sorted order.
                long current = Long.valueOf(score);
                items.add(current);
            } catch (Exception e) {
                e.printStackTrace();
            }
            sortDescending(items);
            // The new score is added first, so the lowest of all is dropped while more than 15
            // remain.
            while (items.size() > 15) {
                items.remove(items.size() - 1);
            }
            int length = items.size();
            StringBuilder builder = new StringBuilder();
            // Joins the values with commas between them and none at the end; for example, 900, 500
            // and 20 become "900,500,20".
            for (int i = 0; i < length; i++) {
                Long value = items.get(i);
                builder.append(value);
                if (i != length - 1) {
                    builder.append(",");
                }
            }
            PrefsStore.putString("RANK_SCORES", builder.toString());
        }
    }

    public static void sortDescending(ArrayList<Long> list) {
        // 长分数从大到小
        Collections.sort(list, new Comparator<Long>() {
            @Override
            public int compare(Long o1, Long o2) {
                return o2.compareTo(o1);
            }
        });
    }

    /**
     * 对历史积分记录从大到小排序
     */
    public static List<String> getScores() {
        // Returns an empty list when nothing is stored; a bad entry ends parsing, keeping only the
        // values before it.
        ArrayList<String> results = new ArrayList<>();
        String stored = PrefsStore.getString("RANK_SCORES", "");
        if (!TextUtils.isEmpty(stored)) {
            String[] array = stored.split(",");
            ArrayList<Long> values = new ArrayList<>();
            try {
                for (String text : array) {
                    Long value = Long.valueOf(text);
                    values.add(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 长分数从大到小
            sortDescending(values);
            for (Long value : values) {
                String text = value.toString();
                results.add(text);
            }
        }
        return results;
    }
}
