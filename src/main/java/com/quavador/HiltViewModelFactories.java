/*
 * Gives the view model component its lookup from view model class names to their providers, which
 * Hilt's view model factory reads when a view model is requested. All eight provider fields are
 * assigned in ViewModelComponentBuilderImpl.build() before the component is handed out. A provider
 * read here is therefore set only on instances that came from that build. No view model takes
 * assisted arguments here, so the assisted map is empty.
 */
package com.quavador;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

public final class HiltViewModelFactories extends ViewModelComponentBase {
   public SwitchingProvider captionViewModelProvider;
   public SwitchingProvider dialogueViewModelProvider;
   public SwitchingProvider licenseViewModelProvider;
   public SwitchingProvider memoViewModelProvider;
   public SwitchingProvider modelDownloadViewModelProvider;
   public SwitchingProvider settingsViewModelProvider;
   public SwitchingProvider translateViewModelProvider;
   public SwitchingProvider draviRenViewModelProvider;

   @Override
   public final Map getHiltViewModelMap() {
      // Capacity 8 matches the eight entries put below.
      MapBuilder providers = MapBuilder.newMapBuilder(8);
      providers.put("com.quavador.feature.captioning.ui.CaptionViewModel", this.captionViewModelProvider);
      providers.put("com.quavador.feature.dialogue.DialogueViewModel", this.dialogueViewModelProvider);
      providers.put("com.quavador.feature.settings.LicenseViewModel", this.licenseViewModelProvider);
      providers.put("com.quavador.feature.memo.MemoViewModel", this.memoViewModelProvider);
      providers.put("com.quavador.core.ui.ModelDownloadViewModel", this.modelDownloadViewModelProvider);
      providers.put("com.quavador.feature.settings.SettingsViewModel", this.settingsViewModelProvider);
      providers.put("com.quavador.feature.translate.TranslateViewModel", this.translateViewModelProvider);
      providers.put("com.quavador.feature.draviren.DraviRenViewModel", this.draviRenViewModelProvider);
      Map map = providers.build();
      // Keys stay as class-name strings, and lookups by Class are matched through the class name.
      return LazyClassKeyMap.of(map);
   }

   @Override
   public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
   }
}
