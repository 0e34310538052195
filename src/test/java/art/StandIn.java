package art;

import art.client.models.ModelDevices;
import art.client.models.Shared;
import art.stubs.StandInServer;
import java.nio.file.Path;

/** Starts the stand-in server in-process on a free port, on the shipped data, points the client at it and loads its devices. */
public class StandIn {

    public static StandInServer start() throws Exception {
        // Port 0 lets the system pick a free port; getPort gives the one bound.
        StandInServer server = new StandInServer(Path.of("stubs/data.json"), 0);
        // Set before reading devices, so the read goes to this server.
        Shared.configuration.server = "http://localhost:" + server.getPort() + "/";
        Shared.model.modelDevices.update(ModelDevices.read());
        return server;
    }

    /** Points the client at a port where nothing listens. */
    public static void down() {
        // Requests to this address fail to connect.
        Shared.configuration.server = "http://localhost:1/";
    }
}
