/*
 * Builds a search panel stacked top to bottom: a header image, an optional toolbar holding the
 * input field and the paste and go buttons, and an output area. The output area's NORTH slot holds
 * either a status bar or an expression-type chooser, above a central output panel. Clicks, focus,
 * typing and pasting in the field bring the chooser in. Go, Enter and status messages take it out.
 * Status messages and output messages switch each other's visibility. loadHtmlToOutputPanel loads
 * a page on a worker thread and then swaps it in on the event thread.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public class GUI extends JPanel {
  Prefs prefs;

  /**
   * Read by getTextFromClipboard; taken from this panel's toolkit when the panel is built.
   */
  Clipboard sysBoard=getToolkit().getSystemClipboard();
  /**
   * When true, jbInit builds neither the toolbar nor the expression chooser, so only the header
   * and the output area appear.
   */
  boolean simpleGUI;
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JPanel outputPanel = new JPanel();
  JLabel headerLabel = new JLabel();
  JLabel wordToFindLabel = new JLabel();
  JToolBar jToolBar1 = new JToolBar();
  JToolBar statusBar = new JToolBar();
  JToolBar upperStatusBar = new JToolBar();
  JButton findButton = new JButton();
  JButton pasteButton = new JButton();
  JTextField inputTextField = new JTextField();
  ExpressionTypeChooserToolBar expressionTypeChooserToolBar;
  /**
   * Tracks whether the chooser sits in jPanel2's NORTH slot, so show and remove act only when the
   * state changes and never add or remove it twice.
   */
  boolean expressionTypeChooserToolBarVisible = false;
  TitledBorder titledBorder1;
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  /**
   * Made with this panel as its target, which BoxLayout requires, and installed at the start of
   * jbInit.
   */
  BoxLayout boxLayout = new BoxLayout(this, BoxLayout.Y_AXIS);

  public GUI(Prefs prefs) {
    this(prefs, false);
  }

  public GUI(Prefs prefs, boolean simpleGUI) {
    this.prefs=prefs;
    this.simpleGUI=simpleGUI;
    // A failure while building is only printed, leaving the panel with whatever jbInit had set up
    // by then.
    try  {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  //Component initialization
  private void jbInit() throws Exception  {
    this.setLayout(boxLayout);
    this.setForeground(Color.gray);
    this.setAlignmentX(LEFT_ALIGNMENT);
    this.setAlignmentY(TOP_ALIGNMENT);
    this.setBorder(BorderFactory.createLineBorder(Color.black));
    this.setMinimumSize(new Dimension(380, 150));
    this.setPreferredSize(new Dimension(380, 150));

    headerLabel.setAlignmentY(TOP_ALIGNMENT);
    headerLabel.setMaximumSize(new Dimension(450, 50));
    headerLabel.setMinimumSize(new Dimension(450, 50));
    headerLabel.setPreferredSize(new Dimension(450, 50));
    headerLabel.setIconTextGap(0);
    headerLabel.setVerticalAlignment(SwingConstants.TOP);
    jPanel1.setBackground(Color.white);
    jPanel1.setAlignmentX(LEFT_ALIGNMENT);
    jPanel1.setAlignmentY(TOP_ALIGNMENT);
    // Height is capped at 50 while width may grow, so BoxLayout stretches the header strip
    // sideways but never downward.
    jPanel1.setMaximumSize(new Dimension(Integer.MAX_VALUE, 50));
    jPanel1.setMinimumSize(new Dimension(300, 50));
    jPanel1.setPreferredSize(new Dimension(300, 50));
    jPanel1.setLayout(borderLayout1);
    jPanel1.add(headerLabel, BorderLayout.CENTER);
    if (!simpleGUI) {
      // The chooser exists only in the full interface; in simple mode this field stays null.
      expressionTypeChooserToolBar=new ExpressionTypeChooserToolBar(prefs);
      findButton.setAlignmentY(TOP_ALIGNMENT);
      findButton.setMaximumSize(new Dimension(79, 25));
      findButton.setMinimumSize(new Dimension(50, 25));
      findButton.setPreferredSize(new Dimension(55, 25));
      findButton.setToolTipText(Resources.getString("GoToolTip"));
      findButton.setIcon(IconBank.rightArrows);
      findButton.setMargin(new Insets(2, 2, 2, 2));
      findButton.setText(Resources.getString("Go"));
      findButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          findButton_actionPerformed(e);
        }
      });
      pasteButton.setAlignmentY(TOP_ALIGNMENT);
      pasteButton.setMaximumSize(new Dimension(79, 25));
      pasteButton.setMinimumSize(new Dimension(35, 25));
      pasteButton.setPreferredSize(new Dimension(35, 25));
      pasteButton.setToolTipText(Resources.getString("PasteToolTip"));
      pasteButton.setIcon(IconBank.paste);
      pasteButton.setMargin(new Insets(2, 2, 2, 2));
      pasteButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          pasteButton_actionPerformed(e);
        }
      });
      inputTextField.setAlignmentX(LEFT_ALIGNMENT);
      inputTextField.setAlignmentY(TOP_ALIGNMENT);
      // The very large maximum width lets the field take the toolbar's spare width while its
      // height stays fixed at 25.
      inputTextField.setMaximumSize(new Dimension(26000, 25));
      inputTextField.setMinimumSize(new Dimension(63, 25));
      inputTextField.setPreferredSize(new Dimension(210, 25));
      inputTextField.setText(prefs.textFieldContent);
      inputTextField.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mousePressed(MouseEvent e) {
          inputTextField_mousePressed(e);
        }
      });
      inputTextField.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          inputTextField_actionPerformed(e);
        }
      });
      inputTextField.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyTyped(KeyEvent e) {
          inputTextField_keyTyped(e);
        }
      });
      inputTextField.addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusGained(FocusEvent e) {
          inputTextField_focusGained(e);
        }
      });
      expressionTypeChooserToolBar.putClientProperty("JToolBar.isRollover", Boolean.TRUE);
      jToolBar1.putClientProperty("JToolBar.isRollover", Boolean.TRUE);
      jToolBar1.setAlignmentX(LEFT_ALIGNMENT);
      jToolBar1.setBorder(BorderFactory.createEtchedBorder());
      jToolBar1.setFloatable(false);
      jToolBar1.add(wordToFindLabel, null);
      jToolBar1.add(inputTextField, null);
      jToolBar1.add(pasteButton, null);
      jToolBar1.add(findButton, null);
      jToolBar1.putClientProperty("JToolBar.isRollover", Boolean.TRUE);
    }
    statusBar.setAlignmentX(LEFT_ALIGNMENT);
    statusBar.setAlignmentY(TOP_ALIGNMENT);
    statusBar.setFloatable(false);
    outputPanel.setLayout(borderLayout2);
    outputPanel.setBackground(Color.white);
    jPanel2.setLayout(borderLayout3);
    jPanel2.setBackground(Color.white);
    jPanel2.setAlignmentX(LEFT_ALIGNMENT);
    jPanel2.setAlignmentY(TOP_ALIGNMENT);
    // The output panel fills the center; NORTH is left empty here and is filled later by the
    // status bar or the chooser.
    jPanel2.add(outputPanel, BorderLayout.CENTER);



    wordToFindLabel.setAlignmentY(TOP_ALIGNMENT);
    wordToFindLabel.setMaximumSize(new Dimension(150, 24));
    wordToFindLabel.setMinimumSize(new Dimension(100, 24));
    wordToFindLabel.setIcon(IconBank.magnify);
    wordToFindLabel.setIconTextGap(0);
    // Adding order sets the vertical order under BoxLayout: header, then the toolbar in the full
    // interface, then the output area.
    this.add(jPanel1, null);
    if (!simpleGUI) this.add(jToolBar1, null);
    this.add(jPanel2, null);
  }

  /**
   * Returns the clipboard text, or null when the clipboard is empty, holds no string flavor or
   * cannot be read.
   */
  public String getTextFromClipboard() {
    Transferable t=sysBoard.getContents(this);
    String incoming;
    incoming=null;
    if (t!=null) {
      try {
        incoming=(String)t.getTransferData(DataFlavor.stringFlavor);
      } catch (UnsupportedFlavorException ufx) {
        //if the data flavor is not a String
      } catch (IOException iox) {
        //if an error occurred in the system's clipboard
        System.out.println("getTextFronClipboard: IOException");
      }
    }
    return incoming;
  }

  public void setStatusMessage(String message, ImageIcon icon) {
    // The swap runs on the event thread whatever thread calls this, so worker threads such as the
    // page loader may post messages.
    SwingUtilities.invokeLater(new Runnable() {
      private String statusMessage;
      private ImageIcon statusIcon;

      // Copies the arguments into the runnable because the enclosing parameters are not final;
      // returning this lets the new instance go straight to invokeLater.
      public Runnable init(String statusMessage, ImageIcon statusIcon) {
        this.statusMessage=statusMessage;
        this.statusIcon=statusIcon;
        return this;
      }

      public void run() {
        // Showing the status bar hides the output panel; putMessageToOutputPanel reverses both.
        statusBar.setVisible(true);
        outputPanel.setVisible(false);

        // Clearing first keeps only the latest message in the bar.
        statusBar.removeAll();
        JLabel statusLabel=new JLabel(statusMessage, statusIcon, SwingConstants.CENTER);
        statusBar.add(statusLabel);
        // The status bar shares jPanel2's NORTH region with the chooser toolbar. BorderLayout lays
        // out only the last component added to a region, so the chooser is removed first and
        // shown again by the next focus, key or click.
        removeExpressionChooser();
        jPanel2.add(statusBar, BorderLayout.NORTH);
      }
    }.init(message, icon));
  }

  /**
   * Works like the two-argument form, but the message is a button; clicking it clicks component
   * when that is a JButton and does nothing for any other component type.
   */
  public void setStatusMessage(String message, ImageIcon icon, final Component component) {
    SwingUtilities.invokeLater(new Runnable() {

      private String statusMessage;
      private ImageIcon statusIcon;

      public Runnable init(String statusMessage, ImageIcon statusIcon) {
        this.statusMessage=statusMessage;
        this.statusIcon=statusIcon;
        return this;
      }

      public void run() {
        //clicking the status message clicks the given component
        final Runnable clickEventPublisher=new Runnable() {
          public void run() {
            if (component instanceof JButton) {
              ((JButton)component).doClick();
              ((JButton)component).updateUI();
            }
          }
        };

        statusBar.setVisible(true);
        outputPanel.setVisible(false);

        statusBar.removeAll();
        JButton statusButton=new JButton(statusMessage, statusIcon);
        statusButton.setToolTipText(Resources.getString("ClickStatusMessage"));
        statusButton.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {

            // The forwarded click is queued rather than run inside this listener, so the status
            // button's own event finishes before the target button's action starts.
            SwingUtilities.invokeLater(clickEventPublisher);

          }
        });
        statusButton.setMargin(new Insets(2, 2, 2, 2));
        statusBar.add(statusButton);
        removeExpressionChooser();
        jPanel2.add(statusBar, BorderLayout.NORTH);
      }
    }.init(message, icon));
  }

  void inputTextField_focusGained(FocusEvent e) {
    showExpressionChooser();
  }

  void inputTextField_keyTyped(KeyEvent e) {
    // Enter is skipped so the key that submits the field, whose action removes the chooser, does
    // not also show it.
    if (e.getKeyChar()!='\n') showExpressionChooser();
  }

  public void setHeader(ImageIcon icon) {
    headerLabel.setIcon(icon);
  }

  /**
   * Moves the chooser into jPanel2's NORTH slot in place of the status bar; does nothing when the
   * chooser is already shown.
   */
  public void showExpressionChooser() {
    if (!expressionTypeChooserToolBarVisible) {
      // The chooser takes the status bar's place in jPanel2's NORTH region, where it may keep the
      // bounds it had, so the region is painted again.
      jPanel2.remove(statusBar);
      jPanel2.add(expressionTypeChooserToolBar, BorderLayout.NORTH);
      jPanel2.validate();
      jPanel2.repaint();
      expressionTypeChooserToolBarVisible=true;
    }
  }

  /**
   * Takes the chooser out of the NORTH slot, leaving the slot empty until a status message or a
   * show call fills it.
   */
  public void removeExpressionChooser() {
    if (expressionTypeChooserToolBarVisible) {
      jPanel2.remove(expressionTypeChooserToolBar);
      jPanel2.validate();
      expressionTypeChooserToolBarVisible=false;
    }
  }

  void findButton_actionPerformed(ActionEvent e) {
    removeExpressionChooser();
  }


  void inputTextField_actionPerformed(ActionEvent e) {
    removeExpressionChooser();
  }

  /**
   * Replaces the field's text only when the clipboard yields a string; otherwise the text stays,
   * yet the chooser still appears.
   */
  void pasteButton_actionPerformed(ActionEvent e) {
    String clipboardText=getTextFromClipboard();
    if (clipboardText!=null) inputTextField.setText(clipboardText);
    showExpressionChooser();
  }

  /**
   * Shows loadingMessage at once, then builds the page pane on a worker thread so reading url does
   * not hold up the event thread.
   */
  public void loadHtmlToOutputPanel(final URL url, String loadingMessage, ImageIcon loadingMessageIcon, final String statusBarMessage, final ImageIcon statusBarMessageIcon) {
    this.putMessageToOutputPanel(loadingMessage, loadingMessageIcon);
    //the page is loaded in a separate thread and then put into the output panel
    new Thread() {
      JEditorPane htmlPane;

      public void run() {
        try {
          htmlPane=new JEditorPane(url);
          htmlPane.setEditable(false);
          htmlPane.updateUI();

          // This is queued before the swap below, so on the event thread the old output panel is
          // hidden first and then replaced by a new, visible one holding the page; the status bar
          // and the page both end up shown.
          setStatusMessage(statusBarMessage, statusBarMessageIcon);

          // invokeAndWait keeps the worker until the swap is done; its failure or an interruption
          // is only printed.
          SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
              jPanel2.remove(outputPanel);
              // A fresh panel replaces the old one, so the hidden state the status message just
              // set does not carry over to the page.
              outputPanel=new JPanel();
              outputPanel.setLayout(new BorderLayout());
              outputPanel.add(htmlPane, BorderLayout.CENTER);
              jPanel2.add(outputPanel, BorderLayout.CENTER);
              jPanel2.validate();
            }
          });

        } catch (IOException iox) {
          // On a read failure a warning replaces the loading message; putMessageToOutputPanel
          // queues it because this runs on the worker thread.
          putMessageToOutputPanel(Resources.getString("ProblemLoadingFile"), IconBank.warning);
          iox.printStackTrace();
        } catch (InvocationTargetException itx)  {
          itx.printStackTrace();
        } catch (InterruptedException itx) {
          itx.printStackTrace();
        }
      }
    }.start();
  }


  /**
   * Runs at once on the event thread and is queued otherwise. Removing the status bar lets the
   * message take its place, and the output panel that a status message hid is shown again.
   */
  public void putMessageToOutputPanel(String message, ImageIcon icon) {
    // Both branches do the same work; the queued one copies its arguments through init because the
    // parameters are not final.
    if (SwingUtilities.isEventDispatchThread()) {
      jPanel2.remove(statusBar);
      outputPanel.setVisible(true);

      outputPanel.removeAll();
      outputPanel.setBackground(Color.white);
      JLabel outputLabel=new JLabel(message, icon, SwingConstants.CENTER);
      outputPanel.add(outputLabel);

      jPanel2.validate();

    } else {
      SwingUtilities.invokeLater(new Runnable() {
        private String outputMessage;
        private ImageIcon outputIcon;
        public Runnable init(String outputMessage, ImageIcon outputIcon) {
          this.outputMessage=outputMessage;
          this.outputIcon=outputIcon;
          return this;
        }
        public void run() {
          jPanel2.remove(statusBar);
          outputPanel.setVisible(true);
          outputPanel.removeAll();
          outputPanel.setBackground(Color.white);
          JLabel outputLabel=new JLabel(outputMessage, outputIcon, SwingConstants.CENTER);
          outputPanel.add(outputLabel);

          jPanel2.validate();
        }
      }.init(message, icon));
    }

  }

  /**
   * Pressing in the field shows the chooser even when the field already has focus, where
   * focusGained would not fire.
   */
  void inputTextField_mousePressed(MouseEvent e) {
    showExpressionChooser();
  }
}
