// Stand-in for LitePal (org.litepal), written for this project because no registry serves it.
// This class is the stand-in's own storage, not a class of the library.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The database file "litepal.db" that holds all models. Each model class has its own table, named
 * after the class in lower case, with an "id" key and one column per stored field, created on first
 * use.
 */
public final class LitePalDatabase {
    private static final String DATABASE_NAME = "litepal.db";

    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> createdTables = new HashSet<>();

    private LitePalDatabase() {
    }

    /**
     * Opens the database of context's application, replacing one opened before.
     */
    static synchronized void open(Context context) {
        if (helper != null) {
            helper.close();
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created on first use of each model class.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        createdTables.clear();
    }

    /**
     * The open database, with modelClass's table created if it is not there yet.
     */
    public static synchronized SQLiteDatabase get(Class<?> modelClass) {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!createdTables.contains(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                    .append(tableName(modelClass)).append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : storedFields(modelClass)) {
                sql.append(", \"").append(field.getName()).append("\" ").append(columnType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
            createdTables.add(modelClass);
        }
        return db;
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /**
     * The fields of modelClass and its superclasses below LitePalSupport that are stored: not
     * static, not synthetic, and of type String, int, long, double or boolean.
     */
    public static List<Field> storedFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()
                        && columnType(field.getType()) != null) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == long.class || type == boolean.class) {
            return "INTEGER";
        }
        if (type == double.class) {
            return "REAL";
        }
        return null;
    }
}
