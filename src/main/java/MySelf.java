import java.io.File;
import java.net.URISyntaxException;

/**
 * Tells where the jar that holds the plug-in's classes lies.
 */
public class MySelf {
  public static String getPath() {
    try {
      return new File(MySelf.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    } catch (URISyntaxException usx) {
      return null;
    }
  }
}
