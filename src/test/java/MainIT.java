/*
 * Starts the program through Main.main and drives the window it opens, checking the layout, the
 * icons, when the expression type chooser shows, what each expression type finds and what the
 * paste button does. Each test gets a new window, disposed afterwards. Button clicks and field
 * events run inside invokeAndWait so they happen on the event thread, as Swing expects.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainIT {
  JFrame frame;
  GUI gui;

  @Before
  public void start() throws Exception {
    // Main builds its frame on the event thread; the newest frame is then taken as the one it just
    // opened.
    SwingUtilities.invokeAndWait(() -> Main.main(new String[0]));
    Frame[] frames=Frame.getFrames();
    frame=(JFrame)frames[frames.length-1];
    // The GUI is the only component Main adds to the content pane.
    gui=(GUI)frame.getContentPane().getComponent(0);
  }

  @After
  public void close() {
    frame.dispose();
  }

  @Test
  public void startShowsHeaderThenSearchBarThenOutput() {
    assertSame(ImageBank.SmartSwIaHeader, gui.headerLabel.getIcon());
    assertEquals(450, ImageBank.SmartSwIaHeader.getIconWidth());
    assertSame(gui.jToolBar1, gui.getComponent(1));
    assertSame(gui.jPanel2, gui.getComponent(2));
    assertEquals("", gui.inputTextField.getText());
    assertEquals(Resources.getString("Go"), gui.findButton.getText());
    assertEquals(Resources.getString("GoToolTip"), gui.findButton.getToolTipText());
    assertEquals(Resources.getString("PasteToolTip"), gui.pasteButton.getToolTipText());
    assertSame(IconBank.paste, gui.pasteButton.getIcon());
    assertSame(IconBank.magnify, gui.wordToFindLabel.getIcon());
  }

  @Test
  public void iconsComeFromTheJar() {
    for (ImageIcon icon : new ImageIcon[] {IconBank.leftArrow, IconBank.rightArrow, IconBank.rightArrows,
        IconBank.table, IconBank.twoTables, IconBank.threeTables, IconBank.windows, IconBank.magnify,
        IconBank.info, IconBank.paste, IconBank.warning, IconBank.hourGlass, IconBank.help, IconBank.world,
        IconBank.copy}) {
      // All icons are sixteen pixels wide, which shows each image was actually read.
      assertEquals(16, icon.getIconWidth());
    }
  }

  @Test
  public void headerImagesFallBackToDefaultForALanguageWithNoFolder() {
    // No image folder exists for the default language, so the default folder is used.
    assertEquals("res/images/default/", ImageBank.path);
    assertEquals(450, ImageBank.SmartAboutText.getIconWidth());
  }

  @Test
  public void chooserShowsWhileTheFieldIsUsedAndLeavesOnSearch() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      // Go with an empty field takes the chooser out of the panel.
      gui.findButton.doClick();
      assertNull(gui.expressionTypeChooserToolBar.getParent());
      // A typed key or a focus gain puts the chooser back into jPanel2, and Enter in the field
      // removes it again.
      gui.inputTextField.dispatchEvent(new KeyEvent(gui.inputTextField, KeyEvent.KEY_TYPED, 0, 0,
                                                    KeyEvent.VK_UNDEFINED, 'c'));
      assertSame(gui.jPanel2, gui.expressionTypeChooserToolBar.getParent());
      gui.inputTextField.postActionEvent();
      assertNull(gui.expressionTypeChooserToolBar.getParent());
      gui.inputTextField.dispatchEvent(new FocusEvent(gui.inputTextField, FocusEvent.FOCUS_GAINED));
      assertSame(gui.jPanel2, gui.expressionTypeChooserToolBar.getParent());

      ((AbstractButton)gui.expressionTypeChooserToolBar.getComponent(2)).doClick();
      // The third button sets type 2, any part of a word.
      assertEquals(2, gui.prefs.expressionType);
    });
  }

  JLabel output() {
    return (JLabel)gui.outputPanel.getComponent(0);
  }

  @Test
  public void eachExpressionTypeFindsWhatTheOthersDont() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      // search trims this to "car", so the patterns are " car ", " car" and "car". Type 0 matches
      // only the car line; " car" also matches carpet and cart; "car" adds scar as well.
      gui.inputTextField.setText(" car ");
      String[] found=new String[3];
      for (int type=0; type<3; type++) {
        ((AbstractButton)gui.expressionTypeChooserToolBar.getComponent(type)).doClick();
        gui.findButton.doClick();
        // Found lines are joined after an opening html tag, with a br tag between them.
        found[type]=output().getText();
      }
      assertEquals("<html> car - a road vehicle with an engine ", found[0]);
      assertEquals("<html> car - a road vehicle with an engine <br> carpet - a thick cover for a floor "+
                   "<br> cart - a small vehicle pulled by a horse ", found[1]);
      assertEquals(found[1]+"<br> scar - a mark left on the skin by a wound ", found[2]);

      // A word in no line gives the NotFound message with the info icon.
      gui.inputTextField.setText("zebra");
      gui.inputTextField.postActionEvent();
      assertEquals(Resources.getString("NotFound"), output().getText());
      assertSame(IconBank.info, output().getIcon());

      // Spaces alone trim to nothing, so the warning asks for an expression.
      gui.inputTextField.setText("  ");
      gui.findButton.doClick();
      assertEquals(Resources.getString("EnterExpression"), output().getText());
      assertSame(IconBank.warning, output().getIcon());
    });
  }

  @Test
  public void pastePutsOnlyTheClipboardsTextInTheField() throws Exception {
    gui.sysBoard.setContents(new StringSelection("bird"), null);
    SwingUtilities.invokeAndWait(() -> gui.pasteButton.doClick());
    assertEquals("bird", gui.inputTextField.getText());

    // A clipboard content with no data flavors at all: paste then leaves the field as it was.
    gui.sysBoard.setContents(new Transferable() {
      public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[0];
      }
      public boolean isDataFlavorSupported(DataFlavor flavor) {
        return false;
      }
      public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        throw new UnsupportedFlavorException(flavor);
      }
    }, null);
    SwingUtilities.invokeAndWait(() -> gui.pasteButton.doClick());
    assertEquals("bird", gui.inputTextField.getText());
  }
}
