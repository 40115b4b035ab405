package com.quavador;

/**
 * Implemented by the singleton component, whose injectQuavaDorApplication sets no fields.
 */
public interface QuavaDorApplication_GeneratedInjector {
  void injectQuavaDorApplication(QuavaDorApplication application);
}
