/*
 * Builds by hand the AspectJ join point of a call to EventBus.register(viewer) and wraps bus,
 * viewer and join point in ObjectArrayTask. It then runs EventBusAspect's skip-if-registered
 * around advice on the linked closure. A String posted sticky beforehand must reach the viewer's
 * onEvent during that registration. The finally block unregisters the viewer and removes the
 * sticky event, so the default bus is left as it was found.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import de.greenrobot.event.EventBus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The picture viewer registers through the skip-if-registered aspect; its data is posted sticky
 * before it exists, so the registration must deliver sticky events.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectArrayTaskTest {
    /**
     * Public, static and with a public onEvent(String), so EventBus can find the handler by name
     * and event type.
     */
    public static class Viewer {
        Object received;

        public void onEvent(String event) {
            received = event;
        }
    }

    @Test
    public void aStickyEventPostedBeforeRegistrationReachesTheViewer() throws Throwable {
        EventBus bus = EventBus.getDefault();
        String data = "photos";
        bus.postSticky(data);
        Viewer viewer = new Viewer();
        Factory factory = new Factory("PictureViewerActivity.java", Viewer.class);
        // A method-call static part for EventBus.register(Object subscriber) returning void, named
        // as if made in PictureViewerActivity.
        JoinPoint.StaticPart register = factory.makeSJP("method-call", factory.makeMethodSig("1", "register", "de.greenrobot.event.EventBus", "java.lang.Object", "subscriber", "", "void"), 1);
        // Both this and target are the bus, and the single argument is the viewer.
        JoinPoint joinPoint = Factory.makeJP(register, bus, bus, viewer);
        // The advice goes on through the closure built from the array. The assertion shows whether
        // the registration it made delivered the sticky data.
        EventBusAspect.aroundEventBusSkipRegistered(new ObjectArrayTask(new Object[]{bus, viewer, joinPoint}).linkClosureAndJoinPoint());
        try {
            assertSame(data, viewer.received);
        } finally {
            bus.unregister(viewer);
            bus.removeStickyEvent(data);
        }
    }
}
