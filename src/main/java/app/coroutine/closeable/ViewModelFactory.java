/*
 * Single shared ViewModelProvider.Factory that turns the requested KClass into its Java class and
 * passes that to JvmViewModelProviders to build the ViewModel, ignoring the CreationExtras.
 */
package app.coroutine.closeable;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.internal.JvmViewModelProviders;

public final class ViewModelFactory implements ViewModelProvider.Factory {
   public static final ViewModelFactory INSTANCE = new ViewModelFactory();

   @Override
   public final ViewModel create(KClass modelClass, CreationExtras extras) {
      return JvmViewModelProviders.INSTANCE.createViewModel(JvmClassMappingKt.getJavaClass(modelClass));
   }
}
