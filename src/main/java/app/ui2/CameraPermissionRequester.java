/*
 * Suspend block that asks the stored activity result launcher to request the camera permission and
 * then finishes without suspending.
 */
package app.ui2;

import android.Manifest;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;

public final class CameraPermissionRequester extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ActivityResultLauncher $permissionLauncher;

   public CameraPermissionRequester(ActivityResultLauncher permissionLauncher, Continuation completion) {
      super(2, completion);
      this.$permissionLauncher = permissionLauncher;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new CameraPermissionRequester(this.$permissionLauncher, completion);
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      // Builds a fresh copy bound to the given completion and runs its body once on the spot. The
      // body never suspends, so Unit is returned directly.
      CameraPermissionRequester requester = (CameraPermissionRequester)this.create(var1, (Continuation)var2);
      Unit unit = Unit.INSTANCE;
      requester.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // A failed resume result is rethrown before the launch, so no permission request is made in
      // that case.
      ResultKt.throwOnFailure($result);
      this.$permissionLauncher.launch(Manifest.permission.CAMERA);
      return Unit.INSTANCE;
   }
}
