package art;

import art.client.models.Shared;
import art.stubs.StandInServer;
import java.nio.file.Path;

/** Starts the stand-in server in-process on a free port, on the shipped data, and points the client at it. */
public class StandIn {

    public static StandInServer start() throws Exception {
        StandInServer server = new StandInServer(Path.of("stubs/data.json"), 0);
        Shared.configuration.server = "http://localhost:" + server.getPort() + "/";
        return server;
    }

    /** Points the client at a port where nothing listens. */
    public static void down() {
        Shared.configuration.server = "http://localhost:1/";
    }
}
