import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainIT {
  JFrame frame;
  GUI gui;

  @Before
  public void start() throws Exception {
    SwingUtilities.invokeAndWait(() -> Main.main(new String[0]));
    Frame[] frames=Frame.getFrames();
    frame=(JFrame)frames[frames.length-1];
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
      assertEquals(16, icon.getIconWidth());
    }
  }

  @Test
  public void headerImagesFallBackToDefaultForALanguageWithNoFolder() {
    assertEquals("res/images/default/", ImageBank.path);
    assertEquals(450, ImageBank.SmartAboutText.getIconWidth());
  }

  @Test
  public void chooserShowsWhileTheFieldIsUsedAndLeavesOnSearch() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      gui.findButton.doClick();
      assertNull(gui.expressionTypeChooserToolBar.getParent());
      gui.inputTextField.dispatchEvent(new KeyEvent(gui.inputTextField, KeyEvent.KEY_TYPED, 0, 0,
                                                    KeyEvent.VK_UNDEFINED, 'c'));
      assertSame(gui.jPanel2, gui.expressionTypeChooserToolBar.getParent());
      gui.inputTextField.postActionEvent();
      assertNull(gui.expressionTypeChooserToolBar.getParent());
      gui.inputTextField.dispatchEvent(new FocusEvent(gui.inputTextField, FocusEvent.FOCUS_GAINED));
      assertSame(gui.jPanel2, gui.expressionTypeChooserToolBar.getParent());

      ((AbstractButton)gui.expressionTypeChooserToolBar.getComponent(2)).doClick();
      assertEquals(2, gui.prefs.expressionType);
    });
  }
}
