/*
 * Five-argument function object that routes to one of four text context menu helpers chosen by id,
 * casting its untyped arguments to the parameter types of the chosen helper. id 0 passes a
 * Context, ResolveInfo, Boolean, CharSequence and TextRange to ProcessTextApi23Impl.b. Ids 1 and
 * 2, and every other value, pass a menu session, data provider, Function0, Composer and Integer to
 * helpers b, c and a in turn.
 */
package textmenu;

import android.content.Context;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.ComposableSingletons$DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextRange;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

public final class TextMenuAction implements Function5 {
    public final int id;

    public TextMenuAction(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4) {
        // Arguments of the wrong type for the chosen id fail with ClassCastException at the cast,
        // before the helper runs.
        switch (id) {
            case 0:
                return ProcessTextApi23Impl.b((Context) p0, (ResolveInfo) p1, (Boolean) p2, (CharSequence) p3,
                        (TextRange) p4);
            case 1:
                return ComposableSingletons$DefaultTextContextMenuDropdownProvider_androidKt.b((TextContextMenuSession) p0,
                        (TextContextMenuDataProvider) p1, (Function0) p2, (Composer) p3, (Integer) p4);
            case 2:
                return ComposableSingletons$DefaultTextContextMenuDropdownProvider_androidKt.c((TextContextMenuSession) p0,
                        (TextContextMenuDataProvider) p1, (Function0) p2, (Composer) p3, (Integer) p4);
            default:
                return ComposableSingletons$DefaultTextContextMenuDropdownProvider_androidKt.a((TextContextMenuSession) p0,
                        (TextContextMenuDataProvider) p1, (Function0) p2, (Composer) p3, (Integer) p4);
        }
    }
}
