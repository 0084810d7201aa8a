/*
 * Reads a stream to text with the default charset, joining lines without any separator, and closes
 * both the reader and the stream. A read error keeps the text read so far, but an error while
 * closing the stream returns an empty string instead.
 */
package app.calendar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class IoUtils {
    public static String readToString(InputStream inputStream) {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            String s;
            br = new BufferedReader(new InputStreamReader(inputStream));
            while ((s = br.readLine()) != null) {
                sb.append(s);
            }
        } catch (IOException e) {
            // keep what was read so far
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
        try {
            inputStream.close();
        } catch(IOException e) {
            return "";
        }
        return sb.toString();
    }
}
