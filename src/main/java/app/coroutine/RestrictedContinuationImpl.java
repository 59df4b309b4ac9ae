package app.coroutine;

import app.coroutine.context.Continuation;
import app.coroutine.context.CoroutineContext;
import app.coroutine.context.EmptyCoroutineContext;

public abstract class RestrictedContinuationImpl extends ContinuationImpl {
   public RestrictedContinuationImpl(Continuation completion) {
      super(completion);
      // A null completion is allowed. Any completion whose context is not the empty one is
      // rejected.
      if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
         throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
      }
   }

   /**
    * Always the empty context, whatever the completion carries.
    */
   @Override
   public CoroutineContext getContext() {
      return EmptyCoroutineContext.INSTANCE;
   }
}
