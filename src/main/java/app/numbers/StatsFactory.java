/*
 * Builds a fixed list of StaDataDTO entries from string resources: six rows of seven, each row
 * using the same seven resources in the same order with a rising count, followed by two standalone
 * entries, 44 in all. Each entry's text is a resource formatted with its count, and the same count
 * is passed as the third argument except where noted below.
 */
package app.numbers;

import android.content.Context;

import com.example.english.dto.StaDataDTO;

import java.util.ArrayList;

public abstract class StatsFactory {
    public static ArrayList buildDefaultStats(Context context) {
        ArrayList arrayList = new ArrayList();
        // First row: second arguments 1 to 5 take count 5, used both as the format argument and as
        // the third argument.
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886164), 5), 1, 5));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886167), 5), 2, 5));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886165), 5), 3, 5));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886170), 5), 4, 5));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886168), 5), 5, 5));
        // Second argument 6 formats with two strings, "100%" and the count as text; the third
        // argument repeats that count as an int, running 1, 5, 10, 20, 30 down the rows.
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886166), "100%", "1"), 6, 1));
        // Second argument 7 has its own series of counts: 1, 3, 7, 15, 30 and 60 down the rows.
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886162), 1), 7, 1));
        // Later rows repeat the pattern with counts 25, 50, 100, 200 and 500 for second arguments
        // 1 to 5.
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886164), 25), 1, 25));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886167), 25), 2, 25));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886165), 25), 3, 25));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886170), 25), 4, 25));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886168), 25), 5, 25));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886166), "100%", "5"), 6, 5));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886162), 3), 7, 3));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886164), 50), 1, 50));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886167), 50), 2, 50));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886165), 50), 3, 50));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886170), 50), 4, 50));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886168), 50), 5, 50));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886166), "100%", "10"), 6, 10));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886162), 7), 7, 7));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886164), 100), 1, 100));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886167), 100), 2, 100));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886165), 100), 3, 100));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886170), 100), 4, 100));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886168), 100), 5, 100));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886166), "100%", "20"), 6, 20));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886162), 15), 7, 15));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886164), 200), 1, 200));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886167), 200), 2, 200));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886165), 200), 3, 200));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886170), 200), 4, 200));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886168), 200), 5, 200));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886166), "100%", "30"), 6, 30));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886162), 30), 7, 30));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886164), 500), 1, 500));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886167), 500), 2, 500));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886165), 500), 3, 500));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886170), 500), 4, 500));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886168), 500), 5, 500));
        // Here the format argument is the text "all" while the third argument is 39, so text and
        // number differ for this entry only.
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886166), "100%", "all"), 6, 39));
        arrayList.add(new StaDataDTO(String.format(context.getString(2131886162), 60), 7, 60));
        // The last two entries use unformatted resources: second argument 6 with 90, then second
        // argument 5 with 2000.
        arrayList.add(new StaDataDTO(context.getString(2131886163), 6, 90));
        arrayList.add(new StaDataDTO(context.getString(2131886169), 5, 2000));
        return arrayList;
    }
}
