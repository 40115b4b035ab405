/*
 * Click callback that hands an address to another app. id 0 opens it as an https page with
 * ACTION_VIEW; any other id starts an email with ACTION_SENDTO and a mailto URI. Errors from
 * startActivity, such as no app being able to handle the intent, are caught, and the callback
 * still returns Unit.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.foundation.layout.ColumnScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenLinkAction implements Function0 {
    public final int id;
    /**
     * Stored, but invoke never reads it.
     */
    public final ColumnScope scope;
    public final Context context;
    public final String address;

    public OpenLinkAction(ColumnScope scope, Context context, String address, int id) {
        this.id = id;
        this.scope = scope;
        this.context = context;
        this.address = address;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                {
                    try {
                        // The scheme is prepended here, so address is expected without one;
                        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the
                        // activity.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + address))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (Throwable e) {
                        kotlin.ResultKt.createFailure(e);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    try {
                        // Same handling as case 0, with the mailto scheme prepended and a send
                        // action instead of a view action.
                        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (Throwable e) {
                        kotlin.ResultKt.createFailure(e);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
