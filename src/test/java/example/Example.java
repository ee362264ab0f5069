/*
 * Uses the library as a caller would, from start to finish. It opens an H2 in-memory database,
 * saves and reloads Lamp properties first under an element and then under a controller, switches
 * the lamp from an input's update listener, and sends two requests through a scheduler. The
 * connection must be set on LCBridge before the first save. A latch lets main wait until both
 * requests are handed on before it interrupts and joins the scheduler thread.
 */
package example;

import drarotia.LCControllerProperties;
import elvovio.LCBridge;
import io.InputOutputType;
import io.InputOutputValue;
import java.sql.DriverManager;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import schedules.ActionsScheduler;
import schedules.SingleAction;

/**
 * The library used as its caller uses it: an H2 database in memory, a Lamp element, an input
 * that switches it, and a scheduler. Run from the README: mvn -B -q test-compile exec:java
 */
public class Example {

    // a request of the caller's, passed on by the scheduler
    static class Request extends SingleAction {

        private final String what;

        Request(String what) {
            this.what = what;
        }

        @Override
        public String toString() {
            // The scheduler's listener prints the request, so this text is what appears in the
            // output.
            return what;
        }
    }

    public static void main(String[] args) throws Exception {
        LCBridge.cnnLCimpDB = DriverManager.getConnection("jdbc:h2:mem:example");

        Lamp lamp = new Lamp("hall lamp", 1);
        Lamp.Settings settings = new Lamp.Settings();
        settings.setRoom("hall");
        settings.setWatts(60);
        settings.setDimLevel(0.8);
        settings.setNightMode(true);
        settings.setChannel(InputOutputType.PWM);
        lamp.savePropertyToDB(settings);
        Lamp.Settings loaded = new Lamp.Settings();
        lamp.loadPropertyFromDB(loaded);
        System.out.println("element " + lamp.getElementID() + " properties loaded: " + loaded);

        LCControllerProperties controller = new LCControllerProperties(7);
        // The same Settings object is reused and only room changes, to garden, so the controller's
        // printed line differs from the element's only there.
        settings.setRoom("garden");
        controller.savePropertyToDB(settings);
        loaded = new Lamp.Settings();
        controller.loadPropertyFromDB(loaded);
        System.out.println("controller " + controller.getControllerID() + " properties loaded: " + loaded);

        InputOutputValue input = new InputOutputValue();
        input.setType(InputOutputType.DIGIT);
        // The listener passes the input itself to the lamp, which then follows the input's boolean
        // value.
        input.AddInputEvetUpdate(() -> lamp.onInputUpdate(input));
        input.getBooleanValue().set(true);
        // Firing the input listeners after the value is set makes the lamp read true, so it prints
        // on.
        input.UpdateInputLetoCrono();
        System.out.println(lamp.getLabel() + " after its input update: " + (lamp.isActivedSync() ? "on" : "off"));

        CountDownLatch handedOn = new CountDownLatch(2);
        // Built with four slots, more than the two requests sent below.
        ActionsScheduler scheduler = new ActionsScheduler(4);
        scheduler.markedOnTheScheduler(action -> {
            System.out.println("scheduler handed on: " + action);
            handedOn.countDown();
        });
        scheduler.start();
        scheduler.addNewRequest(new Request("dim the hall lamp"));
        scheduler.addNewRequest(new Request("switch the hall lamp off at 23:00"));
        // Waits at most five seconds for both requests to be handed on. Then interrupt ends the
        // scheduler thread and join waits for it, so main does not return while that thread still
        // runs.
        handedOn.await(5, TimeUnit.SECONDS);
        scheduler.interrupt();
        scheduler.join();
    }
}
