/*
 * Exercises the GUI's status bar, output area and page loading on a fresh panel built with default
 * Prefs, reading its child components directly to see what is shown. Most GUI calls here are
 * followed by a flush of the Swing event queue before anything is checked, so updates the GUI
 * posts there have run first. Page loads finish on another thread, so those checks poll the output
 * area until the awaited component appears.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class GUIIT {
  GUI gui=new GUI(new Prefs());

  static void flushEventQueue() throws Exception {
    // An empty task run with invokeAndWait returns only after every event queued before it has
    // been handled, so it serves as a barrier.
    SwingUtilities.invokeAndWait(() -> {});
  }

  void clickStatusButton() throws Exception {
    flushEventQueue();
    // The cast holds only when the status message was set with a target button; the click runs on
    // the event thread.
    SwingUtilities.invokeAndWait(() -> ((JButton)gui.statusBar.getComponent(0)).doClick());
    flushEventQueue();
  }

  /**
   * Waits up to ten seconds for the page loading thread to put what is asked for in the output area.
   */
  Component awaitOutput(Predicate<Component> shown) throws Exception {
    // A hundred tries a hundred milliseconds apart give the ten-second limit; after that it
    // returns whatever is shown, and the caller's assertion fails.
    for (int i=0; i<100; i++) {
      flushEventQueue();
      if (shown.test(gui.outputPanel.getComponent(0))) break;
      Thread.sleep(100);
    }
    return gui.outputPanel.getComponent(0);
  }

  @Test
  public void statusMessageIsALabelOrAButtonThatClicksOnlyAJButton() throws Exception {
    gui.setStatusMessage("ready", IconBank.info);
    flushEventQueue();
    assertEquals("ready", ((JLabel)gui.statusBar.getComponent(0)).getText());

    // A one-element array lets the lambda count clicks, since a captured local must be effectively
    // final.
    int[] clicks={0};
    JButton target=new JButton();
    target.addActionListener(e -> clicks[0]++);
    gui.setStatusMessage("next", IconBank.info, target);
    clickStatusButton();
    assertEquals(1, clicks[0]);

    JToggleButton notAJButton=new JToggleButton();
    gui.setStatusMessage("next", IconBank.info, notAJButton);
    clickStatusButton();
    // Had the status button clicked the toggle button, it would now be selected.
    assertFalse(notAJButton.isSelected());
  }

  @Test
  public void outputMessageFromAnotherThreadOrTheEventThreadShowsAfterAStatusMessage() throws Exception {
    gui.setStatusMessage("ready", IconBank.info);
    gui.putMessageToOutputPanel("from a worker", IconBank.info);
    flushEventQueue();
    assertEquals("from a worker", ((JLabel)gui.outputPanel.getComponent(0)).getText());
    assertTrue(gui.outputPanel.isVisible());

    gui.setStatusMessage("ready", IconBank.info);
    // The same call made from the event thread itself; invokeAndWait returns only once it has
    // finished there.
    SwingUtilities.invokeAndWait(() -> gui.putMessageToOutputPanel("from the event thread", null));
    assertTrue(gui.outputPanel.isVisible());
  }

  @Test
  public void pageLoadsIntoTheOutputAreaOrTellsOfTheProblem() throws Exception {
    File page=File.createTempFile("page", ".html");
    page.deleteOnExit();
    Files.writeString(page.toPath(), "<html><body>the page</body></html>");
    gui.loadHtmlToOutputPanel(page.toURI().toURL(), "loading", IconBank.hourGlass, "loaded", IconBank.info);
    Component shown=awaitOutput(c -> c instanceof JEditorPane);
    assertTrue(((JEditorPane)shown).getText().contains("the page"));
    assertEquals("loaded", ((JLabel)gui.statusBar.getComponent(0)).getText());

    gui.loadHtmlToOutputPanel(new File(page.getPath()+".missing").toURI().toURL(), "loading", IconBank.hourGlass,
                              "loaded", IconBank.info);
    // The missing file cannot load, so the wait ends once the hourglass icon is gone and the
    // problem message should be showing.
    shown=awaitOutput(c -> ((JLabel)c).getIcon()!=IconBank.hourGlass);
    assertEquals(Resources.getString("ProblemLoadingFile"), ((JLabel)shown).getText());
    assertSame(IconBank.warning, ((JLabel)shown).getIcon());
  }

  @Test
  public void simplePanelHasNoSearchBar() {
    // With true as the second argument the panel holds just two components and no chooser toolbar.
    GUI simple=new GUI(new Prefs(), true);
    assertEquals(2, simple.getComponentCount());
    assertNull(simple.expressionTypeChooserToolBar);
  }
}
