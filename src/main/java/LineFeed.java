/**
 * Returns successive newline-ended lines of the Buffer array, one per getLine call, each with a
 * leading space and its last character replaced by a space; null at the end.
 */
public class LineFeed {
  char[] buffer;
  int bufferPointer;
  char[] temp=new char[1800];

  public LineFeed() {
    buffer=Buffer.getBuffer();
    bufferPointer=0;
  }

  public String getLine() {
    int n=0;
    temp[n++]=' ';
    if (bufferPointer>=buffer.length)
      return null;

    while (true) {

      if (buffer[bufferPointer]=='\n')
        break;
      temp[n++]=buffer[bufferPointer++];
    }
    bufferPointer++;
    temp[n-1]=' ';
    return new String(temp, 0, n);
  }
}
