/*
 * Loads one list of items when run and hands it to the main thread. Callers set taskType, mode,
 * index, subIndex and param before running; taskType picks one of three database queries or a JSON
 * fetch from a URL. Every path, even a failed one, posts a ChipSlideAnimation built from the task,
 * the list and an optional category name to a main-looper Handler.
 */
package app.core;

import app.database.DataAdapter;

import app.anim.ChipSlideAnimation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.english.dto.BaseData;
import com.example.english.dto.CategoryItem;
import com.example.english.dto.ExItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataLoadTask implements Runnable {
    public final Context context;
    public ResultListener listener;
    public final Handler handler;

    /**
     * 0, 1 and 3 select database loads; any other value treats param as a URL.
     */
    public int taskType;

    public int mode;
    public int index;
    public int subIndex;

    public String param;

    public DataLoadTask(Context context) {
        this.context = context;
        
        if (context instanceof ResultListener) {
            this.listener = (ResultListener) context;
        }
        
        // Bound to the main looper so the final post runs on the UI thread, whichever thread ran
        // the task.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        ArrayList resultData = new ArrayList<>();
        String category_name = null;

        if (taskType == 0) {
            DataAdapter databaseHelper = new DataAdapter(context, 3);

            // A null context skips the queries, so an empty list is posted.
            if (context != null) {
                try {
                    databaseHelper.createDatabase();
                    databaseHelper.openDatabase();

                    // Modes without a branch, such as 7, leave the list empty.
                    if (mode == -1) {
                        resultData = databaseHelper.getCategories("");
                    } else if (mode == 0) {
                        if (subIndex != 0) {
                            // If no category row comes back, get(0) throws, the catch prints it,
                            // and both the name and the list stay unset.
                            CategoryItem item = ((CategoryItem)databaseHelper.getCategories(String.valueOf(index)).get(0));
                            category_name = item.vietnamese;
                        }

                        resultData = databaseHelper.getPhrasesByCategory(index);
                    } else if (mode == 1) {
                        resultData = databaseHelper.getFavoritePhrases();
                    } else if (mode == 2) {
                        resultData = databaseHelper.getPhrasesByCategory(-1);
                    } else if (mode == 3 || mode == 4) {
                        // Index -1 means favorites here, but in mode 5 index 0 does.
                        resultData = index == -1 ? databaseHelper.getFavoritePhrases() : databaseHelper.getPhrasesByCategory(index);
                    } else if (mode == 5) {
                        if (index == 0) {
                            resultData = databaseHelper.getFavoriteSubPhrases();
                        } else {
                            resultData = index == -1 ? databaseHelper.getSubPhrasesByCategory(-1) : databaseHelper.getSubPhrasesByCategory(index);
                        }
                    } else if (mode == 6) {
                        if (index == -2) {
                            resultData = databaseHelper.getTotalStatistics();
                        } else {
                            resultData = databaseHelper.getStatisticsByCategory(index);
                        }
                    }
                } catch (Exception e) {
                    // resultData is only assigned after a query returns, so a failure posts the
                    // empty list.
                    e.printStackTrace();
                } finally {
                    // Runs on success and failure alike, closing the database before results are
                    // posted.
                    databaseHelper.closeDatabase();
                }
            }
        } else if (taskType == 1) {
            DataAdapter databaseHelper = new DataAdapter(context, 2);

            try {
                databaseHelper.createDatabase();
                databaseHelper.openDatabase();

                if (mode == 0) {
                    resultData = databaseHelper.getGrammarItems(-1);
                } else {
                    resultData = databaseHelper.getGrammarItems(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                databaseHelper.closeDatabase();
            }
        } else if (taskType == 3) {
            DataAdapter databaseHelper = new DataAdapter(context, 3);

            System.out.println("param1 " + param);
            System.out.println("param " + mode);
            try {
                databaseHelper.createDatabase();
                databaseHelper.openDatabase();

                // "search" passes -1, "fav" loads favorites, and anything else uses mode as the
                // category index.
                if ("search".equals(param)) {
                    resultData = databaseHelper.getSubPhrasesByCategory(-1);
                } else if ("fav".equals(param)) {
                    resultData = databaseHelper.getFavoriteSubPhrases();
                } else {
                    resultData = databaseHelper.getSubPhrasesByCategory(mode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                databaseHelper.closeDatabase();
            }
        } else {
            String url = param;
            String result_str = "";

            try {
                result_str = app.numbers.NetworkUtils.fetchDecryptedUrlContent(url);
            } catch (Exception e) {
                e.printStackTrace();
            }

            resultData = new ArrayList<>();

            try {
                JSONObject jsonObject = new JSONObject(result_str);
                // Entries are keyed "1".."n"
                for(int i = 0; i < jsonObject.length(); ++i) {
                    // With length 3 this reads keys "1", "2", "3"; keys "1" and "3" would throw on
                    // "2", keeping only the first item.
                    resultData.add((BaseData) app.numbers.AppUtils.fromJson(ExItem.class, jsonObject.getJSONObject(i + 1 + "")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Runnable uiRunnable = new ChipSlideAnimation(this, resultData, category_name, 7);
        handler.post(uiRunnable);
    }
}
