/*
 * Stateless static helpers, each bundling a short, repeated run of arithmetic or Compose calls so
 * that many callers can share one method. The hash helpers fold one field into a running hash as
 * (fieldHash + hash) * multiplier. The layout helpers derive offsets from Placeable sizes. The
 * string helpers concatenate values or append them to a StringBuilder. The composer helpers finish
 * a node or set node properties. Each method acts only on its arguments, so the composer helpers
 * must be called where the composer expects those end or set calls.
 */
package androidx.compose.animation;

import H2.o_2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.snapshots.SnapshotStateMapKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.util.ListUtilsKt;

import d3.d_2;

import java.util.ArrayList;

public abstract class b_2 {
   /**
    * Runs the content with the given change flags, then closes the current node. The result is
    * whether a composition trace is in progress, read after the node is closed.
    */
   public static final boolean A(Composer composer, int changed, d_2 content) {
      content.invoke(composer, changed);
      composer.endNode();
      return ComposerKt.isTraceInProgress();
   }

   /**
    * This is the hash step for a Dp field. With hash 7 and multiplier 31 the result is (Dp hash +
    * 7) * 31. D, b, c, d, e, f and h repeat the same pattern for other field types.
    */
   public static final int B(float value, int hash, int multiplier) {
      return (Dp.hashCode_impl(value) + hash) * multiplier;
   }

   /**
    * Gives the horizontal offset for a child. Size 100, child width 40 and divisor 2 give 30,
    * which centers the child. Integer division rounds toward zero, and a child wider than size
    * gives a negative offset.
    */
   public static final int C(int size, Placeable placeable, int divisor) {
      return (size - placeable.getWidth()) / divisor;
   }

   public static final int D(long value, int hash, int multiplier) {
      return (Long.hashCode(value) + hash) * multiplier;
   }

   /**
    * Scales, shifts, then scales again: a(2, 3, 1, 0.5) = (2*3 + 1) * 0.5 = 3.5.
    */
   public static final float a(float value, float factor, float offset, float scale) {
      return (value * factor + offset) * scale;
   }

   public static final int b(float value, int hash, int multiplier) {
      return (Float.hashCode(value) + hash) * multiplier;
   }

   /**
    * Integer.hashCode returns the value itself, so c(3, 5, 31) = (3 + 5) * 31 = 248.
    */
   public static final int c(int value, int hash, int multiplier) {
      return (Integer.hashCode(value) + hash) * multiplier;
   }

   public static final int d(int hash, int multiplier, TextStyle style) {
      return (style.hashCode() + hash) * multiplier;
   }

   /**
    * Calls value.hashCode() directly, so a null value throws NullPointerException. The same holds
    * for style in d.
    */
   public static final int e(int hash, int multiplier, String value) {
      return (value.hashCode() + hash) * multiplier;
   }

   public static final int f(int hash, int multiplier, boolean value) {
      return (Boolean.hashCode(value) + hash) * multiplier;
   }

   /**
    * Vertical counterpart of C, using the child's height in place of its width.
    */
   public static final int g(int size, Placeable placeable, int divisor) {
      return (size - placeable.getHeight()) / divisor;
   }

   public static final int h(long color, int hash, int multiplier) {
      return (Color.hashCode_impl(color) + hash) * multiplier;
   }

   /**
    * Clears the cached horizontal caret position before returning the current text length.
    */
   public static final int i(BaseTextPreparedSelection selection) {
      selection.getState().resetCachedX();
      return selection.getText$foundation().length();
   }

   /**
    * Measures the child with the given constraints and appends the Placeable to the list. It
    * returns index + step so that the caller's loop can advance in the same expression.
    */
   public static final int j(Measurable measurable, long constraints, ArrayList placeables, int index, int step) {
      placeables.add(measurable.measure_BRTryo0(constraints));
      return index + step;
   }

   /**
    * Calls the library's unsupported-operation helper first. The new o_2 is reached only if that
    * call returns.
    */
   public static final o_2 k() {
      SnapshotStateMapKt.unsupported();
      return new o_2();
   }

   /**
    * Passes message to the library's no-such-element helper first. The new o_2 is reached only if
    * that call returns.
    */
   public static final o_2 l(String message) {
      ListUtilsKt.throwNoSuchElementException(message);
      return new o_2();
   }

   /**
    * Records the boxed Dp under name, then returns info's property sequence so that the caller can
    * chain the next property.
    */
   public static final ValueElementSequence m(float value, ValueElementSequence properties, String name, InspectorInfo info) {
      properties.set(name, Dp.box_impl(value));
      return info.getProperties();
   }

   /**
    * Boolean version of m: stores value under name, then returns info's properties.
    */
   public static final ValueElementSequence n(boolean value, ValueElementSequence properties, String name, InspectorInfo info) {
      properties.set(name, value);
      return info.getProperties();
   }

   /**
    * Sets the measure policy, then the resolved composition locals, on the node being emitted. It
    * returns the composite-key-hash setter for the caller to apply next. y does the same but
    * returns nothing.
    */
   public static final d_2 o(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer localsComposer, CompositionLocalMap locals) {
      Updater.set_impl_2(composer, measurePolicy, companion.getSetMeasurePolicy());
      Updater.set_impl_2(localsComposer, locals, companion.getSetResolvedCompositionLocals());
      return companion.getSetCompositeKeyHash();
   }

   /**
    * p("Size(", 4, ')') yields "Size(4)".
    */
   public static final String p(String prefix, int value, char suffix) {
      return prefix + value + suffix;
   }

   /**
    * q("x=", ", ", 1, 2) yields "x=1, 2", with separator placed between first and second.
    */
   public static final String q(String prefix, String separator, int first, int second) {
      return prefix + first + separator + second;
   }

   /**
    * Returns the builder's whole contents, not only the part just appended. s is the boolean form.
    */
   public static final String r(StringBuilder builder, String value, char suffix) {
      builder.append(value).append(suffix);
      return builder.toString();
   }

   public static final String s(StringBuilder builder, boolean value, char suffix) {
      builder.append(value).append(suffix);
      return builder.toString();
   }

   /**
    * Emits a Spacer that is width dp wide on the given modifier.
    */
   public static final void t(float width, Modifier.Companion modifier, Composer composer, int changed) {
      SpacerKt.Spacer(SizeKt.width_3ABfNKs(modifier, Dp.constructor_impl(width)), composer, changed);
   }

   /**
    * Appends the Dp's text form and then suffix; v does the same for a color. Nothing is returned,
    * since the builder changes in place.
    */
   public static final void u(float value, StringBuilder builder, String suffix) {
      builder.append((Object)Dp.toString_impl(value)).append(suffix);
   }

   public static final void v(long color, StringBuilder builder, String suffix) {
      builder.append((Object)Color.toString_impl(color)).append(suffix);
   }

   /**
    * Like A, but also closes the enclosing replace group after the node. The end calls run in
    * reverse order of their matching starts.
    */
   public static final void w(Composer composer, int changed, d_2 content) {
      content.invoke(composer, changed);
      composer.endNode();
      composer.endReplaceGroup();
   }

   /**
    * Restores the canvas to its last saved state, then sets the draw context's size to size.
    */
   public static final void x(DrawContext context, long size) {
      context.getCanvas().restore();
      context.setSize_uvyYCjk(size);
   }

   public static final void y(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer localsComposer, CompositionLocalMap locals) {
      Updater.set_impl_2(composer, measurePolicy, companion.getSetMeasurePolicy());
      Updater.set_impl_2(localsComposer, locals, companion.getSetResolvedCompositionLocals());
   }

   /**
    * Stores value as the remembered value, then passes key and block to composer.apply.
    */
   public static final void z(d_2 block, int value, Composer composer, int key) {
      composer.updateRememberedValue(value);
      composer.apply(key, block);
   }
}
