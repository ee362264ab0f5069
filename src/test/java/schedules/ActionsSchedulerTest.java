/*
 * Checks that an ActionsScheduler with two slots hands each accepted request to every listener in
 * the order added, refuses a request while its slots are full, and ends its thread on interrupt.
 * The first listener blocks the scheduler's thread on its first request. This lets the test fill
 * the slots at a known moment, then release the thread and retry until the next request fits.
 */
package schedules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class ActionsSchedulerTest {

    @Test
    void requestsReachEveryListenerInOrderAndInterruptEndsTheThread() throws InterruptedException {
        SingleAction a = new SingleAction(), b = new SingleAction(), c = new SingleAction(), d = new SingleAction();
        // Copy-on-write lists are used because the listeners add to them from the scheduler thread
        // while the test thread reads them.
        List<SingleAction> heldListenerGot = new CopyOnWriteArrayList<>(), otherListenerGot = new CopyOnWriteArrayList<>();
        CountDownLatch firstCall = new CountDownLatch(1), release = new CountDownLatch(1), threeCalls = new CountDownLatch(3);
        ActionsScheduler scheduler = new ActionsScheduler(2);
        // the first listener holds the scheduler's thread on its first request until released
        scheduler.markedOnTheScheduler(action -> {
            heldListenerGot.add(action);
            firstCall.countDown();
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ex) {
                // Restores the interrupt flag so that an interrupt arriving during the wait is not
                // lost to the scheduler thread.
                Thread.currentThread().interrupt();
            }
        });
        scheduler.markedOnTheScheduler(action -> {
            otherListenerGot.add(action);
            threeCalls.countDown();
        });
        scheduler.start();

        assertTrue(scheduler.addNewRequest(a));
        // Once the first listener has a, the scheduler thread is held, so b can only wait in a
        // slot.
        assertTrue(firstCall.await(5, TimeUnit.SECONDS));
        assertTrue(scheduler.addNewRequest(b));
        assertFalse(scheduler.addNewRequest(c)); // both slots taken, b not handed on yet

        release.countDown();
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
            // After the release, slots free up as the scheduler hands b on; the loop retries d
            // until it is accepted, and the test fails after five seconds.
            while (!scheduler.addNewRequest(d)) {
                Thread.yield();
            }
        });
        assertTrue(threeCalls.await(5, TimeUnit.SECONDS));
        // c, which was refused earlier, is expected in neither list.
        assertEquals(List.of(a, b, d), heldListenerGot);
        assertEquals(List.of(a, b, d), otherListenerGot);

        scheduler.interrupt();
        scheduler.join(5000);
        // join waits at most five seconds; by then the thread is expected to have ended after the
        // interrupt.
        assertFalse(scheduler.isAlive());
    }
}
