/*
 * Abstract base that holds two integers, type and code, fixed at construction, for subclasses that
 * act on a SupportSQLiteDatabase through onAction.
 */
package base;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class ActionHandler {
    public final int type;
    public final int code;

    public ActionHandler(int type, int code) {
        this.type = type;
        this.code = code;
    }

    public abstract void onAction(SupportSQLiteDatabase event);
}
