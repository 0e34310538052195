package art.client.GUI.components.devices.window.pa.actions;

import art.library.model.devices.audio.PA.Pa;
import art.library.model.devices.audio.PA.PaInformation;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;

/**
 * Captures the operator's voice from the machine's capture line and sends it, as it is read, to
 * the PA's Barix audio receiver. The Barix fields name an address, a port and a sleep between
 * transmissions, so the audio goes as plain PCM in UDP datagrams: 8 kHz, 16-bit signed,
 * big-endian, mono, one datagram for each transmission sleep's worth of audio (20 ms when none is
 * set).
 */
public class CaptureAudio {

    /**
     * 8000 Hz, 16 bits, one channel, signed, big-endian: 2 bytes per frame.
     */
    public static final AudioFormat FORMAT = new AudioFormat(8000f, 16, 1, true, true);

    private final InetAddress address;
    private final int port;
    private final int packetBytes;
    private TargetDataLine line;
    private DatagramSocket socket;
    private Thread thread;

    public CaptureAudio(Pa pa) throws IOException {
        PaInformation.Barix barix = pa.getDeviceInformation().barix;
        address = InetAddress.getByName(barix.address);
        port = barix.port;
        // Zero or a negative sleep falls back to 20 ms.
        int milliseconds = barix.transmissionSleep > 0 ? barix.transmissionSleep : 20;
        // Frames per second × bytes per frame × ms / 1000: 8000 × 2 × 20 / 1000 = 320 bytes per
        // datagram.
        packetBytes = (int) (FORMAT.getFrameRate() * FORMAT.getFrameSize() * milliseconds / 1000);
    }

    /**
     * Opens the capture line and starts sending what it reads.
     */
    public void start() throws LineUnavailableException, IOException {
        line = AudioSystem.getTargetDataLine(FORMAT);
        // The line buffers four datagrams' worth, 1280 bytes at 20 ms.
        line.open(FORMAT, packetBytes * 4);
        // Unbound to any fixed local port; only the destination is set on each packet.
        socket = new DatagramSocket();
        line.start();
        thread = new Thread(this::send, "CaptureAudio");
        thread.start();
    }

    private void send() {
        byte[] buffer = new byte[packetBytes];
        while (!Thread.currentThread().isInterrupted()) {
            int read = line.read(buffer, 0, buffer.length);
            // A read of nothing ends the thread, as happens once stop closes the line.
            if (read <= 0) {
                break;
            }
            try {
                // Only the bytes read are sent, so a short last read gives a short datagram.
                socket.send(new DatagramPacket(buffer, read, address, port));
            } catch (IOException e) {
                // A failed send, for example after the socket is closed, ends the thread.
                break;
            }
        }
    }

    /**
     * Stops reading, releases the line and stops sending.
     */
    public void stop() throws InterruptedException {
        // Does nothing if start never ran.
        if (thread != null) {
            // An interrupt alone does not wake a blocked read, so the line is stopped and closed
            // too. The socket closes only after the thread ends or a second has passed.
            thread.interrupt();
            line.stop();
            line.close();
            thread.join(1000);
            socket.close();
        }
    }
}
