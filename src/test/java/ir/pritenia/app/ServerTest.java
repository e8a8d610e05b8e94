package ir.pritenia.app;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** A test class whose tests run against the server replacement: started before its first test, stopped after its last. */
public abstract class ServerTest {

    /**
     * One server serves all of a class's tests, so accounts and codes made in one test stay for
     * the others.
     */
    @BeforeClass
    public static void startServer() {
        AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }
}
