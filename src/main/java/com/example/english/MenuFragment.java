/*
 * Builds the drawer menu as a RecyclerView. onCreateView refills menuItems with twelve entries,
 * each a name, an optional activity class and an icon, and hands the same list both to MenuAdapter
 * for display and, through a qg, to MenuTouchListener for taps. setUp, called by MainActivity once
 * its layout exists, attaches a DrawerToggleListener to the drawer and toolbar.
 */
package com.example.english;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lesson.DrawerToggleListener;
import app.lesson.MenuTouchListener;
import app.quiz.ui.MenuAdapter;

import com.example.english.dto.MenuItems;
import com.google.android.gms.internal.mlkit_vision_digital_ink.qg;

import java.util.ArrayList;

/**
 * The drawer menu of the main screen. An entry with a class opens that screen; the others are
 * matched by name in MenuTouchListener.
 */
public class MenuFragment extends Fragment {
    /**
     * Shared by the adapter and the touch handling, so an entry's index in this list is the row it
     * shows on.
     */
    public final ArrayList menuItems = new ArrayList();
    public DrawerToggleListener drawerToggle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_menu, container, false);
        // Cleared first because onCreateView runs again each time the view is recreated; without
        // it every entry would be added twice.
        menuItems.clear();
        addItem("Tìm kiếm", SearchActivity.class, R.drawable.ic_menu_search);
        addItem("Yêu thích", FavoriteDetail.class, R.drawable.ic_menu_favorite);
        addItem("Ngữ pháp", GrammaActiity.class, R.drawable.ic_menu_grammar);
        addItem("Chủ đề khác", ExPhraseAtivity.class, R.drawable.ic_menu_topic);
        addItem(getString(R.string.title_ex_list), ExListAtivity.class, R.drawable.ic_menu_exercise);
        addItem("Quiz", QuizDetail.class, R.drawable.ic_menu_quiz);
        addItem(getString(R.string.title_tongket), StatisticActivity.class, R.drawable.ic_menu_statistic);
        addItem("Cài đặt", SettingsActivity.class, R.drawable.ic_menu_settings);
        // These four entries carry a null class, so only their names tell them apart; changing one
        // of these strings changes how the touch handling matches it.
        addItem("Đánh Giá", null, R.drawable.ic_menu_rate);
        addItem("Our App", null, R.drawable.ic_menu_apps);
        addItem("Chia Sẻ", null, R.drawable.ic_menu_share);
        addItem("Website", null, R.drawable.ic_menu_web);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new MenuAdapter(getActivity(), menuItems));
        recyclerView.addOnItemTouchListener(new MenuTouchListener((AppCompatActivity) requireActivity(), recyclerView, new qg(menuItems, this)));
        return recyclerView;
    }

    public final void addItem(String name, Class clazz, int image) {
        MenuItems item = new MenuItems();
        item.name = name;
        item.clazz = clazz;
        item.image = image;
        menuItems.add(item);
    }

    /** Puts the drawer toggle on the main screen's toolbar. */
    public final void setUp(DrawerLayout drawer, Toolbar toolbar) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so setUp
        // must only be called after the fragment has been added.
        drawerToggle = new DrawerToggleListener(this, (AppCompatActivity) requireActivity(), drawer, toolbar, toolbar);
        drawer.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }
}
