/*
 * Reads a raw resource into one string, or returns null if reading fails.
 */
package air.com.critigen.fac.utilities;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Utility class for reading text from a file in resources
 */
public class TextFileUtilities {

    /** called to read a text file from resource. */
    public static String readRawTextFile(Context ctx, int resId)
    {
         InputStream inputStream = ctx.getResources().openRawResource(resId);

         InputStreamReader inputreader = new InputStreamReader(inputStream);
         BufferedReader buffreader = new BufferedReader(inputreader);
         String line;
         StringBuilder text = new StringBuilder();

         try {
                  while (( line = buffreader.readLine()) != null) {
                      // readLine strips line terminators and none are added back, so lines are
                      // joined directly: "a" and "b" become "ab", and an empty resource yields "".
                      text.append(line);
                  }
         } catch (IOException e) {
             return null;
         } finally {
             // Closing the reader also closes the resource stream, and this runs even on the null
             // return; a failure to close is ignored.
             try { buffreader.close(); } catch (IOException e) { }
         }
         return text.toString();
    }   
}
