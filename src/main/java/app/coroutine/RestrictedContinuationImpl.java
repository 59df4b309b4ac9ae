/*
 * Base continuation for restricted suspension. The constructor rejects a completion whose context
 * is anything other than EmptyCoroutineContext, and getContext always reports
 * EmptyCoroutineContext, whatever the completion carried.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class RestrictedContinuationImpl extends ContinuationImpl {
   public RestrictedContinuationImpl(Continuation completion) {
      super(completion);
      // A null completion skips the check and is accepted.
      if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
         throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
      }
   }

   @Override
   public CoroutineContext getContext() {
      return EmptyCoroutineContext.INSTANCE;
   }
}
