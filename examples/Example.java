/*
 * Parses the command line into properties that sit over an application profile, adds a service
 * profile holding one GreetingService, and starts it with a ServiceStarter. It then polls the
 * starter until it is ready. It reads "mode" from the profile into an enum value and evaluates an
 * IN expression with "mode" bound to that value. Finally it shuts the starter down and prints its
 * readiness again.
 */
import java.util.Collections;
import java.util.Properties;

import no.dravivio.common.as.ApplicationProfile;
import no.dravivio.common.as.BaseService;
import no.dravivio.common.as.ServiceProfile;
import no.dravivio.common.as.ServiceProperties;
import no.dravivio.common.as.ServiceStarter;
import no.dravivio.common.as.parser.CommandLineParser;
import no.dravivio.common.expr.Expression;
import no.dravivio.common.val.AxxEnum;
import no.dravivio.common.val.AxxEnumConstraint;

/**
 * Uses the library as a program would: reads its command line into an application profile,
 * starts a service that takes a setting from it, and evaluates an expression over an enum.
 * Run it with examples/run, for instance: bash examples/run greeting=hello -mode auto
 */
public final class Example {
    /**
     * Greets with the "greeting" setting once started.
     */
    public static class GreetingService implements BaseService {
        /**
         * Volatile, so the flag that startup sets or shutdown clears is seen by a thread polling
         * isReady.
         */
        private volatile boolean ready;
        private String greeting;

        public void init(final Properties props) {
            // Falls back to "hello" when the profile has no greeting property.
            greeting = props.getProperty("greeting", "hello");
        }

        public void startup() {
            System.out.println("GreetingService: " + greeting);
            ready = true;
        }

        public void shutdown() {
            ready = false;
        }

        public boolean isReady() {
            return ready;
        }
    }

    public static void main(final String[] args) throws Exception {
        final Properties commandLine = CommandLineParser.parse(args);
        System.out.println("Command line: " + commandLine);

        final ApplicationProfile application = new ApplicationProfile(commandLine);
        // Only a default: getProperties puts the command line over the profile's own properties,
        // so a command-line "mode" wins.
        application.setProperty("mode", "off");
        final ServiceProfile profile = new ServiceProfile("example");
        profile.add(new ServiceProperties("greeter", GreetingService.class.getName(),
            Collections.<String>emptyList()));
        // Registers the service profile by name and links it back to this application profile.
        application.add(profile);

        final ServiceStarter starter = ServiceStarter.create(profile);
        starter.startup();
        // Checks at most 100 times with 10 ms between checks, so it waits about a second before
        // printing whatever isReady then says.
        for (int i = 0; i < 100 && !starter.isReady(); i++) {
            Thread.sleep(10);
        }
        System.out.println("Services ready: " + starter.isReady());

        final AxxEnumConstraint modes = AxxEnumConstraint.create("off(0)|on(1)|auto(2)", "Modes");
        // The property is never null here, because a default was set above.
        final AxxEnum mode = (AxxEnum) modes.createValue(application.getProperty("mode"));
        final Expression active = Expression.create("mode IN('on', 'auto')");
        System.out.println("Mode " + mode + " is active: "
            + active.evaluate(Collections.singletonMap("mode", mode)));

        starter.shutdown();
        System.out.println("Services ready after shutdown: " + starter.isReady());
    }
}
