/*
 * Turns taps on the navigation menu's RecyclerView into actions. Each touch goes to a
 * GestureDetector whose listener reports taps. The tapped row's adapter position then indexes the
 * menu list carried by menuData. That MenuItems entry either names an activity class to start or,
 * by its name, selects a store, share or website action. onInterceptTouchEvent always returns
 * false, so the RecyclerView still scrolls and dispatches events as usual.
 */
package app.lesson;

import app.numbers.AppUtils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.english.MenuFragment;
import com.example.english.R;
import com.example.english.dto.MenuItems;
import com.google.android.gms.internal.mlkit_vision_digital_ink.qg;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch listener that opens the tapped menu entry.
 */
public final class MenuTouchListener extends RecyclerView.SimpleOnItemTouchListener {

    public final GestureDetector gestureDetector;
    public final qg menuData;

    public MenuTouchListener(AppCompatActivity activity, final RecyclerView recyclerView, final qg menuData) {
        this.menuData = menuData;
        this.gestureDetector = new GestureDetector(activity, new LongPressListener(recyclerView, menuData));
    }

    /**
     * Handles a tap on the recycler view; the event is never consumed.
     */
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent me) {
        int i = 0;
        View child = rv.findChildViewUnder(me.getX(), me.getY());
        // The && short-circuits, so the detector only sees events over a row. flag is true when
        // the detector reports an event as handled, which the tap callback returning true provides
        // on the release of a tap.
        boolean flag = child != null && this.gestureDetector.onTouchEvent(me);
        if(flag){
            RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
            if (holder != null) {
                // getAbsoluteAdapterPosition returns RecyclerView.NO_POSITION, which is -1, when
                // the holder has no adapter position.
                i = holder.getAbsoluteAdapterPosition();
            } else {
                i =  -1;
            }
            // A row without a known position yet opens nothing.
            if (i == -1) {
                return false;
            }
            // The i field is cast to MenuFragment and h to an ArrayList. The adapter position
            // indexes that list directly, so it must hold the entries in the same order as the
            // rows.
            MenuFragment menuFragment = (MenuFragment) this.menuData.i;
            MenuItems menuItems = (MenuItems) ((ArrayList) this.menuData.h).get(i);
            Class cls;
            // A non-null class means the entry opens one of the app's screens; a null class falls
            // through to the name-based actions below.
            if ((cls = menuItems.clazz) != null) {
                String name = menuItems.name;

                Intent intent = new Intent(menuFragment.getActivity(), cls);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra("bundle_title", name);
                // Only the entry named Quiz gets bundle_id -1. Other screens get no bundle_id
                // extra, so a receiver such as PhraseListActivity, which calls getInt, reads 0.
                if (name.equals("Quiz")) {
                    intent.putExtra("bundle_id", -1);

                }
                menuFragment.startActivity(intent);
            } else {
                String name = menuItems.name;
                // A switch on a null String throws NullPointerException, so entries without a
                // class need a name.
                switch (name) {
                    case "Đánh Giá":
                        AppUtils.openPlayStore(menuFragment.requireActivity(),
                                menuFragment.requireActivity().getPackageName());
                        break;
                    case "Our App":
                        Context context = menuFragment.requireActivity();
                        try {
                            // The market scheme is tried first. ActivityNotFoundException means no
                            // app handles it, and the same search is then opened as a web URL
                            // instead.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub: SampleStudio")));
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "https://play.google.com/store/search?q=pub: SampleStudio")));
                        }
                        break;
                    case "Chia Sẻ":
                        // On API 34 and later a plain ACTION_SEND chooser is used, with only the
                        // store link as its text. Older versions build a filtered list of target
                        // apps below.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            Context context2 = menuFragment.requireActivity();

                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");

                            String appPackageName = context2.getPackageName();
                            String appStoreLink = "https://play.google.com/store/apps/details?id=" + appPackageName;
                            intent.putExtra(Intent.EXTRA_TEXT, appStoreLink);
                            context2.startActivity(Intent.createChooser(intent, "Share via"));
                        } else {
                            Context context2 = menuFragment.requireActivity();
                            String app_name = menuFragment.getString(R.string.app_name);
                            String appStoreUrl;
                            try {
                                appStoreUrl = "https://play.google.com/store/apps/details?id=" + context2.getPackageName();
                                Intent sendIntent = new Intent(Intent.ACTION_SEND);

                                Log.e("share", "share " + app_name);
                                // This first intent carries only the app name and is used only to
                                // query which activities accept a text/plain ACTION_SEND.
                                sendIntent.putExtra(Intent.EXTRA_TEXT, app_name);
                                sendIntent.setType("text/plain");
                                List<android.content.Intent> targets = new ArrayList<>();
                                for (ResolveInfo resInfo : context2.getPackageManager().queryIntentActivities(sendIntent, 0)) {
                                    String packageName = resInfo.activityInfo.packageName;
                                    // Targets are chosen by a plain substring match on each
                                    // package name. Each kept target gets its own explicit intent,
                                    // whose text is the app name and the store link joined by a
                                    // newline.
                                    if (packageName.contains("facebook") || packageName.contains("twitter") || packageName.contains("mail") || packageName.contains("gm") || packageName.contains("sms")) {
                                        Intent intent2 = new Intent();
                                        intent2.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                                        intent2.setAction(Intent.ACTION_SEND);
                                        intent2.putExtra(Intent.EXTRA_TEXT, app_name + "\n" + appStoreUrl);
                                        intent2.putExtra(Intent.EXTRA_STREAM, "Học tiếng hàn giao tiếp");
                                        intent2.setType("text/plain");
                                        intent2.setPackage(packageName);
                                        targets.add(intent2);
                                    }
                                }
                                // The first kept target becomes the chooser's main intent and the
                                // rest go in as EXTRA_INITIAL_INTENTS. If no package matched,
                                // remove(0) throws IndexOutOfBoundsException, the catch below
                                // prints it, and no chooser opens.
                                Intent chooserIntent = Intent.createChooser(targets.remove(0), "Share");
                                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Parcelable[0]));
                                context2.startActivity(chooserIntent);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                        break;
                        // เปิดเพจ
                    default:
                        // Any other entry name opens the fixed website in a browser through
                        // ACTION_VIEW.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.setData(Uri.parse("https://samplestudio.example/"));
                        menuFragment.startActivity(browserIntent);
                        break;
                }
            }

        }
        return false;
    }

    /**
     * This stays empty because onInterceptTouchEvent never returns true, so the RecyclerView does
     * not route the rest of a gesture here.
     */
    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
    }
}
