package unnamed;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's one event bus (getInstance and getDefault return the same one). It is an EventBus
 * whose subscriber index reports the @EventSubscriber methods, so EventBus does the delivery,
 * including ThreadMode.MAIN on Android's main looper and delivery to supertype subscribers.
 */
public class BusManager {
    private static final BusManager INSTANCE = new BusManager();

    private final EventBus bus = EventBus.builder()
            .addIndex(new EventSubscriberIndex())
            .build();

    public static BusManager getInstance() {
        return INSTANCE;
    }

    public static BusManager getDefault() {
        return INSTANCE;
    }

    /**
     * A second registration of the same object is ignored.
     */
    public synchronized void register(Object subscriber) {
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }

    /**
     * Tells EventBus which methods of a class carry @EventSubscriber (EventBus asks once per class
     * of the subscriber's hierarchy).
     */
    private static class EventSubscriberIndex implements SubscriberInfoIndex {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            List<SubscriberMethodInfo> methods = new ArrayList<>();
            for (Method method : subscriberClass.getDeclaredMethods()) {
                EventSubscriber annotation = method.getAnnotation(EventSubscriber.class);
                if (annotation != null && method.getParameterTypes().length == 1) {
                    methods.add(new SubscriberMethodInfo(method.getName(),
                            method.getParameterTypes()[0], annotation.threadMode()));
                }
            }
            return new SimpleSubscriberInfo(subscriberClass, true,
                    methods.toArray(new SubscriberMethodInfo[0]));
        }
    }
}
