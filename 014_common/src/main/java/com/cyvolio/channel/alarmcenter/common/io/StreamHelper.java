/*
 * Reads a whole input stream into one string using the platform default charset, closing the
 * stream when done.
 */
package com.cyvolio.channel.alarmcenter.common.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class StreamHelper {

    public static String inputStreamToString(InputStream inStream) throws IOException {
        // A null stream gives null rather than an empty string.
        if (inStream == null) {
            return null;
        }
        InputStreamReader inputStreamReader = new InputStreamReader(inStream);
        StringBuilder builder = new StringBuilder();
        int bufferSize = 1024;
        char[] buffer = new char[bufferSize];
        try {
            int len;
            // Only the len chars filled on each pass are appended, so a last read of 300 chars
            // adds no stale buffer content.
            while ((len = inputStreamReader.read(buffer)) != -1) {
                builder.append(buffer, 0, len);
            }
        } catch (IOException e) {
            // A read error is printed, the stream is closed, and the error is passed on to the caller.
            e.printStackTrace();
            inStream.close();
            throw e;
        }

        inStream.close();

        return builder.toString();
    }

}
