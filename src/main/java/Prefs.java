/**
 * What the panel keeps between uses: the text field's content and the chosen expression type.
 */
public class Prefs {
  public String textFieldContent="";
  public int expressionType=0;
}
