// Stand-in for the classifieds server the app talks to (SDK token, device and resource APIs, the
// shell's messaging API), on this machine's loopback address; its data ship in stubs/server/data.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves every path under its base URL: the SDK's APIs under "1.0.0/", the shell's API at the root.
 * Start with {@code java -cp ... stubserver.StubServer PORT} (0 picks a free port) or
 * {@link #start(int)} from a test; the data folder is the system property "stubserver.data", else
 * stubs/server/data below the working directory.
 */
public class StubServer {

    interface Action {
        void handle(Req r) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Action action;

        Route(String method, String regex, Action action) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.action = action;
        }
    }

    private static HttpServer server;

    private final List<Route> routes = new ArrayList<>();
    final Store store;

    StubServer(Store store) {
        this.store = store;
        new AuthHandler(this);
        new CategoryHandler(this);
        new FormHandler(this);
        new AdHandler(this);
        new SubmitHandler(this);
        new MessageHandler(this);
    }

    /** Registers an action for a method and a path regex (the path has no leading slash). */
    void route(String method, String regex, Action action) {
        routes.add(new Route(method, regex, action));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Req r = new Req(ex, store);
        try {
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(r.path);
                if (m.matches()) {
                    pathKnown = true;
                    if (route.method.equals(r.method)) {
                        r.match = m;
                        route.action.handle(r);
                        return;
                    }
                }
            }
            throw pathKnown ? Req.apiError(405, "Method not allowed.") : Req.apiError(404, "Not found.");
        } catch (Req.HttpError e) {
            r.send(e.status, e.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            r.send(500, Req.apiError(500, String.valueOf(e)).body);
        } finally {
            ex.close();
        }
    }

    /** Starts the server on 127.0.0.1 at the given port (0: a free one) and returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            stop();
        }
        File data = new File(System.getProperty("stubserver.data", "stubs/server/data"));
        StubServer stub = new StubServer(new Store(data));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", stub::dispatch);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server running at " + url);
    }
}
