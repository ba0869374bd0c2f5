import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The dictionary text, read once from the data file in the jar when the class is first used.
 */
public class Buffer {
  static char[] buffer;

  static {
    try (InputStream in=Buffer.class.getResourceAsStream("/"+
                                                         Resources.getString("ResourcesDir")+
                                                         "/"+
                                                         Resources.getString("DictionaryFile"))) {
      buffer=new String(in.readAllBytes(), StandardCharsets.UTF_8).toCharArray();
    } catch (IOException iox) {
      iox.printStackTrace();
    }
  }

  public static char[] getBuffer() {
    return buffer;
  }
}
