package unnamed;

import androidx.fragment.app.Fragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Send loop of a fragment: each run waits one interval, does one step while the light is connected
 * and queues itself again on the fragment's pool, until the fragment is destroyed. Requeueing
 * instead of looping keeps pool threads free, and the queue order (by time queued) lets every task
 * sharing a pool take its turn, since the pools' PriorityBlockingQueue needs Comparable tasks.
 */
public abstract class PollingTask implements Runnable, Comparable<PollingTask> {
    private static final long INTERVAL_MS = 150;
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final Fragment fragment;
    private final ExecutorService executor;
    private long order;

    protected PollingTask(Fragment fragment, ExecutorService executor) {
        this.fragment = fragment;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(INTERVAL_MS);
        } catch (InterruptedException e) {
            return;
        }
        // A destroyed fragment is detached, and its lifecycle starts over at INITIALIZED: no host ends the loop.
        if (fragment.getHost() == null) {
            return;
        }
        if (AppSettings.connected) {
            step();
        }
        order = SEQUENCE.incrementAndGet();
        executor.execute(this);
    }

    /**
     * One round of the loop, on a pool thread: it must not touch views.
     */
    protected abstract void step();

    @Override
    public int compareTo(PollingTask other) {
        return Long.compare(order, other.order);
    }
}
