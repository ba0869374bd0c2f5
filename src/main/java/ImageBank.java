import info.jdictionary.JDictionary;

import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.swing.ImageIcon;

/**
 * Header images come from the jar folder for the current language, or from the default folder.
 */
public class ImageBank {
  static byte[] data;
  static String path;
  static JarFile jf;
  static ImageIcon SmartSwIaHeader,
  SmartAboutHeader,
  SmartHelpHeader,
  SmartAboutText;

  static {
    // use the images for the current language, or the default ones
    // if there is no directory for that language
    path=Resources.getString("ResourcesDir")+
         "/"+
         Resources.getString("ImagesDir")+
         "/"+
         JDictionary.getLanguage()+
         "/";
    try {
      jf=new JarFile(MySelf.getPath());
    } catch (IOException iox) {
    }
    // The fallback is used when the language folder is missing or is not a directory entry.
    ZipEntry entry=(jf==null) ? null : jf.getEntry(path);
    if ((entry==null) || (!entry.isDirectory())) {
      path=Resources.getString("ResourcesDir")+
           "/"+
           Resources.getString("ImagesDir")+
           "/default/";
    }

    SmartSwIaHeader=new ImageIcon(ImageBank.getImageData("SmartSwIa.png"));
    SmartAboutHeader=new ImageIcon(ImageBank.getImageData("SmartSwIaAbout.png"));
    SmartHelpHeader=new ImageIcon(ImageBank.getImageData("SmartSwIaHelp.png"));
    SmartAboutText=new ImageIcon(ImageBank.getImageData("SmartSwIaAboutText.png"));

    try {
      if (jf!=null) jf.close();
    } catch (IOException iox) {
    }

  }

  /**
   * Reads path+entryName from the jar into the shared static data array.
   */
  static byte[] getImageData(String entryName) {
    try {
      ZipEntry entry;
      InputStream fin;
      int offset, loadedBytesCount, entryLength;

      // Without the jar or the entry, an empty image stands for the missing one.
      data=new byte[0];
      if (jf==null) return data;
      entry=jf.getEntry(path+entryName);
      if (entry != null) {
        offset=0;
        loadedBytesCount=0;
        entryLength=(int)entry.getSize();
        data=new byte[entryLength];
        fin=jf.getInputStream(entry);

        //we must repeat reading, because the number of bytes read not always
        //matches the number of bytes given through the method argument
        while (loadedBytesCount<entryLength) {
          // remaining = previous remaining - last read, offset += last read. For 800 bytes with a
          // first read of 300, 500 are read next at offset 300.
          entryLength=entryLength-loadedBytesCount;
          offset=offset+loadedBytesCount;
          //try to read a chunk
          loadedBytesCount=fin.read(data, offset, entryLength);
          if (loadedBytesCount==-1) {
            System.err.println("ImageBank: Wrong thing happened when I attempted to load the icon: "+entry.getName());
            break;
          }
        }
      }
      return data;
    } catch (IOException iox) {
      return null;
    }
  }

}
