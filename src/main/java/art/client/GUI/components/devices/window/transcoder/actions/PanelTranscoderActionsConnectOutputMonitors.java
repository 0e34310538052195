/*
 * Shows the outputs of one video transcoder as a grid of tiles and lets the user route cameras to
 * them. Each tile records itself in outputMonitorSelected when the mouse enters it, and a listener
 * on the device tree records the first selected camera in cameraSelected. Connect, or dropping a
 * camera from the tree, sends that camera to the last entered tile's output. Disconnect gathers
 * every tile toggled on by a click. The grid is built only by reload, while selection and
 * deselection add and remove the two buttons in the enclosing window's menu.
 */
package art.client.GUI.components.devices.window.transcoder.actions;

import art.client.GUI.components.PanelTreeDevices;
import art.client.invokes.InvokesVideoTranscoder;
import art.client.models.Shared;
import art.library.gui.FlatGUI;
import art.library.gui.flat.FlatButton;
import art.library.gui.flat.FlatLabel;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatWindow;
import art.library.gui.flat.listeners.FlatTreeListener;
import art.library.model.devices.cctv.camera.Camera;
import art.library.model.devices.cctv.transcoding.VideoTranscoder;
import art.library.model.devices.cctv.transcoding.VideoTranscoderStatus;
import art.library.model.devices.cctv.transcoding.VideoTranscoderStatusOutput;
import art.library.utils.ArticGraphics;
import art.library.utils.resources.Resources;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Holds the routing state shared by the tiles, the tree listener and the two buttons; the grid
 * stays empty until reload is called.
 */
public class PanelTranscoderActionsConnectOutputMonitors extends FlatPanel {

  private FlatButton buttonConnect = null;
  private FlatButton buttonDisconnect = null;

  private VideoTranscoder videoTranscoder = null;

  private FlatPanel panelOutputMonitors = null;

  /**
   * Set only when the first object of a tree selection is a Camera; a later non-camera selection
   * leaves the previous camera in place.
   */
  private Camera cameraSelected = null;
  /**
   * Last tile the mouse entered; it is not cleared when the mouse leaves, so it still names that
   * tile when the Connect button is clicked. Null until some tile has been entered.
   */
  private OutputMonitor outputMonitorSelected = null;

  public PanelTranscoderActionsConnectOutputMonitors(
    final VideoTranscoder videoTranscoder,
    final PanelTreeDevices panelTreeSources
    ) {
    // connect and disconnect send their commands to this transcoder, even when reload is later
    // given a different one.
    this.videoTranscoder = videoTranscoder;
    panelTreeSources.treeFilter.addListener(
      new MyFlatTreeListenerDevices()
    );

    // The buttons must exist before selection() places them in the window menu.
    initialiseButtons();
    initialise();
    selection();
  }

  private void initialiseButtons() {
    buttonConnect = new FlatButton(
      Shared.getMessage("&Connect")
    );
    buttonConnect.setIcon(
      Resources.getResourceURL("data/art.client/icons/24x24/up-hand.png")
    );
    buttonConnect.setPreferredSize(
      new Dimension(
        buttonConnect.getStringWidth(),
        0
      )
    );
    buttonConnect.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        try {
          // Targets the last tile entered, not the tiles toggled on by clicks. With no tile
          // entered yet, the null dereference is caught and logged here; with no camera chosen,
          // connect catches and logs it.
          connect(
            cameraSelected,
            outputMonitorSelected.getVideoTranscoderStatusOutput()
          );
        } catch (Exception ex) {
          Logger.getLogger(PanelTranscoderActionsConnectOutputMonitors.class.getName()).log(Level.INFO, "", ex);
        }
      }
    });

    buttonDisconnect = new FlatButton(
      Shared.getMessage("&Disconnect")
    );
    buttonDisconnect.setIcon(
      Resources.getResourceURL("data/art.client/icons/24x24/down-hand.png")
    );
    buttonDisconnect.setPreferredSize(
      new Dimension(
        buttonDisconnect.getStringWidth(),
        0
      )
    );
    buttonDisconnect.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        try {
          List<VideoTranscoderStatusOutput> lvideoTranscoderStatusOutputSelected =
            new ArrayList<>();

          // Collects the tiles toggled on by a click, in grid order; filler tiles have no mouse
          // listener, so they can never be included.
          for (Component component : panelOutputMonitors.getComponents()) {
            if (component instanceof OutputMonitor) {
              OutputMonitor outputMonitor = (OutputMonitor) component;
              if (outputMonitor.selected) {
                lvideoTranscoderStatusOutputSelected.add(outputMonitor.videoTranscoderStatusOutput);
              }
            }
          }

          // An empty list sends no commands.
          disconnect(
            lvideoTranscoderStatusOutputSelected
          );
        } catch (Exception ex) {
          Logger.getLogger(PanelTranscoderActionsConnectOutputMonitors.class.getName()).log(Level.INFO, "", ex);
        }
      }
    });
  }

  @Override
  public void selection() {
    // Removing the buttons first keeps repeated selection calls from adding them twice.
    deselection();
    try {
      // Before the panel is inside a window, getRoot yields null, and a root that is not a
      // FlatWindow fails the cast; both errors are swallowed and no buttons appear, which is what
      // happens on the call from the constructor.
      final FlatWindow window = ((FlatWindow) SwingUtilities.getRoot(this));
      window.addButtonSeparator();
      window.addButtonMenu(
        new FlatButton[]{this.buttonConnect}
      );
      window.addButtonMenu(
        new FlatButton[]{this.buttonDisconnect}
      );
    } catch (Exception e) {
    }
  }

  @Override
  public void deselection() {
    try {
      // Errors such as a missing FlatWindow root are ignored here as well.
      final FlatWindow window = ((FlatWindow) SwingUtilities.getRoot(this));
      window.removeComponentMenu(
        new Component[]{this.buttonConnect}
      );
      window.removeComponentMenu(
        new Component[]{this.buttonDisconnect}
      );
    } catch (Exception e) {
    }
  }

  /**
   * Lays out a 28-pixel header labelled Outputs above the tile grid; the grid panel itself is
   * filled later by reload.
   */
  private void initialise() {
    this.setLayout(
      new BorderLayout()
    );

    final FlatLabel header = new FlatLabel(
      Shared.getMessage("Outputs")
    );
    header.getLook().horizontalAlignment = SwingConstants.CENTER;
    header.revalidate();

    final FlatPanel panelHeader = new FlatPanel();
    panelHeader.setLayout(
      new BorderLayout()
    );
    panelHeader.setPreferredSize(
      new Dimension(
        28,
        28
      )
    );
    panelHeader.setMatteBorder(
      0,
      0,
      1,
      0
    );
    panelHeader.add(
      header,
      BorderLayout.CENTER
    );

    panelOutputMonitors = new FlatPanel();

    this.add(
      panelHeader,
      BorderLayout.NORTH
    );

    this.add(
      panelOutputMonitors,
      BorderLayout.CENTER
    );
  }

  /**
   * Rebuilds the tile grid from the given transcoder's status, replacing all existing tiles and
   * dropping their click selections.
   */
  public void reload(
    final VideoTranscoder videoTranscoder
    ) {
    final VideoTranscoderStatus videoTranscoderStatus = videoTranscoder.getDeviceStatus();
    // Keeps the grid near-square: for 5 outputs, cols = ceil(sqrt 5) = 3 and rows = ceil(5/3) = 2,
    // which gives 6 cells.
    final int cols = (int) Math.ceil(
      Math.sqrt(
        videoTranscoderStatus.loutput.size()
      )
    );
    final int rows = (int) Math.ceil(
      (float) videoTranscoderStatus.loutput.size() / (float) cols
    );

    // With no outputs, cols is 0 and 0f/0f is NaN, which casts to 0, so this block is skipped and
    // the previous tiles stay.
    if (rows > 0 && cols > 0) {
      panelOutputMonitors.setLayout(
        new GridLayout(
          rows,
          cols
        )
      );
      panelOutputMonitors.removeAll();
      // For cells past the last output, get(i) throws, and the catch fills them with an empty tile
      // so the grid stays full; with 5 outputs, index 5 becomes such a tile.
      for (int i = 0; i < cols * rows; i++) {
        try {
          final OutputMonitor outputMonitor = new OutputMonitor(
            videoTranscoderStatus.loutput.get(i)
          );
          panelOutputMonitors.add(
            outputMonitor
          );
        } catch (Exception e) {
          final OutputMonitor outputMonitor = new OutputMonitor(
            null
          );
          panelOutputMonitors.add(
            outputMonitor
          );
        }
      }
    }
    // Needed after removeAll and add so the new grid is laid out and drawn.
    panelOutputMonitors.revalidate();
    panelOutputMonitors.repaint();
  }

  /**
   * One grid cell for one transcoder output: a click toggles it, entering it makes it the connect
   * target, and paint draws the output number with the source camera number below.
   */
  private class OutputMonitor extends FlatPanel {

    /**
     * Null for filler tiles; paint then draws only the dark background and the frame.
     */
    protected VideoTranscoderStatusOutput videoTranscoderStatusOutput = null;

    private boolean mouseInside = false;
    private BufferedImage image = null;

    /**
     * Flipped by each mouse press and read directly by the Disconnect button.
     */
    private boolean selected = false;

    /**
     * Stays empty when the output has no source or the source is not a Camera known to
     * Shared.model.
     */
    private String textCameraSourceNumber = "";

    public OutputMonitor(
      final VideoTranscoderStatusOutput videoTranscoderStatusOutput
      ) {
      // For a null output, the field access below throws before initialise runs, so the tile gets
      // no gray background and no mouse listener; the exception is swallowed.
      try {
        this.videoTranscoderStatusOutput = videoTranscoderStatusOutput;
        // The camera number is looked up once, at construction; a later change of source shows
        // only after reload() builds new monitors; a source that is not a known camera shows none.
        if (videoTranscoderStatusOutput.source != null
          && Shared.model.modelDevices.getDevice(videoTranscoderStatusOutput.source) instanceof Camera camera) {
          this.textCameraSourceNumber = String.valueOf(
            camera.getDeviceInformation().number
          );
        }

        initialise();
      } catch (Exception e) {
      }
    }

    private void initialise() {
      this.setBackground(
        Color.gray
      );
      this.setOpaque(
        true
      );

      this.addMouseListener(
        new MouseAdapter() {
          @Override
          public void mousePressed(MouseEvent me) {
            // Each press flips the state, so a second click on the same tile turns it off.
            selected = !selected;
            OutputMonitor.this.repaint();
          }

          @Override
          public void mouseEntered(MouseEvent me) {
            mouseInside = true;
            // Also makes this tile the target for the Connect button and for a camera dropped from
            // the tree.
            outputMonitorSelected = OutputMonitor.this;
            // While a tree drag is in progress, the shared drag cursor is shown; otherwise the
            // default cursor is restored.
            if (Shared.cursorDragging != null) {
              OutputMonitor.this.setCursor(
                Shared.cursorDragging
              );
            } else {
              OutputMonitor.this.setCursor(
                null
              );
            }
            OutputMonitor.this.repaint();
          }

          @Override
          public void mouseExited(MouseEvent me) {
            mouseInside = false;
            OutputMonitor.this.repaint();
          }
        }
      );
    }

    /**
     * Calls flush on the previous image before replacing it; passing null just clears it. Paint
     * scales whatever image is held here to the tile size.
     */
    public void setImage(
      final BufferedImage image
      ) {
      if (this.image != null) {
        this.image.flush();
        this.image = null;
      }
      this.image = image;
    }

    /**
     * Picks one of four looks in priority order: empty tile, hovered, toggled on, or normal. Every
     * look except the empty one draws the number text, and all four finish with the thin frame at
     * the end.
     */
    @Override
    public void paint(
      final Graphics graphics
      ) {
      try {
        final Graphics2D g2 = (Graphics2D) graphics;

        // The dark gray wipe comes first, so nothing from an earlier frame shows through when no
        // image is drawn.
        g2.setBackground(
          new Color(
            50,
            50,
            50
          )
        );
        g2.clearRect(
          0,
          0,
          this.getWidth(),
          this.getHeight()
        );

        if (videoTranscoderStatusOutput == null) {
          super.paint(
            graphics
          );
        } else if (mouseInside) {
          // The hover colour is used for the tint and the thick border; the text switches to white
          // further down.
          g2.setColor(
            FlatGUI.lookDesign.getColor("scrollpane.color.selected.foreground")
          );
          if (image != null) {
            g2.setBackground(
              FlatGUI.lookDesign.getColor("scrollpane.color.background")
            );
            g2.clearRect(
              0,
              0,
              this.getWidth(),
              this.getHeight()
            );
            // The image is drawn at 65% opacity over the scroll-pane background, dimmer than the
            // 75% used for a tile that is only toggled on.
            g2.setComposite(
              AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER,
                0.65f
              )
            );
            g2.drawImage(
              image.getScaledInstance(
                this.getWidth(),
                this.getHeight(),
                Image.SCALE_DEFAULT
              ),
              0,
              0,
              null
            );
            g2.setComposite(
              AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER,
                1.0f
              )
            );
          }
          // A tile that is both hovered and toggled on also gets a 25% tint, inset 2 pixels.
          if (selected) {
            g2.setComposite(
              AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER,
                0.25f
              )
            );
            g2.fill(
              new Rectangle2D.Double(
                2,
                2,
                this.getWidth() - 4,
                this.getHeight() - 4
              )
            );
            g2.setComposite(
              AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER,
                1.0f
              )
            );
          }
          g2.setStroke(
            new BasicStroke(
              4,
              BasicStroke.CAP_SQUARE,
              BasicStroke.JOIN_MITER
            )
          );
          // The 4-pixel stroke is centred on a rectangle inset 4 pixels, so it covers pixels 2 to
          // 6 from each edge and stays inside the tile.
          g2.draw(
            new Rectangle2D.Double(
              4,
              4,
              this.getWidth() - 8,
              this.getHeight() - 8
            )
          );
          g2.setColor(
            Color.white
          );
          g2.setFont(
            new Font(
              "Arial",
              Font.PLAIN,
              20
            )
          );
          ArticGraphics.drawString(
            g2,
            String.valueOf(
              videoTranscoderStatusOutput.number
            ),
            this.getWidth() / 2,
            this.getHeight() / 2,
            this.getWidth(),
            this.getHeight(),
            SwingConstants.CENTER,
            SwingConstants.CENTER
          );

          g2.setFont(
            new Font(
              "Arial",
              Font.PLAIN,
              18
            )
          );
          // The camera number sits 32 pixels below the output number and is blank when no camera
          // source was found.
          ArticGraphics.drawString(
            g2,
            textCameraSourceNumber,
            this.getWidth() / 2,
            this.getHeight() / 2 + 32,
            this.getWidth(),
            this.getHeight(),
            SwingConstants.CENTER,
            SwingConstants.CENTER
          );
        } else if (selected) {
          // No other colour is set in this branch, so the text below is also drawn in this
          // selection colour.
          g2.setColor(
            FlatGUI.lookDesign.getColor("scrollpane.color.selected.foreground")
          );
          if (image != null) {
            // Clears with the dark gray set at the top of paint, since this branch does not change
            // the background.
            g2.clearRect(
              0,
              0,
              this.getWidth(),
              this.getHeight()
            );
            g2.setComposite(
              AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER,
                0.75f
              )
            );
            g2.drawImage(
              image.getScaledInstance(
                this.getWidth(),
                this.getHeight(),
                Image.SCALE_DEFAULT
              ),
              0,
              0,
              null
            );
            g2.setComposite(
              AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER,
                1.0f
              )
            );
          } else {
            // Without an image, a toggled tile shows a thick border plus a 25% tint instead.
            g2.setStroke(
              new BasicStroke(
                4,
                BasicStroke.CAP_SQUARE,
                BasicStroke.JOIN_MITER
              )
            );
            g2.draw(
              new Rectangle2D.Double(
                4,
                4,
                this.getWidth() - 8,
                this.getHeight() - 8
              )
            );
            g2.setComposite(
              AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER,
                0.25f
              )
            );
            g2.fill(
              new Rectangle2D.Double(
                2,
                2,
                this.getWidth() - 4,
                this.getHeight() - 4
              )
            );
            g2.setComposite(
              AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER,
                1.0f
              )
            );
          }

          g2.setFont(
            new Font(
              "Arial",
              Font.PLAIN,
              20
            )
          );
          ArticGraphics.drawString(
            g2,
            String.valueOf(
              videoTranscoderStatusOutput.number
            ),
            this.getWidth() / 2,
            this.getHeight() / 2,
            this.getWidth(),
            this.getHeight(),
            SwingConstants.CENTER,
            SwingConstants.CENTER
          );

          g2.setFont(
            new Font(
              "Arial",
              Font.PLAIN,
              18
            )
          );
          ArticGraphics.drawString(
            g2,
            textCameraSourceNumber,
            this.getWidth() / 2,
            this.getHeight() / 2 + 32,
            this.getWidth(),
            this.getHeight(),
            SwingConstants.CENTER,
            SwingConstants.CENTER
          );
        } else {
          // The normal look draws the image, if any, at full opacity, with no border and no tint.
          if (image != null) {
            g2.drawImage(
              image.getScaledInstance(
                this.getWidth(),
                this.getHeight(),
                Image.SCALE_DEFAULT
              ),
              0,
              0,
              null
            );
          }

          // Text colour follows the output's connection status code
          switch (videoTranscoderStatusOutput.status) {
            // Codes 0, 5 and any unlisted value give white; 1 and 2 give blue; 6 and 7 give red.
            case 0:
              g2.setColor(
                Color.WHITE
              );
              break;
            case 1:
              g2.setColor(
                Color.BLUE
              );
              break;
            case 2:
              g2.setColor(
                Color.BLUE
              );
              break;
            case 3:
              g2.setColor(
                Color.GREEN
              );
              break;
            case 4:
              g2.setColor(
                Color.ORANGE
              );
              break;
            case 5:
              g2.setColor(
                Color.WHITE
              );
              break;
            case 6:
              g2.setColor(
                Color.RED
              );
              break;
            case 7:
              g2.setColor(
                Color.RED
              );
              break;
            default:
              g2.setColor(
                Color.WHITE
              );
              break;
          }

          g2.setFont(
            new Font(
              "Arial",
              Font.PLAIN,
              20
            )
          );
          ArticGraphics.drawString(
            g2,
            String.valueOf(
              videoTranscoderStatusOutput.number
            ),
            this.getWidth() / 2,
            this.getHeight() / 2,
            this.getWidth(),
            this.getHeight(),
            SwingConstants.CENTER,
            SwingConstants.CENTER
          );

          g2.setFont(
            new Font(
              "Arial",
              Font.PLAIN,
              18
            )
          );
          ArticGraphics.drawString(
            g2,
            textCameraSourceNumber,
            this.getWidth() / 2,
            this.getHeight() / 2 + 32,
            this.getWidth(),
            this.getHeight(),
            SwingConstants.CENTER,
            SwingConstants.CENTER
          );
        }

        // Every tile, filler tiles included, ends with a 2-pixel frame in the panel background
        // colour, drawn over whatever lies at its edge.
        g2.setColor(
          FlatGUI.lookDesign.getColor("panel.color.background")
        );
        g2.setStroke(
          new BasicStroke(
            2,
            BasicStroke.CAP_SQUARE,
            BasicStroke.JOIN_MITER
          )
        );
        g2.draw(
          new Rectangle2D.Double(
            1,
            1,
            this.getWidth() - 2,
            this.getHeight() - 2
          )
        );
      } catch (Exception e) {
        // A painting error is printed rather than thrown, leaving the tile as far as it was drawn.
        e.printStackTrace();
      }
    }

    public VideoTranscoderStatusOutput getVideoTranscoderStatusOutput() {
      return this.videoTranscoderStatusOutput;
    }
  }

  /**
   * Hooks into the device tree: a tree selection feeds cameraSelected, and a drop onto a tile
   * connects that camera; the other events do nothing.
   */
  private class MyFlatTreeListenerDevices extends FlatTreeListener {

    @Override
    public void selected(List<Object> listObjects) {
      try {
        // Only the first selected object counts; an empty or non-camera selection keeps the
        // previous camera.
        if (listObjects != null && listObjects.size() > 0) {
          final Object objSelected = listObjects.get(0);
          if (objSelected instanceof Camera) {
            cameraSelected = (Camera) objSelected;
          }
        }
      } catch (Exception e) {
        Logger.getLogger(MyFlatTreeListenerDevices.class.getName()).log(Level.INFO, "", e);
      }
    }

    /**
     * A drop goes to outputMonitorSelected, the last tile entered. Objects that are not cameras
     * are ignored, and a null target, when no tile has been entered, is swallowed silently.
     */
    public void dragDrop(Object object) {
      try {
        if (object instanceof Camera) {
          final Camera camera = (Camera) object;
          final VideoTranscoderStatusOutput videoTranscoderStatusOutput = outputMonitorSelected.getVideoTranscoderStatusOutput();
          // Resets the drag cursor that mouseEntered put on this tile.
          outputMonitorSelected.setCursor(
            null
          );
          connect(
            camera,
            videoTranscoderStatusOutput
          );
        }
      } catch (Exception e) {
      }
    }

    public void keyPressed(KeyEvent event) {
    }

    @Override
    public void doubleClick(Object object) {
    }

    public void tooltip(Object object, Component component, MouseEvent event) {
    }

    public void popup(List<Object> lselectedObject, Component component, MouseEvent event) {
    }

    public void dragging(Object object) {
    }

    public void checked() {
    }

  }

  /**
   * Asks the transcoder to route the camera, by its identifier, to the output, by its number as
   * text. Any failure, including a null camera or output, is logged at INFO and not rethrown.
   */
  private void connect(
    final Camera camera,
    final VideoTranscoderStatusOutput videoTranscoderStatusOutput
    ) {
    try {
      InvokesVideoTranscoder.connect(
        videoTranscoder,
        camera.getIdentifier(),
        String.valueOf(videoTranscoderStatusOutput.number)
      );
    } catch (Exception e) {
      Logger.getLogger(MyFlatTreeListenerDevices.class.getName()).log(Level.INFO, "", e);
    }
  }

  /**
   * Sends one disconnect for each output whose status is not 0; outputs with status 0 are skipped.
   * The try encloses the whole loop, so an exception on one output stops the remaining ones and is
   * then logged.
   */
  private void disconnect(
    final List<VideoTranscoderStatusOutput> lvideoTranscoderStatusOutput
    ) {
    try {
      lvideoTranscoderStatusOutput.forEach((videoTranscoderStatusOutput) -> {
        if (videoTranscoderStatusOutput.status != 0) {
          InvokesVideoTranscoder.disconnect(
            videoTranscoder,
            String.valueOf(videoTranscoderStatusOutput.number)
          );
        }
      });
    } catch (Exception e) {
      Logger.getLogger(MyFlatTreeListenerDevices.class.getName()).log(Level.INFO, "", e);
    }
  }
}
