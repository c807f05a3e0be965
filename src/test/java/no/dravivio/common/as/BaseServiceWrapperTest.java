/*
 * Checks BaseServiceWrapper's contract. The constructor must throw NullPointerException when any
 * one of its four arguments is null. The wrapper's readiness must follow the wrapped service
 * through startup and shutdown, and toString must carry the given name. Each test builds a fresh
 * wrapper from the helper factories at the end, so the tests share no state.
 */
package no.dravivio.common.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import java.util.ArrayList;
import java.util.Properties;

import org.junit.Test;

public class BaseServiceWrapperTest {
    private static final String MOCK_SERVICE_NAME = "MockService";
    private static final String MOCK_SERVICE_IMPLCLASS = "com.ericsson.MockService";

    /**
     * Each of the four null-argument tests passes valid values for the other three arguments, so
     * the expected exception can only come from the one null.
     */
    @Test(expected = NullPointerException.class)
    public void createShouldFailWithNullService() {
        new BaseServiceWrapper(null, MOCK_SERVICE_NAME, createServiceProperties(), createServiceLocator());
    }

    @Test(expected = NullPointerException.class)
    public void createShouldFailWithNullServiceName() {
        new BaseServiceWrapper(createMockService(), null, createServiceProperties(), createServiceLocator());
    }

    @Test(expected = NullPointerException.class)
    public void createShouldFailWithNullServiceProperties() {
        new BaseServiceWrapper(createMockService(), MOCK_SERVICE_NAME, null, createServiceLocator());
    }

    @Test(expected = NullPointerException.class)
    public void createShouldFailWithNullServiceLocator() {
        new BaseServiceWrapper(createMockService(), MOCK_SERVICE_NAME, createServiceProperties(), null);
    }

    @Test
    public void wrapperShouldReportCorrectStateForTheDifferentPhases() {
        BaseServiceWrapper wrapper = new BaseServiceWrapper(createMockService(), MOCK_SERVICE_NAME, createServiceProperties(), createServiceLocator());

        assertNotNull(wrapper);
        assertFalse(wrapper.isReady());

        wrapper.startup();

        // Readiness is polled every 10 ms instead of read once, so the test still passes if it
        // turns true some time after startup returns; an interrupt is swallowed and polling goes
        // on.
        while (!wrapper.isReady()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.interrupted();
            }
        }
        assertTrue(wrapper.isReady());

        wrapper.shutdown();
        // Same polling for shutdown: the loop waits until readiness drops back to false.
        while (wrapper.isReady()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.interrupted();
            }
        }
        assertFalse(wrapper.isReady());
    }

    @Test
    public void wrapperShouldReportReadableToStringValueThatIncludesTheProvidedName() {

        BaseServiceWrapper wrapper = new BaseServiceWrapper(createMockService(), MOCK_SERVICE_NAME, createServiceProperties(), createServiceLocator());
        assertNotNull(wrapper);
        // The expected form is "ServiceWrapper[" + name + "]". The second wrapper, with a
        // different name, shows the text comes from the name argument rather than a fixed string.
        assertEquals("ServiceWrapper[MockService]", wrapper.toString());

        BaseServiceWrapper wrapper2 = new BaseServiceWrapper(createMockService(), "OtherName", createServiceProperties(), createServiceLocator());
        assertNotNull(wrapper2);
        assertEquals("ServiceWrapper[OtherName]", wrapper2.toString());
    }


    /**
     * Stub service whose readiness is a plain flag: startup sets it, shutdown clears it, and init
     * ignores its properties. The wrapper's isReady results in the test above can therefore only
     * follow this flag.
     */
    private BaseService createMockService() {
        return new BaseService() {

            private boolean isReadyState = false;

            @Override
            public void startup() {
                isReadyState = true;
            }

            @Override
            public void shutdown() {
                isReadyState = false;
            }

            @Override
            public boolean isReady() {
                return isReadyState;
            }

            @Override
            public void init(final Properties props) {
            }
        };
    }

    /**
     * Uses the same name as the wrapper, an implementation class name and an empty dependency
     * list; here these only have to satisfy the constructor.
     */
    private ServiceProperties createServiceProperties() {
        return new ServiceProperties(MOCK_SERVICE_NAME, MOCK_SERVICE_IMPLCLASS, new ArrayList<String>());
    }

    /**
     * A Mockito mock, so every call on the locator returns Mockito's default values.
     */
    private ServiceLocator createServiceLocator() {
        return mock(ServiceLocator.class);
    }
}
