/*
 * Groups thin static wrappers around Android text-layout, accessibility, input-method and
 * back-navigation APIs, each doing a single construction, cast or call. Each method touches a
 * class or overload that exists only on newer platform releases, so calling one on an older
 * release fails at runtime.
 */
package androidx.compose.foundation;

import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager$AccessibilityServicesStateChangeListener;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class B_2 {
    public static LineBreakConfig.Builder a() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics f(
            CharSequence text,
            TextPaint paint,
            TextDirectionHeuristic textDir
    ) {
        // Passing true enables fallback line spacing, and passing null lets the platform allocate
        // a fresh Metrics. The result is null when the text is not boring, for example when it
        // contains a line break, so callers must null-check it before handing it to g.
        return BoringLayout.isBoring(text, paint, textDir, true, null);
    }

    public static BoringLayout g(
            CharSequence text,
            TextPaint paint,
            int outerWidth,
            Layout.Alignment align,
            float spacingMult,
            float spacingAdd,
            BoringLayout.Metrics metrics,
            boolean includePad,
            boolean fallbackLineSpacing,
            TextUtils.TruncateAt ellipsize,
            int ellipsizedWidth
    ) {
        // The platform constructor expects fallbackLineSpacing last, after ellipsize and
        // ellipsizedWidth, so this wrapper reorders the arguments. The metrics passed in should
        // come from f for the same text and paint.
        return new BoringLayout(
                text,
                paint,
                outerWidth,
                align,
                spacingMult,
                spacingAdd,
                metrics,
                includePad,
                ellipsize,
                ellipsizedWidth,
                fallbackLineSpacing
        );
    }

    public static AccessibilityManager$AccessibilityServicesStateChangeListener h(
            Object accessibilityListener) {
        // This is an unchecked cast: an object that does not implement the listener interface
        // throws ClassCastException here.
        return (AccessibilityManager$AccessibilityServicesStateChangeListener) accessibilityListener;
    }

    public static EditorBoundsInfo.Builder k() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback n(Object callback) {
        // This cast throws ClassCastException if the object does not implement
        // OnBackInvokedCallback.
        return (OnBackInvokedCallback) callback;
    }

    public static void t(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        // Mutates the builder in place, so it must run before the builder's build() for the
        // line-break settings to take effect.
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static void x(
            OnBackInvokedDispatcher dispatcher, b.s_2 callback) {
        // The first argument is the priority, and the dispatcher sends back events to
        // higher-priority callbacks first. This registration therefore outranks callbacks
        // registered at the default priority of zero.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
