/*
 * Question dialog that shows a read-only message and one button per possible response, and records
 * the text of the pressed button in selectedOption. The constructor stores the arguments, builds
 * the content and shows the dialog at once, so callers read selectedOption afterwards; it stays
 * null until a button is pressed. The dialog size is computed from the message's lines, and the
 * dialog is centred over the given frame, or over the screen when frame is null.
 */
package art.library.tutor.gui.components;

import art.library.gui.FlatGUI;
import art.library.gui.flat.FlatButton;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatScrollPane;
import art.library.gui.flat.FlatTextArea;
import art.library.gui.flat.FlatWindowDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;

import javax.swing.JFrame;
import javax.swing.SwingConstants;

public class PanelProcedureQuestion extends FlatWindowDialog
{
    private JFrame frame = null;
    private String message = null;
    private String[] responses = null;
    
    /**
     * Set to the pressed button's text, which equals the response string given to that button;
     * null until then.
     */
    public String selectedOption = null;
    
    public PanelProcedureQuestion(JFrame frame, String title, String message, String[] responses, boolean modal)
    {
        super(frame, title, modal);

        this.frame = frame;
        this.message = message;
        this.responses = responses;
        
        setIcon(FlatGUI.getResourceURL("data/art.libraries.procedures/icons/24x24/chat.png"));
        
        initialise();
        // The dialog is shown from the constructor, after initialise has already sized and placed
        // it.
        setVisible(true);
    }
    
    private void initialise()
    {
        FlatTextArea flatTextArea = null;
        
        FlatPanel contentPanel = new FlatPanel();
        contentPanel.setOpaque(true);
        contentPanel.setBackground(FlatGUI.lookDesign.getColor("window.color.background.content"));
        contentPanel.setLayout(new BorderLayout());
      
        // top: icon panel
        FlatPanel iconPanel = new FlatPanel();
        iconPanel.setSize(new Dimension(32, 32));
        iconPanel.setOpaque(false);
        
        // texto principal: ventana principal
        FlatPanel messagePanel = new FlatPanel();
        messagePanel.setOpaque(true);
        messagePanel.setLayout(new BorderLayout());
        messagePanel.getLook().background = FlatGUI.lookDesign.getColor("window.color.background.content");
        
        messagePanel.setPanelMargins(new Insets(16,16,16,16));
        messagePanel.setRaisedBorder(0, 0, 1, 0);
        
        FlatScrollPane flatScrollPane = new FlatScrollPane();
        flatTextArea = new FlatTextArea();
        flatTextArea.setEditable(false);
        flatTextArea.getLook().colorBackground = FlatGUI.lookDesign.getColor("window.color.background.content");
        flatTextArea.setText(message);
        flatTextArea.getLook().font = flatTextArea.getLook().font.deriveFont(16f);
        flatTextArea.revalidate();
        
        flatScrollPane.setBorder(null);
        flatScrollPane.getViewport().add(flatTextArea);
        messagePanel.add(flatScrollPane, BorderLayout.CENTER);
        messagePanel.revalidate();
        
        FlatPanel buttonPanel = new FlatPanel();
        buttonPanel.setOpaque(true);
        buttonPanel.setPreferredSize(new Dimension(54, 54));
        // One row with an equal-width cell per response, in the order given.
        buttonPanel.setLayout(new GridLayout(1, responses.length));
        buttonPanel.setBackground(FlatGUI.lookDesign.getColor("window.color.background.content"));
        buttonPanel.setRaisedBorder(1, 0, 0, 0);
        
        for (String response: responses)
        {
            FlatPanel buttonCell = new FlatPanel();
            buttonCell.setRaisedBorder(0, 1, 0, 1);
            buttonCell.setLayout(new BorderLayout());

            FlatButton button = new FlatButton();
            button.getLook().horizontalAlignment = SwingConstants.CENTER;
            button.getLook().border = false;
            button.getLook().borderRollover = false;
            button.getLook().borderSelected = false;
            button.revalidate();
            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event)
                {
                    // Reads the text of the pressed button, so the answer is exactly the label set
                    // on that button below.
                    FlatButton selected = (FlatButton)event.getSource();
                    selectedOption = selected.getText();
                    // The dialog is hidden and disposed only after the answer is stored, so
                    // selectedOption is already set when it closes.
                    setVisible(false);
                    dispose();
                }
            });
            
            button.setText(response);
            buttonCell.add(button, BorderLayout.CENTER);
            buttonPanel.add(buttonCell);
        }
        
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(iconPanel, BorderLayout.NORTH);
        contentPanel.add(messagePanel, BorderLayout.CENTER);
        contentPanel.add(buttonPanel, BorderLayout.SOUTH);
        setContent(contentPanel);
        
        // set window size
        Dimension dim = this.getDimension(flatTextArea.getGraphics(), message, getFont());
        int x = 0;
        int y = 0;
        double width  = Toolkit.getDefaultToolkit().getScreenSize().getWidth();
        double height = Toolkit.getDefaultToolkit().getScreenSize().getHeight();
        if (frame != null)
        {
            x = frame.getX();
            y = frame.getY();
            width  = frame.getWidth();
            height = frame.getHeight();
            
            x+=(int)((width - dim.getWidth())/2);
            y+=(int)((height - dim.getHeight())/2);
        }
        else
        {
            x+=(int)((width - dim.getWidth())/2);
            y+=(int)((height - dim.getHeight())/2);
        }
        
        setLocation(x,y);
        setSize(dim);
    }
    
    public Dimension getDimension(Graphics g, String s, Font f)
    {
        // A null message is measured as empty text.
        if (s == null)
            s = "";
        
        FontMetrics fm = g.getFontMetrics();
        double width = 0;
        double height = 0;

        // Lines are split on CRLF, LF or CR; each line widens the result to its text width plus 48
        // and adds its height plus descent plus 8.
        String[] lines = s.split("\\r\\n|\\n|\\r");
        for (String line:lines)
        {
            Rectangle2D r2d = fm.getStringBounds(line, g);
            width  = Math.max(r2d.getWidth()+48, width);
            height += r2d.getHeight() + fm.getDescent() + 8;
        }
        
        return new Dimension(Math.max(480, (int)width), (int)height+48+32+54);
    }
    
}
