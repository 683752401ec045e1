// Stand-in for LitePal (org.litepal), written for this project because no registry serves it.
// A small replacement over Android's SQLite with only what the app's code uses, written from its
// callers.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePalDatabase;

import java.lang.reflect.Field;

/**
 * Base of the stored models.
 */
public class LitePalSupport {

    /**
     * Inserts this object's stored fields (see LitePalDatabase.storedFields) as a new row of its class's
     * table. Returns whether the row was written.
     */
    public boolean save() {
        Class<?> modelClass = getClass();
        ContentValues values = new ContentValues();
        for (Field field : LitePalDatabase.storedFields(modelClass)) {
            field.setAccessible(true);
            Object value;
            try {
                value = field.get(this);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            String column = field.getName();
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof String) {
                values.put(column, (String) value);
            } else if (value instanceof Integer) {
                values.put(column, (Integer) value);
            } else if (value instanceof Long) {
                values.put(column, (Long) value);
            } else if (value instanceof Double) {
                values.put(column, (Double) value);
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value ? 1 : 0);
            }
        }
        return LitePalDatabase.get(modelClass).insert(LitePalDatabase.tableName(modelClass), null, values) != -1;
    }
}
