package com.quavador.core.data;

public final class R {
   private R() {
   }
}
