package info.jdictionary;

import java.util.Locale;

/**
 * Stand-in for the host program that loads the plug-in, which can't be had here. It answers only
 * what the plug-in asks of it.
 */
public class JDictionary {
  /**
   * The language of the default locale, so -Duser.language=xx picks another.
   */
  public static String getLanguage() {
    return Locale.getDefault().getLanguage();
  }
}
