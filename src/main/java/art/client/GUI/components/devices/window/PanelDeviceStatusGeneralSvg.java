/*
 * Paints a barrier from its realtime state on each repaint. The arm's angle follows the position
 * code, and the lamp's colour follows the traffic light code. Nothing is cached, and reload only
 * asks for a repaint, so every paint reads the device's realtime fields as they are at that
 * moment.
 */
package art.client.GUI.components.devices.window;

import art.library.gui.flat.FlatPanel;
import art.library.model.devices.barrier.Barrier;
import art.library.model.devices.barrier.BarrierRealtime;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * The drawing of a barrier in its current state: its arm raised, lowered or on the way, and its
 * traffic light.
 */
public class PanelDeviceStatusGeneralSvg extends FlatPanel {

    private final Barrier device;

    public PanelDeviceStatusGeneralSvg(Barrier device) {
        this.device = device;
    }

    public void reload() {
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Drawing happens on a copy of the graphics context, which is disposed at the end, so the
        // stroke, colour and hints set here stay out of the caller's graphics.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        BarrierRealtime realtime = device.realtime;
        // Missing realtime data counts as code 0 for both values, which draws a grey arm lying
        // flat and a light-grey lamp.
        int position = realtime == null || realtime.itc == null ? 0 : realtime.itc.position;
        int light = realtime == null || realtime.itc == null ? 0 : realtime.itc.trafficLight;
        // The pivot sits at a quarter of the width and three quarters of the height, and the arm
        // is half the width long; e.g. a 400×200 panel pivots at (100, 150) with a 200-pixel arm.
        int x = getWidth() / 4, y = getHeight() * 3 / 4, length = getWidth() / 2;
        // Open: raised; closed or unknown: lowered; opening or closing: half way.
        double angle = Math.toRadians(position == 1 ? 80 : position == 3 || position == 4 ? 40 : 0);
        g2.setColor(Color.DARK_GRAY);
        g2.fillRect(x - 10, y - 10, 20, 40);
        g2.setStroke(new BasicStroke(8, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        g2.setColor(position == 0 ? Color.GRAY : Color.RED);
        // Screen y grows downward, so the sine is subtracted; at 40 degrees a 200-pixel arm ends
        // 153 pixels right of the pivot and 128 pixels above it.
        g2.drawLine(x, y, x + (int) (length * Math.cos(angle)), y - (int) (length * Math.sin(angle)));
        g2.setColor(light == 1 ? Color.GREEN : light == 2 ? Color.YELLOW : light == 3 ? Color.RED : Color.LIGHT_GRAY);
        // The lamp is a 24-pixel circle above and to the left of the pivot, filled first and then
        // outlined in black with a 1-pixel stroke.
        g2.fillOval(x - 30, y - 70, 24, 24);
        g2.setColor(Color.BLACK);
        g2.setStroke(new BasicStroke(1));
        g2.drawOval(x - 30, y - 70, 24, 24);
        g2.dispose();
    }
}
