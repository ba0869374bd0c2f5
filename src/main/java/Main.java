import javax.swing.JFrame;

/**
 * Shows the plug-in's panel in a window of its own, the part the host's window plays.
 */
public class Main {
  public static void main(String[] args) {
    Prefs prefs=new Prefs();
    GUI gui=new GUI(prefs);
    gui.setHeader(ImageBank.SmartSwIaHeader);
    JFrame frame=new JFrame();
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.getContentPane().add(gui);
    frame.pack();
    frame.setVisible(true);
  }
}
