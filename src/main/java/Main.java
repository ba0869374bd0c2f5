import java.awt.event.ActionEvent;

import javax.swing.JFrame;

/**
 * Shows the plug-in's panel in a window of its own, the part the host's window plays, and joins
 * its Go button and Enter to the search.
 */
public class Main {
  public static void main(String[] args) {
    final Prefs prefs=new Prefs();
    final GUI gui=new GUI(prefs);
    gui.setHeader(ImageBank.SmartSwIaHeader);
    java.awt.event.ActionListener searchListener=new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        search(gui, prefs);
      }
    };
    gui.findButton.addActionListener(searchListener);
    gui.inputTextField.addActionListener(searchListener);
    JFrame frame=new JFrame();
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.getContentPane().add(gui);
    frame.pack();
    frame.setVisible(true);
  }

  /**
   * Shows the dictionary lines that hold the typed expression. LineFeed pads each line with a
   * space at either end, so " x " finds a whole word and " x" the beginning of one.
   */
  static void search(GUI gui, Prefs prefs) {
    String expression=gui.inputTextField.getText().trim();
    if (expression.length()==0) {
      gui.putMessageToOutputPanel(Resources.getString("EnterExpression"), IconBank.warning);
      return;
    }
    String pattern=new String[] {" "+expression+" ", " "+expression, expression}[prefs.expressionType];
    StringBuilder found=new StringBuilder();
    LineFeed lineFeed=new LineFeed();
    String line;
    while ((line=lineFeed.getLine())!=null) {
      if (line.contains(pattern)) found.append(found.length()==0 ? "<html>" : "<br>").append(line);
    }
    if (found.length()==0) gui.putMessageToOutputPanel(Resources.getString("NotFound"), IconBank.info);
    else gui.putMessageToOutputPanel(found.toString(), null);
  }
}
