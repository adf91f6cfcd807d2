/*
 * Static helpers for a phrase app: picking a phrase's display text, a view pulse, screen metrics,
 * store links, reflective JSON-to-object mapping, connectivity checks, a periodic reminder, a list
 * of goal-completion days in shared preferences, one-off background loads and fuzzy text matching
 * by edit distance. The methods share no state; getCompletedGoalDates builds on formatTodayDate,
 * and fromJson calls itself for list fields.
 */
package app.numbers;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;

import app.core.DataLoadTask;
import app.core.ResultListener;

import anim.IndexedUpdateListener;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.example.english.dto.BaseData;
import com.example.english.dto.PhraseItem;
import com.example.english.service.NotificationWorker;
import com.google.android.gms.internal.mlkit_vision_digital_ink.hg;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AppUtils {

    /**
     * Only the exact id "com.fun.korean" selects the korean field; any other id gets the chinese
     * one, and a null id throws NullPointerException.
     */
    public static String pickPhraseText(String packageId, PhraseItem phrase) {
        if (packageId.equals("com.fun.korean")) {
            return phrase.korean;
        }
        return phrase.chinese;
    }

    // --- UI Helpers ---

    public static void pulseView(View view) {
        // Keyframes 16, 28, 16 over 200 ms; a repeat count of 1 plays them twice, so one pulse
        // lasts 400 ms, each value going to the IndexedUpdateListener built with 2 and the view.
        ValueAnimator animator = ValueAnimator.ofFloat(16.0f, 28.0f, 16.0f);
        animator.setDuration(200L);
        animator.addUpdateListener(new IndexedUpdateListener(2, view));
        animator.setRepeatCount(1);
        animator.start();
    }

    public static int getColorCompat(Context context, int colorResId) {
        return context.getResources().getColor(colorResId, null);
    }

    /**
     * The cast throws ClassCastException unless the context is an Activity.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static void openPlayStore(Context context, String packageName) {
        try {
            // If no activity handles the market: scheme, the web address is tried instead; that
            // second start is not caught, so it throws if nothing handles it either.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    // --- Data / JSON Helpers ---

    // CONVERT JSON OBJECT TO DTO
    public static Object fromJson(Class clazz, JSONObject object) {
        // Creates the object with its no-argument constructor and fills public fields, inherited
        // ones included, from same-named keys: String and int directly, Collections as lists built
        // recursively, other types not at all. A failing field is logged and skipped; a failing
        // constructor makes the result null.
        Object newInstance = null;
        try {
            newInstance = clazz.newInstance();
            for (Field field : clazz.getFields()) {
                try {
                    if (!object.has(field.getName().trim())) continue;

                    Class fieldType = field.getType();

                    if (fieldType == String.class) {
                        field.set(newInstance, object.getString(field.getName().trim()));
                        continue;

                    } else if (fieldType == int.class) {
                        field.set(newInstance, object.getInt(field.getName().trim()));
                        continue;

                    } else if (Collection.class.isAssignableFrom(fieldType)) {

                        // A raw collection falls back to Boolean, whose superclass Object is
                        // assignable from any class, so it passes the check below.
                        Class elementClass = Boolean.class;
                        if (ParameterizedType.class.isAssignableFrom(field.getGenericType().getClass())) {
                            ParameterizedType pt = (ParameterizedType) field.getGenericType();
                            elementClass = (Class) pt.getActualTypeArguments()[0];
                        }
                        Class superclass = elementClass.getSuperclass();
                        Objects.requireNonNull(superclass);

                        // Recurses only when the element type's direct superclass is assignable
                        // from clazz, such as both extending the same base; elements are cast to
                        // BaseData, and a failed cast sends control to the fallback.
                        if (superclass.isAssignableFrom(clazz) && object.has(field.getName())) {
                            try {
                                JSONArray childJsonArray = object.getJSONArray(field.getName());
                                ArrayList childList = new ArrayList();
                                for (int i = 0; i < childJsonArray.length(); i++) {
                                    Object childObj = fromJson(elementClass, childJsonArray.getJSONObject(i));
                                    childList.add((BaseData) childObj);
                                }
                                field.set(newInstance, childList);
                            } catch (Exception ex1) {
                                // Not an array: read the value as a single object instead
                                ex1.printStackTrace();
                                // A single JSON object instead of an array becomes a one-element
                                // list; if this fails too, the outer catch logs it and the field
                                // stays unset.
                                JSONObject childJsonObject = object.getJSONObject(field.getName());
                                Object childObj2 = fromJson(elementClass, childJsonObject);
                                ArrayList childList2 = new ArrayList();
                                childList2.add((BaseData) childObj2);
                                field.set(newInstance, childList2);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newInstance;
    }

    public static boolean isNullOrEmpty(String str) {
        try {
            // True for null, the empty string and the literal text "null"; a whitespace-only
            // string counts as non-empty.
            if (str != null && !"".equals(str) && !"null".equals(str)) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            return true;
        }
    }

    // --- Network Helpers ---

    public static boolean isNetworkAvailable(Context context) {
        // Without ACCESS_NETWORK_STATE the state cannot be read, so the method assumes a
        // connection and returns true.
        if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        int type = networkInfo.getType();
        // Only Wi-Fi and mobile count; any other active type, such as Ethernet, reports false even
        // when connected.
        if (type != ConnectivityManager.TYPE_WIFI && type != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        return networkInfo.isConnected();
    }

    public static void scheduleAlarm(Context context, int minutes) {
        System.out.println("setAlarm " + minutes);

        // The builder raises the interval to 15 minutes when shorter and keeps the flex equal to
        // it; the first reminder comes one interval after scheduling.
        PeriodicWorkRequest work = new PeriodicWorkRequest.Builder(NotificationWorker.class, minutes, TimeUnit.MINUTES)
                .setInitialDelay(minutes, TimeUnit.MINUTES)
                .addTag("Alarm")
                .build();
        // Unique work named "Alarm" with REPLACE, so calling again cancels the previous schedule
        // instead of adding a second one.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("Alarm", ExistingPeriodicWorkPolicy.REPLACE, work);
    }

    public static String formatTodayDate() {
        Calendar c = Calendar.getInstance();
        // Two digits each for year, month and day, in Locale.US so the digits are ASCII; numeric
        // order then follows calendar order within one century, which getCompletedGoalDates relies
        // on when comparing entries as longs.
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd", Locale.US);
        return sdf.format(c.getTime());
    }

    public static String getCompletedGoalDates(Context context, boolean checkOnly) {
        // Goal days are one comma-separated string of yyMMdd values; checkOnly true reports the
        // stored list, while false returns it with today added.
        hg prefs = hg.w(context);
        String goalDates = ((SharedPreferences) prefs.h).getString("com.fun.chinese:goal_complete", null);
        System.out.println("goal " + goalDates);

        String todayDate = formatTodayDate();

        // With nothing stored, recording returns just today's date and checking returns null.
        if (goalDates == null) {
            if (!checkOnly) {
                return todayDate;
            }
            return null;
        }

        StringBuilder newGoalDates = new StringBuilder();

        // Today not yet listed: recording appends it after a comma, checking returns the stored
        // list unchanged.
        if (!goalDates.contains(todayDate)) {
            if (!checkOnly) {
                newGoalDates.append(goalDates);
                newGoalDates.append(",");
                newGoalDates.append(todayDate);
            } else {
                newGoalDates.append(goalDates);
            }
        } else {
            // Today already listed: entries numerically not after today are kept in order, and
            // each later entry is passed to prefs.H(0, str) and left out of the result.
            String[] datesSplit = goalDates.split(",");
            long todayNumber = Long.parseLong(formatTodayDate());

            for (String str : datesSplit) {
                if (todayNumber >= Long.parseLong(str)) {
                    newGoalDates.append(str);
                    newGoalDates.append(",");
                } else {
                    prefs.H(0, str);
                }
            }
            newGoalDates.deleteCharAt(newGoalDates.length() - 1);
        }
        return newGoalDates.toString();
    }

    // --- Task Scheduling ---

    public static void scheduleTask(Context context, int taskType, int mode, int index, ResultListener listener) {
        // Each call makes its own single-thread executor; shutdown right after execute lets the
        // submitted task finish and then ends the thread, so nothing is pooled between calls.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        DataLoadTask task = new DataLoadTask(context);
        task.taskType = taskType;
        task.mode = mode;
        task.index = index;
        task.listener = listener;
        executor.execute(task);
        executor.shutdown();
    }

    public static void scheduleLabeledTask(Context context, int taskType, int mode, String param, ResultListener listener) {
        // Same launch as scheduleTask, but fills param instead of index, which keeps the task's
        // default.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        DataLoadTask task = new DataLoadTask(context);
        task.taskType = taskType;
        task.mode = mode;
        task.param = param;
        task.listener = listener;
        executor.execute(task);
        executor.shutdown();
    }

    // --- Text Utils ---

    public static String stripBracketsAndPunctuation(String input) {
        // First removes whole segments in full-width parentheses, square brackets or ASCII
        // parentheses, each matched non-greedily to the nearest closing mark, then deletes the
        // listed punctuation and trims: "Hello (informal)!" becomes "Hello !", then "Hello ", then
        // "Hello".
        String cleanText = input.replaceAll("（.*?）|\\[.*?\\]|\\(.*?\\)", "");
        cleanText = cleanText.replaceAll("[,.:?!\\/\\[\\]]", "");
        return cleanText.trim();
    }

    /**
     * Case-insensitive Levenshtein distance divided by the longer length gives a similarity, and
     * 0.7 or more counts as similar: "hello" and "helo" differ by 1 over length 5, giving 0.8 and
     * true; two empty strings return false.
     */
    public static boolean isSimilarText(String text1, String text2) {
        if (text1.length() < text2.length()) {
            String temp = text1;
            text1 = text2;
            text2 = temp;
        }
        int maxLength = text1.length();
        if (maxLength == 0) {
            return false;
        }

        String s1 = text1.toLowerCase();
        String s2 = text2.toLowerCase();
        int[] costs = new int[s2.length() + 1];

        // costs holds one row of the distance table; lastValue carries the cell just computed and
        // is written back one column late, so costs[j] still holds the previous row's value when
        // read, and the row's final cell is stored after the inner loop.
        for (int i = 0; i <= s1.length(); i++) {
            int lastValue = i;
            for (int j = 0; j <= s2.length(); j++) {
                if (i == 0) {
                    costs[j] = j;
                } else if (j > 0) {
                    int newValue = costs[j - 1];
                    if (s1.charAt(i - 1) != s2.charAt(j - 1)) {
                        newValue = Math.min(Math.min(newValue, lastValue), costs[j]) + 1;
                    }
                    costs[j - 1] = lastValue;
                    lastValue = newValue;
                }
            }
            if (i > 0) {
                costs[s2.length()] = lastValue;
            }
        }

        double similarity = (maxLength - costs[s2.length()]) / (double) maxLength;
        return similarity >= 0.7;
    }
}
