/*
 * An AspectJ AroundClosure whose run ignores its arguments and registers state[1] on the EventBus
 * in state[0], from the array given to the constructor; a state[0] of another type makes the cast
 * throw.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;

import de.greenrobot.event.EventBus;

/**
 * The EventBus registration that the skip-if-registered aspect lets through: state holds the bus
 * and the subscriber. The picture viewer's data arrives as a sticky event, which EventBus 2.x
 * hands over only on registerSticky.
 */
public final class ObjectArrayTask extends AroundClosure {
    public ObjectArrayTask(Object[] args) {
        super(args);
    }

    @Override
    public final Object run(Object[] objArr) {
        ((EventBus) this.state[0]).registerSticky(this.state[1]);
        return null;
    }
}
