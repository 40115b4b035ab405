/*
 * Shared ImportContinuation instance created with kind 0.
 */
package dispatch;

public final class NoOpStrategy extends ImportContinuation {
   public static final NoOpStrategy instance = new NoOpStrategy(0);

   public NoOpStrategy(int kind) {
      super(kind);
   }
}
