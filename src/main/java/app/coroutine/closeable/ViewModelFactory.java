package app.coroutine.closeable;

import app.reflect.KClass;

import androidx.lifecycle.T_2;
import androidx.lifecycle.V;

import app.audio.PcmConverter;
import viewmodel.extras.CreationExtras;

public final class ViewModelFactory implements V {
   /**
    * Stateless and shared. extras is ignored; only modelClass picks the type to instantiate.
    */
   public static final ViewModelFactory INSTANCE = new ViewModelFactory();

   @Override
   public final T_2 create(KClass modelClass, CreationExtras extras) {
      return PcmConverter.createInstance(PcmConverter.javaClassOf(modelClass));
   }
}
