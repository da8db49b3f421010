/*
 * Asynchronous topic-based publish/subscribe bus. Subscribers register per topic in a concurrent
 * map of copy-on-write sets. publish enqueues an Event only when its topic currently has
 * subscribers. A thread started by the constructor takes events from a blocking queue and calls
 * each subscriber of the event's topic. All delivery happens in queue order on that one thread, so
 * a slow subscriber delays every later event.
 */
package event.bus;

import app.analytics.AnalyticsTracker;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.LinkedBlockingQueue;

public final class EventBus implements Runnable {
    public final ConcurrentHashMap subscribers = new ConcurrentHashMap();
    public final LinkedBlockingQueue queue = new LinkedBlockingQueue();

    public EventBus() {
        // The delivery thread starts as soon as the bus is constructed.
        new Thread(this).start();
    }

    public final void subscribe(Subscriber subscriber, String... topics) {
        for (String topic : topics) {
            Set set = (Set) subscribers.get(topic);
            // Double-checked creation under the bus lock puts a single set per topic, so two
            // threads subscribing to a new topic at once don't replace each other's set.
            if (set == null) {
                synchronized (this) {
                    set = (Set) subscribers.get(topic);
                    if (set == null) {
                        set = new CopyOnWriteArraySet();
                        subscribers.put(topic, set);
                    }
                }
            }
            set.add(subscriber);
        }
    }

    public final void publish(Object payload, String topic) {
        AnalyticsTracker.INSTANCE.getClass();
        Set set = (Set) subscribers.get(topic);
        // Events for a topic with no subscribers are dropped here, and subscribers that join later
        // never receive them.
        if (set == null || set.size() <= 0) {
            return;
        }
        queue.add(new Event(payload, topic));
    }

    public final void unsubscribe(Subscriber subscriber, String... topics) {
        for (String topic : topics) {
            Set set = (Set) subscribers.get(topic);
            if (set != null) {
                set.remove(subscriber);
            }
        }
    }

    // Delivers queued events to the subscribers of their topic on the bus thread.
    @Override
    public final void run() {
        while (true) {
            Event element = null;
            try {
                element = (Event) queue.take();
            } catch (InterruptedException ignored) {
                // An interrupt is ignored and the loop goes back to waiting, so interrupting the
                // bus thread does not stop it.
                continue;
            }
            if (element == null) {
                return;
            }
            ConcurrentHashMap concurrentHashMap = subscribers;
            String topic = element.topic;
            // Subscribers are looked up at delivery time, so one removed after publish but before
            // delivery is not called.
            Set<Subscriber> set = (Set) concurrentHashMap.get(topic);
            if (set != null && !set.isEmpty()) {
                for (Subscriber elem : set) {
                    elem.onEvent(element.payload, topic);
                }
            }
        }
    }

    public interface Subscriber {
        void onEvent(Object payload, String topic);
    }

    public static final class Event {
        public final String topic;
        public final Object payload;

        public Event(Object payload, String topic) {
            this.topic = topic;
            this.payload = payload;
        }
    }
}
