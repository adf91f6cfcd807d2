/*
 * Wraps one of two bundled SQLite databases. The constructor picks the file by kind and sets up an
 * open helper that builds the schema from an asset script the first time the file is missing.
 * Callers run createDatabase or openDatabase before any query. The readers then map cursor rows
 * onto item objects and always close the cursor, and the writers update favourites and statistics.
 * closeDatabase releases the connection and clears database.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.english.dto.CategoryItem;
import com.example.english.dto.GrammaItem;
import com.example.english.dto.PhraseItem;
import com.example.english.dto.StaDTO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The app's two SQLite databases, built on first use from the SQL shipped in assets: kind 3 is the
 * phrase database (phrase.sql: category, phrase, sub, statistic), kind 2 the grammar database
 * (grammar.sql: grammar).
 */
public class DataAdapter {
    public final Context context;
    public final int kind;
    public final SQLiteOpenHelper helper;
    /**
     * Null until openDatabase runs and again after closeDatabase; every query and update
     * dereferences it, so calling one in between throws NullPointerException.
     */
    public SQLiteDatabase database;

    public DataAdapter(Context context, int kind) {
        this.context = context;
        this.kind = kind;
        // Kind 2 selects grammar.db and grammar.sql; every other kind, not only 3, selects the
        // phrase files.
        final String name = kind == 2 ? "grammar" : "phrase";
        // onCreate runs only when the database file does not exist yet; with version 1 and an
        // empty onUpgrade an existing schema is never altered.
        this.helper = new SQLiteOpenHelper(context, name + ".db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // One statement a line, ending in ";"; lines starting with "--" are comments.
                for (String line : readAsset(name + ".sql").split("\n")) {
                    // Each non-blank line runs as its own statement, so a statement must fit on
                    // one line. Only lines with "--" as their very first characters are skipped,
                    // not indented ones.
                    if (!line.trim().isEmpty() && !line.startsWith("--")) {
                        db.execSQL(line);
                    }
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public String readAsset(String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which stops the loop; only the n bytes
            // read are copied, so a short final read is handled.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // IOException is checked and onCreate cannot throw it, so it is rethrown as the
            // unchecked SQLException with the file name.
            throw new SQLException("Cannot read " + fileName, e);
        }
    }

    /** Builds the database from its SQL asset when it does not exist yet. */
    public void createDatabase() {
        // Locking on the class keeps two adapters, of either kind, from building or opening at the
        // same time; getWritableDatabase triggers onCreate when the file is new.
        synchronized (DataAdapter.class) {
            helper.getWritableDatabase();
        }
    }

    public void openDatabase() {
        synchronized (DataAdapter.class) {
            database = helper.getWritableDatabase();
        }
    }

    public void closeDatabase() {
        // Closing the helper closes the connection it handed out, and clearing the field makes
        // later queries throw NullPointerException until openDatabase runs again.
        helper.close();
        database = null;
    }

    /** "" gives every category, an id only that category. */
    public ArrayList getCategories(String id) {
        ArrayList list = new ArrayList();
        // The id is passed as a bound argument, not as concatenated text; a null id throws on
        // isEmpty.
        Cursor cursor = id.isEmpty()
                ? database.rawQuery("SELECT id, vietnamese FROM category ORDER BY id", null)
                : database.rawQuery("SELECT id, vietnamese FROM category WHERE id = ?", new String[]{id});
        try {
            while (cursor.moveToNext()) {
                CategoryItem item = new CategoryItem();
                item.id = cursor.getInt(0);
                item.vietnamese = cursor.getString(1);
                list.add(item);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** -1 gives the phrases of every category. */
    public ArrayList getPhrasesByCategory(int categoryId) {
        return getPhrases("phrase", categoryId, false);
    }

    public ArrayList getFavoritePhrases() {
        return getPhrases("phrase", -1, true);
    }

    /** Phrases of the other topics (app.categories.CategoryNames, topic i + 1); -1 gives all. */
    public ArrayList getSubPhrasesByCategory(int categoryId) {
        return getPhrases("sub", categoryId, false);
    }

    public ArrayList getFavoriteSubPhrases() {
        return getPhrases("sub", -1, true);
    }

    public ArrayList getPhrases(String table, int categoryId, boolean favorites) {
        // The table name is concatenated because SQL cannot bind identifiers; the callers shown
        // pass only phrase or sub.
        String sql = "SELECT id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite FROM " + table;
        String[] args = null;
        // favorites wins over categoryId: a true flag ignores any id.
        if (favorites) {
            sql += " WHERE favorite = 1";
        } else if (categoryId != -1) {
            sql += " WHERE categoryId = ?";
            // For example, getPhrasesByCategory(4) runs the query with WHERE categoryId = ? ORDER
            // BY id and the argument "4".
            args = new String[]{String.valueOf(categoryId)};
        }
        ArrayList list = new ArrayList();
        Cursor cursor = database.rawQuery(sql + " ORDER BY id", args);
        try {
            while (cursor.moveToNext()) {
                PhraseItem item = new PhraseItem();
                item.id = cursor.getInt(0);
                // categoryId is read as text, unlike id; these column indices must follow the
                // order of the SELECT list.
                item.categoryId = cursor.getString(1);
                item.chinese = cursor.getString(2);
                item.korean = cursor.getString(3);
                item.pinyin = cursor.getString(4);
                item.vietnamese = cursor.getString(5);
                item.voice = cursor.getString(6);
                item.search = cursor.getString(7);
                item.favorite = cursor.getInt(8);
                list.add(item);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** One StaDTO holding the sums over every category. */
    public ArrayList getTotalStatistics() {
        return getStatistics("", null);
    }

    /** One StaDTO for the category, all zero when it has no row yet. */
    public ArrayList getStatisticsByCategory(int categoryId) {
        return getStatistics(" WHERE categoryId = ?", new String[]{String.valueOf(categoryId)});
    }

    public ArrayList getStatistics(String where, String[] args) {
        ArrayList list = new ArrayList();
        // An aggregate without GROUP BY always returns exactly one row, so the list holds one
        // StaDTO even when no row matches, its sums then being NULL.
        Cursor cursor = database.rawQuery("SELECT SUM(listening), SUM(speaking), SUM(reading), SUM(writing), SUM(mistake)"
                + " FROM statistic" + where, args);
        try {
            if (cursor.moveToFirst()) {
                StaDTO stats = new StaDTO();
                stats.listening = cursor.getInt(0);
                stats.speaking = cursor.getInt(1);
                stats.reading = cursor.getInt(2);
                stats.writing = cursor.getInt(3);
                stats.mistake = cursor.getInt(4);
                list.add(stats);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** -1 gives every grammar point, 1 the favourite ones. */
    public ArrayList getGrammarItems(int flag) {
        ArrayList list = new ArrayList();
        // Only 1 filters; -1 or any other value returns every grammar point in id order.
        Cursor cursor = database.rawQuery("SELECT id, phrase, description, favorites FROM grammar"
                + (flag == 1 ? " WHERE favorites = 1" : "") + " ORDER BY id", null);
        try {
            while (cursor.moveToNext()) {
                GrammaItem item = new GrammaItem();
                item.id = cursor.getInt(0);
                item.phrase = cursor.getString(1);
                item.description = cursor.getString(2);
                item.favorites = cursor.getInt(3);
                list.add(item);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Sets the favourite flag of a grammar point (kind 2) or of a phrase of a main category (kind 3). */
    public void updateFavorite(int favorite, int id) {
        // The column names differ between the tables: favorites in grammar, favorite in phrase.
        // The sub table is not updated here.
        if (kind == 2) {
            database.execSQL("UPDATE grammar SET favorites = ? WHERE id = ?", new Object[]{favorite, id});
        } else {
            database.execSQL("UPDATE phrase SET favorite = ? WHERE id = ?", new Object[]{favorite, id});
        }
    }

    /**
     * Stores the points of one skill column (listening, speaking, reading or writing) of a category
     * and, unless perfect is -1, its count of mistake-free sessions.
     */
    public void updateStatistic(int points, int categoryId, int perfect, String column) {
        // Creating the row first gives the UPDATEs a row to change. For example,
        // updateStatistic(40, 3, -1, "reading") ensures a row for category 3, sets its reading to
        // 40 and leaves mistake as it was.
        database.execSQL("INSERT OR IGNORE INTO statistic (categoryId) VALUES (?)", new Object[]{categoryId});
        // The column name is concatenated because it cannot be bound, so it must be one of the
        // four skill columns.
        database.execSQL("UPDATE statistic SET " + column + " = ? WHERE categoryId = ?", new Object[]{points, categoryId});
        if (perfect != -1) {
            database.execSQL("UPDATE statistic SET mistake = ? WHERE categoryId = ?", new Object[]{perfect, categoryId});
        }
    }
}
