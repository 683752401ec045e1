// Stand-in for LitePal (org.litepal), written for this project because no registry serves it.
// A small replacement over Android's SQLite with only what the app's code uses, written from its
// callers.
package org.litepal;

import android.content.Context;

/**
 * Entry point: initialize once with the application, then use the models' save() and the static
 * operations here.
 */
public class LitePal {

    public static void initialize(Context context) {
        LitePalDatabase.open(context);
    }

    /**
     * Deletes the rows of modelClass's table that match where, with values bound to its "?"
     * placeholders in order. Returns the number of rows deleted.
     */
    public static int deleteAll(Class<?> modelClass, String where, String... values) {
        return LitePalDatabase.get(modelClass).delete(LitePalDatabase.tableName(modelClass), where, values);
    }
}
