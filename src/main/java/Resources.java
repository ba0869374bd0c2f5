import java.util.ResourceBundle;

/**
 * Texts and jar folder names, from ResourceStrings.properties; a bundle named Resources would
 * clash with this class.
 */
public class Resources {
  static ResourceBundle bundle=ResourceBundle.getBundle("ResourceStrings");

  public static String getString(String key) {
    return bundle.getString(key);
  }
}
