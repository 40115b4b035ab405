/*
 * Single-method contract for filling MainActivity's fields; ActivityComponentImpl implements it.
 */
package com.quavador;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity activity);
}
