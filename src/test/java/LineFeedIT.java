/*
 * Reads LineFeed to its end: the first sample line comes padded with a space at each end, seven
 * more follow, then null.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class LineFeedIT {
  @Test
  public void givesTheSampleLinesPaddedWithSpacesThenNull() {
    LineFeed lineFeed=new LineFeed();
    assertEquals(" car - a road vehicle with an engine ", lineFeed.getLine());
    String line, last=null;
    int count=1;
    while ((line=lineFeed.getLine())!=null) {
      last=line;
      count++;
    }
    assertEquals(8, count);
    assertEquals(" mouse - a small animal with a long tail ", last);
  }
}
