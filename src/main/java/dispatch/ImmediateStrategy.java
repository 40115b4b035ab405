/*
 * Shared ImportContinuation instance created with kind 1.
 */
package dispatch;

public final class ImmediateStrategy extends ImportContinuation {
   public static final ImmediateStrategy instance = new ImmediateStrategy(1);

   public ImmediateStrategy(int kind) {
      super(kind);
   }
}
