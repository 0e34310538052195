/*
 * Checks that the live-audio panel streams captured voice by UDP to the Pa's Barix port. A local
 * datagram socket stands in for the Barix, and its port is written into the Pa's information. The
 * test presses the start, resume, stop and pause buttons by component name. It measures the bytes
 * received in timed windows and counts distinct source ports to tell how many sending sessions
 * there were.
 */
package art.client.GUI.components.devices.window.pa;

import static org.junit.jupiter.api.Assertions.*;

import art.SwingRead;
import art.client.GUI.components.devices.window.pa.actions.PaLiveAudio;
import art.library.gui.flat.FlatToggleButton;
import art.library.model.devices.audio.PA.Pa;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.HashSet;
import java.util.Set;
import org.junit.jupiter.api.Test;

class PaLiveAudioTest {

    /**
     * Buttons are matched by component name, such as BUTTON_START, not by their text.
     */
    static void press(PaLiveAudio panel, String name) {
        SwingRead.find(panel, FlatToggleButton.class).stream().filter(b -> name.equals(b.getName())).findFirst().orElseThrow().doClick();
    }

    /** The senders of the datagrams received within the time given, and how many bytes came. */
    static int receive(DatagramSocket receiver, int milliseconds, Set<Integer> senders) throws Exception {
        int bytes = 0;
        long end = System.currentTimeMillis() + milliseconds;
        byte[] buffer = new byte[4096];
        while (System.currentTimeMillis() < end) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            // The socket timeout is the time left, never below 1 ms, because a timeout of 0 would
            // make receive block indefinitely.
            receiver.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
            try {
                receiver.receive(packet);
            } catch (SocketTimeoutException e) {
                break;
            }
            bytes += packet.getLength();
            // Senders are told apart by source port, so each new sending session adds one entry.
            senders.add(packet.getPort());
        }
        return bytes;
    }

    @Test
    void startSendsTheVoiceToTheBarixAndStopEndsIt() throws Exception {
        try (DatagramSocket receiver = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            Pa pa = PaInformationTest.pa(true);
            // Points the Barix port at the local receiver.
            pa.getDeviceInformation().barix.port = receiver.getLocalPort();
            PaLiveAudio panel = new PaLiveAudio(pa);
            Set<Integer> senders = new HashSet<>();

            press(panel, "BUTTON_START");
            int bytes = receive(receiver, 600, senders);
            // Well over 2000 bytes must arrive within 600 ms of starting.
            assertTrue(bytes > 2000, bytes + " bytes");
            // A second start while a capture runs starts no other one.
            press(panel, "BUTTON_START");
            press(panel, "BUTTON_RESUME");
            receive(receiver, 300, senders);
            assertEquals(1, senders.size());

            // The 200 ms receive after stopping drains packets already on their way. The next 400
            // ms must then be silent.
            press(panel, "BUTTON_STOP");
            receive(receiver, 200, senders);
            assertEquals(0, receive(receiver, 400, senders));

            // Resuming after a stop sends from a new port, so a second sender appears.
            press(panel, "BUTTON_RESUME");
            assertTrue(receive(receiver, 400, senders) > 0);
            assertEquals(2, senders.size());
            press(panel, "BUTTON_PAUSE");
            receive(receiver, 200, senders);
            assertEquals(0, receive(receiver, 400, senders));
        }
    }
}
