package art.client;

import art.client.GUI.components.window.ArticWindow;
import art.client.GUI.components.window.map.MapWindow;
import art.client.models.ModelDevices;
import art.client.models.Shared;
import java.awt.Window;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The client's start: loads the devices from the server the settings name and opens the main
 * window. Every second the open windows' timer() is called; every few seconds the devices are
 * read again, updated in place, and the open windows reloaded.
 */
public class Client {

    /**
     * Seconds between the end of one device read and the start of the next; the first read comes
     * this long after start.
     */
    public static final int REFRESH_SECONDS = 5;

    public static MapWindow start() throws Exception {
        // The first read runs before any window exists; if it fails, start throws and no window
        // opens.
        Shared.model.modelDevices.update(ModelDevices.read());
        MapWindow window = new MapWindow();
        window.setVisible(true);
        // A Swing timer fires on the event dispatch thread, so every timer() runs there.
        new Timer(1000, e -> windows().forEach(ArticWindow::timer)).start();
        // A daemon thread, so the refresh schedule never keeps the program alive. Fixed delay
        // means a slow read postpones the next one rather than overlapping it.
        Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Client-Refresh");
            thread.setDaemon(true);
            return thread;
        }).scheduleWithFixedDelay(Client::refresh, REFRESH_SECONDS, REFRESH_SECONDS, TimeUnit.SECONDS);
        return window;
    }

    /**
     * Reads the devices again and reloads the open windows; a failed read leaves them as they are.
     */
    public static void refresh() {
        try {
            // The read runs off the event dispatch thread. The update and reloads run on it, and
            // invokeAndWait holds the next read until they finish.
            Object[] ldevice = ModelDevices.read();
            SwingUtilities.invokeAndWait(() -> {
                Shared.model.modelDevices.update(ldevice);
                windows().forEach(ArticWindow::reload);
            });
        } catch (Exception e) {
            // Catching everything keeps later runs scheduled, since an exception escaping a
            // scheduled task cancels its repeats.
            System.err.println("Devices not refreshed: " + e.getMessage());
        }
    }

    private static List<ArticWindow> windows() {
        // Disposed windows can still be listed by getWindows, so isDisplayable leaves them out.
        return Arrays.stream(Window.getWindows()).filter(window -> window instanceof ArticWindow && window.isDisplayable())
                .map(window -> (ArticWindow) window).toList();
    }

    public static void main(String[] args) throws Exception {
        // Runnable cannot throw checked exceptions, so a failed start is wrapped. invokeAndWait
        // then throws it out of main.
        SwingUtilities.invokeAndWait(() -> {
            try {
                start();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot start: " + e.getMessage(), e);
            }
        });
    }
}
