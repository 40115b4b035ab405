package app.serialization;

/**
 * Single shared instance; version is always 2, defaults always serializersModule.
 */
public final class AppConfig {
   public static final AppConfig instance = new AppConfig();
   public final C3.d_2 defaults;
   public final int version;

   public AppConfig() {
      this.version = 2;
      this.defaults = BundleSerializers.serializersModule;
   }
}
