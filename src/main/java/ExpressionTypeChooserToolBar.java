import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * One toggle button for each expression type: 0 whole word, 1 beginning of a word, 2 any part of
 * a word. The chosen one is kept in prefs.expressionType.
 */
public class ExpressionTypeChooserToolBar extends JToolBar {
  static final String[] typeKeys={"WholeWord", "WordBeginning", "WordPart"};
  ButtonGroup buttonGroup=new ButtonGroup();

  public ExpressionTypeChooserToolBar(final Prefs prefs) {
    setFloatable(false);
    for (int i=0; i<typeKeys.length; i++) {
      final int expressionType=i;
      JToggleButton typeButton=new JToggleButton(Resources.getString(typeKeys[i]), i==prefs.expressionType);
      typeButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          prefs.expressionType=expressionType;
        }
      });
      buttonGroup.add(typeButton);
      add(typeButton);
    }
  }
}
