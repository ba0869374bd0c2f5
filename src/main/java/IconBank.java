/*
 * Loads a fixed set of toolbar and status icons once, when the class is first used, reading each
 * PNG from an icon folder inside the application's own jar. The static block opens the jar, builds
 * each icon through getImageData and then closes it. getImageData reads through the shared jar and
 * the static data field, so it only finds entries while that jar is open.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.swing.ImageIcon;

public class IconBank {
  /**
   * Holds the bytes of the latest read only; each getImageData call replaces it.
   */
  static byte[] data;
  static JarFile jf;
  static ImageIcon leftArrow, rightArrow, rightArrows, table, twoTables, threeTables, windows, magnify, info,
  paste, warning, hourGlass, help, world, copy;

  static {
    try {
      // If the jar cannot be opened, jf stays null and every icon is built from an empty byte
      // array.
      jf=new JarFile(MySelf.getPath());
    } catch (IOException iox) {
    }
    leftArrow=new ImageIcon(IconBank.getImageData("LeftArrow.png"));
    rightArrow=new ImageIcon(IconBank.getImageData("RightArrow.png"));
    rightArrows=new ImageIcon(IconBank.getImageData("RightArrows.png"));
    table=new ImageIcon(IconBank.getImageData("Table.png"));
    twoTables=new ImageIcon(IconBank.getImageData("2tables.png"));
    threeTables=new ImageIcon(IconBank.getImageData("3tables.png"));
    windows=new ImageIcon(IconBank.getImageData("Windows.png"));
    magnify=new ImageIcon(IconBank.getImageData("Magnify.png"));
    info=new ImageIcon(IconBank.getImageData("Inform.png"));
    paste=new ImageIcon(IconBank.getImageData("Paste.png"));
    warning=new ImageIcon(IconBank.getImageData("Caution.png"));
    hourGlass=new ImageIcon(IconBank.getImageData("Hourglass.png"));
    help=new ImageIcon(IconBank.getImageData("Help.png"));
    world=new ImageIcon(IconBank.getImageData("World.png"));
    copy=new ImageIcon(IconBank.getImageData("Copy.png"));
    // Closed only after every icon is loaded, since getImageData reads through jf.
    try {
      if (jf!=null) jf.close();
    } catch (IOException iox) {
    }

  }

  static byte[] getImageData(String entryName) {
    try {
      ZipEntry entry;
      InputStream fin;
      int offset, loadedBytesCount, entryLength;

      // Without the jar or the entry, an empty image stands for the missing one.
      data=new byte[0];
      if (jf==null) return data;
      entry=jf.getEntry(Resources.getString("ResourcesDir")+
                        "/"+
                        Resources.getString("IconPackDir")+
                        "/"+
                        entryName);

      if (entry != null) {
        offset=0;
        loadedBytesCount=0;
        entryLength=(int)entry.getSize();
        data=new byte[entryLength];
        fin=jf.getInputStream(entry);

        //we must repeat reading, because the number of bytes read not always
        //matches the number of bytes given through the method argument
        while (loadedBytesCount<entryLength) {
          entryLength=entryLength-loadedBytesCount;
          offset=offset+loadedBytesCount;
          //try to read a chunk
          loadedBytesCount=fin.read(data, offset, entryLength);
          if (loadedBytesCount==-1) {
            System.err.println("IconBank: Wrong thing happened when I attempted to load the icon: "+entry.getName());
            break;
          }
        }
      }
      return data;
    } catch (IOException iox) {
      // A read error returns null rather than the partly filled array.
      return null;
    }
  }

}
