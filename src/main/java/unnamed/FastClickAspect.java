/*
 * Around advice that drops calls to methods marked @SingleClick when ClickGuard reports a rapid
 * click. Every other intercepted method runs unchanged.
 */
package unnamed;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import java.lang.reflect.Method;

public final class FastClickAspect {

   public static final FastClickAspect instance;

   private static Throwable initError;
   
   static {
      FastClickAspect created = null;
      try {
         created = new FastClickAspect();
      } catch (Throwable e) {
         initError = e;
      } 
      instance = created;
   }
   
   public static FastClickAspect getInstance() {
      if (instance == null) throw new NoAspectBoundException("com.ralrelio.component.base.aop.FastClickAspect", initError);
      return instance;
   }

   public static Object aroundSingleClick(ProceedingJoinPoint point) throws Throwable {
      MethodSignature methodSignature = (MethodSignature) point.getSignature();
      Method method = methodSignature.getMethod();

      // Read from the intercepted method through reflection; this works because SingleClick has
      // runtime retention.
      SingleClick singleClick = method.getAnnotation(SingleClick.class);
      if (singleClick == null) {
         return point.proceed();
      }

      // Shares ClickGuard's single timestamp, so a click in any guarded method counts for all of
      // them. A dropped call returns null.
      if (ClickGuard.isRapidClick()) {
         return null;
      }

      return point.proceed();
   }
}
