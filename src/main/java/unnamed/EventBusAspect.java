/*
 * Static AspectJ advice that guards EventBus calls whose first argument is the subscriber. One
 * variant skips the call when the subscriber is already registered; the other runs it only when it
 * is.
 */
package unnamed;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import de.greenrobot.event.EventBus;

public final class EventBusAspect {

   public static final EventBusAspect instance;

   private static Throwable initError;
   
   static {
      // The singleton is built in the static initializer. A failure is kept in initError and
      // reported by getInstance, rather than failing class loading.
      EventBusAspect created = null;
      try {
         created = new EventBusAspect();
      } catch (Throwable e) {
         initError = e;
      } 
      instance = created;
   }
   
   public static EventBusAspect getInstance() {
      if (instance == null) throw new NoAspectBoundException("com.ralrelio.component.base.aop.EventBusHelpAspect", initError);
      return instance;
   }
   
   // 订阅者已注册时跳过执行
   public static Object aroundEventBusSkipRegistered(ProceedingJoinPoint joinPoint) throws Throwable {
      if (joinPoint.getArgs().length > 0) {
         Object subscriber = joinPoint.getArgs()[0];
         boolean result = EventBus.getDefault().isRegistered(subscriber);
         // Already registered: the intercepted call is skipped and the caller gets null.
         if (result) {
            return null;
         } else {
            return joinPoint.proceed();
         }
      } else {
         // With no arguments there is no subscriber to check, so the call always runs.
         return joinPoint.proceed();
      }
   }

   /**
    * Behaves exactly like aroundEventBusSkipRegistered.
    */
   public static Object aroundEventBus(ProceedingJoinPoint joinPoint) throws Throwable {
      return aroundEventBusSkipRegistered(joinPoint);
   }

   // 仅在订阅者已注册时执行
   public static Object aroundEventBusRequireRegistered(ProceedingJoinPoint joinPoint) throws Throwable {
      Object returnValue;
      if (joinPoint.getArgs().length > 0) {
            Object subscriber = joinPoint.getArgs()[0];
            boolean result = EventBus.getDefault().isRegistered(subscriber);
            if (result) {
               returnValue = joinPoint.proceed();
            } else {
               // Not registered: the call is skipped and null is returned.
               returnValue = null;
            }
      } else {
         returnValue = joinPoint.proceed();
      }
      return returnValue;
   }
}
