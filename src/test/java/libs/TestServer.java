/*
 * Lets tests make real HTTP calls against the JDK's built-in server and wait for callbacks that
 * arrive through Robolectric's main looper. The constructor starts the server and builds url, and
 * stop shuts it down.
 */
package libs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * An HTTP server on 127.0.0.1 that gives every request the same answer and keeps the last
 * request body.
 */
public class TestServer {
    public final String url;
    /**
     * volatile because the server's handler thread writes it while the test thread reads it.
     */
    public volatile String received;
    private final HttpServer server;

    public TestServer(int status, String answer) throws IOException {
        // Port 0 lets the system choose a free port, which is read back into url after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request body is read in full before the answer is sent; for a GET it is empty.
            received = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the main looper until done holds, for 10 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At 10 ms a round, 1000 rounds give the 10 s limit, and idling after each sleep runs
        // callbacks posted in the meantime. A timeout returns without an error, so the caller's
        // assertion is what fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
