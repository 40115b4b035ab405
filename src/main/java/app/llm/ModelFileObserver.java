/*
 * Watches a directory path for the file events in the constructor's mask and reacts when a known
 * model file is touched. In mode 0 it matches the file name against ModelFiles and restarts a
 * delayed preload on an LlmManager. Any job still pending is cancelled first, so a burst of events
 * leaves only one job running. In any other mode it asks an MtEngineImpl to refresh when the name
 * is a key of the model catalog.
 */
package app.llm;

import android.os.FileObserver;

import app.inference.ModelCatalog;
import app.inference.ModelFiles;

import java.io.File;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class ModelFileObserver extends FileObserver {
   // 0 watches files for an LlmManager, anything else for an MtEngineImpl
   public final int mode;
   /**
    * Cast to LlmManager or MtEngineImpl according to mode, so a mismatched target throws
    * ClassCastException on the first matching event.
    */
   public final Object target;

   public final void onEvent(int event, String path) {
      switch(this.mode) {
      case 0:
         // Events with a null path are ignored. Only the last path segment is compared with the
         // known names.
         if (path != null && ModelFiles.modelFiles.contains((new File(path)).getName())) {
            LlmManager m = (LlmManager)this.target;
            Job job = m.job;
            if (job != null) {
               job.cancel(null);
            }

            job = BuildersKt.launch(m.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreloadAfterShortDelay(m, null));
            m.job = job;
         }
         break;
      default:
         if (path != null) {
            String name = (new File(path)).getName();
            if (ModelCatalog.instance.modelNames.containsKey(name)) {
               ((MtEngineImpl)this.target).refresh();
            }
         }
      }

   }

   public ModelFileObserver(String path, int mode, Object target) {
      // MODIFY | CLOSE_WRITE | MOVED_TO | CREATE
      super(path, 394);
      this.mode = mode;
      this.target = target;
   }
}
