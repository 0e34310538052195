/*
 * Draws one signal group of a junction controller as a column of three round lamps under a title
 * cell that shows the group number. Each Lamp reads the controller model again every time it
 * paints. It takes the realtime output status and the stored damaged and blown flags for its own
 * colour, so each repaint shows fresh state without any update call. The enclosing panel only lays
 * out the lamps and holds the controller and group number they read from. Repaints are triggered
 * from outside.
 */
package art.client.GUI.components.devices.window.colors.junction.realtime;

import art.library.gui.FlatGUI;
import art.library.gui.flat.FlatLabel;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatTableInput;
import art.library.model.devices.colors.controller.M.M_Controller;
import art.library.model.devices.colors.controller.M.realtime.M_ControllerRealtimeGroup;
import art.library.model.devices.colors.controller.M.status.M_ControllerStatusGroup;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;

public class PanelJunctionRealtimeGroup extends FlatPanel {
    /**
     * Shared with every Lamp, which looks up this group's status and realtime entries in it on
     * each paint.
     */
    private M_Controller m_controller = null;
    /**
     * Passed to getStatusGroup on both the status model and the realtime model, and shown as the
     * title text.
     */
    private int numberGroup = 0;
    private FlatTableInput table = null;

    public PanelJunctionRealtimeGroup(M_Controller m_controller, int numberGroup) {
        this.m_controller = m_controller;
        this.numberGroup = numberGroup;
        initialise();
    }

    private void initialise() {

        FlatPanel panelLamps = new FlatPanel();
        // Three equal rows, top to bottom: red (0), yellow (1), green (2), matching the cases in
        // Lamp.paint.
        panelLamps.setLayout(new GridLayout(3, 1));
        panelLamps.add(new Lamp((byte) 0));
        panelLamps.add(new Lamp((byte) 1));
        panelLamps.add(new Lamp((byte) 2));

        FlatPanel panelTitle = new FlatPanel();
        table = new FlatTableInput(200);
        // The title cell shows only the group number, e.g. "4".
        table.addTitle("" + numberGroup, 28);
        table.revalidate();
        panelTitle.setLayout(new BorderLayout());
        panelTitle.add(table.getScrollPane(), BorderLayout.CENTER);
        // The title strip takes 30 pixels of height in the NORTH slot, and the lamps take the
        // rest.
        panelTitle.setPreferredSize(new Dimension(28, 30));

        setLayout(new BorderLayout());
        add(panelLamps, BorderLayout.CENTER);
        add(panelTitle, BorderLayout.NORTH);
        setRaisedBorder(0, 0, 0, 1);

    }

    /**
     * One lamp. lampColor selects which output it reads and draws: 0 red, 1 yellow, 2 green.
     */
    public class Lamp extends FlatLabel {

        private byte lampColor = 0;
        /**
         * Time of the last lit frame for the flashing states. It starts at construction, so a
         * flashing lamp stays dark until 250 or 750 ms have passed.
         */
        private long lastPaint = System.currentTimeMillis();

        public Lamp(byte lampColor) {
            this.lampColor = lampColor;
        }

        @Override
        public void paint(Graphics g) {

            // The value -1 matches no case in the switches below. If the lookup fails, the lamp is
            // drawn steadily in magenta with whatever composite the Graphics already has.
            int status = -1;
            int damaged = -1;
            int blown = -1;
            Color color = Color.magenta;
            // Any failure, such as a null model or group, falls to the catch and keeps the magenta
            // defaults.
            try {
                M_ControllerStatusGroup m_controllerStatusGroup = m_controller.getDeviceStatus().getStatusGroup(numberGroup);
                M_ControllerRealtimeGroup m_controllerRealtimeGroup = m_controller.getDeviceRealtime().getStatusGroup(numberGroup);
                switch (lampColor) {
                    case 0:
                        status = m_controllerRealtimeGroup.redOutputStatus;
                        damaged = m_controllerStatusGroup.redOutputDamaged;
                        blown = m_controllerStatusGroup.redOutputBlown;
                        color = Color.red;
                        break;
                    case 1:
                        status = m_controllerRealtimeGroup.yellowOutputStatus;
                        damaged = m_controllerStatusGroup.yellowOutputDamaged;
                        blown = m_controllerStatusGroup.yellowOutputBlown;
                        color = new Color(234, 222, 0);
                        break;
                    case 2:
                        status = m_controllerRealtimeGroup.greenOutputStatus;
                        damaged = m_controllerStatusGroup.greenOutputDamaged;
                        blown = m_controllerStatusGroup.greenOutputBlown;
                        color = Color.green;
                        break;
                }

            } catch (Exception e) {
                color = Color.magenta;
            }

            Graphics2D g2 = (Graphics2D) g;

            // Set render configuration
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
            g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
            g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            g2.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_DEFAULT);
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
            g2.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
            g2.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
            g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);

            // Fill background
            g2.setColor(FlatGUI.lookDesign.getColor("window.color.background.content"));
            // Clears the whole label first, so a frame where the lamp is unlit erases the circle
            // from the previous frame.
            g2.fillRect(0, 0, getWidth(), getHeight());

            // Circle geometry
            double width = getWidth() - 4.0;
            // The circle uses a 2 pixel margin and the smaller side as its diameter, centred
            // horizontally and top-aligned. For a 40x30 label: width 36, height 26, d 26, x = 18 -
            // 13 + 2 = 7, y 2.
            double height = getHeight() - 4.0;
            double d = Math.min(width, height);
            double x = width / 2.0 - d / 2.0 + 2.0;
            double y = 2.0;

            // Output blown
            switch (blown) {
                // Blown 1 draws the lamp at 20% opacity and blown 0 resets it to opaque. Any other
                // value keeps the current composite.
                case 0:
                    g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
                    break;
                case 1:
                    g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.2f));
                    break;
            }

            // Output status: 0 is off, 2 and 3 toggle the lamp at different rates
            switch (status) {
                // Values not handled here, including 1 and -1, leave the colour set, so the lamp
                // is lit steadily.
                case 0:
                    color = null;
                    break;
                case 2:
                    // The lamp shows only on a paint at least 250 ms after the last lit one, and
                    // the interval restarts there. How long it stays lit depends on how often
                    // repaints arrive: with repaints every 100 ms it is lit at about 0, 300 and
                    // 600 ms.
                    if ((System.currentTimeMillis() - lastPaint) < 250L) {
                        color = null;
                    } else {
                        lastPaint = System.currentTimeMillis();
                    }
                    break;
                case 3:
                    // Same as case 2 with a 750 ms interval, so this state flashes more slowly.
                    if ((System.currentTimeMillis() - lastPaint) < 750L) {
                        color = null;
                    } else {
                        lastPaint = System.currentTimeMillis();
                    }
                    break;
            }

            // Output damaged
            switch (damaged) {
                // A damaged output is forced opaque. If it would be lit this frame, it is drawn
                // black instead of its colour; an unlit lamp stays unlit.
                case 1:
                    g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
                    color = (color != null) ? Color.black : null;
                    break;
            }

            // Output lit
            if (color != null) {
                g2.setColor(color);
                g2.fill(new Ellipse2D.Double(x, y, d, d));
            }

            // Draw border
            g2.setStroke(new BasicStroke(1.0f));
            // The outline is always drawn opaque in gray, so the lamp position stays visible when
            // it is off, dimmed or black.
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
            g2.setColor(Color.gray);
            g2.draw(new Ellipse2D.Double(x, y, d, d));

        }

    }

}
