/*
 * Static AspectJ advice that logs under the "AspectInfo" tag, naming the declaring class and
 * method. It logs either how long an intercepted method took or that it was entered.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import android.os.SystemClock;

public final class MethodTimeAspect {

   public static final MethodTimeAspect instance;

   private static Throwable initError;
   
   static {
      MethodTimeAspect created = null;
      try {
         created = new MethodTimeAspect();
      } catch (Throwable e) {
         initError = e;
      } 
      instance = created;
   }
   
   public static MethodTimeAspect getInstance() {
      if (instance == null) throw new NoAspectBoundException("com.ralrelio.component.base.aop.MethodTimeAspect", initError);
      return instance;
   }

   public static void logMethodTime(ProceedingJoinPoint point) throws Throwable {
      // Both thread CPU time and wall-clock time are taken, so the log shows how much of the call
      // was spent off this thread's CPU. Example: 120 ms wall time and 30 ms thread time means 90
      // ms of waiting or being descheduled.
      long threadStart = SystemClock.currentThreadTimeMillis();
      long wallStart = System.currentTimeMillis();
      // The method's return value is discarded. If proceed throws, nothing is logged and the
      // exception propagates.
      point.proceed();
      long threadEnd = SystemClock.currentThreadTimeMillis();
      long wallEnd = System.currentTimeMillis();

      MethodSignature signature = (MethodSignature) point.getSignature();
      Class clazz = signature.getDeclaringType();
      String methodName = signature.getName();
      StringBuilder message = new StringBuilder();
      message.append("类 ：")
              .append(clazz.getSimpleName())
              .append(" 方法 ：")
              .append(methodName)
              .append(" 耗时 ：")
              .append(wallEnd - wallStart)
              .append(" 线程耗时：")
              .append(threadEnd - threadStart);
      AppLogger.log("AspectInfo", message.toString());
   }

   /**
    * Logs entry only and never calls proceed, so it suits advice that runs before the method.
    */
   public static void logMethodEntry(JoinPoint joinPoint) throws Throwable {
      MethodSignature signature = (MethodSignature) joinPoint.getSignature();
      Class clazz = signature.getDeclaringType();
      String methodName = signature.getName();
      StringBuilder message = new StringBuilder();
      message.append("类 ：")
              .append(clazz.getSimpleName())
              .append(" 方法 ：")
              .append(methodName)
              .append(" 进入");
      AppLogger.log("AspectInfo", message.toString());
   }
}
