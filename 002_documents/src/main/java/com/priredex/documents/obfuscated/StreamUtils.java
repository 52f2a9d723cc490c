/*
 * Byte stream helpers that read or copy in 4096-byte chunks until the input reports end of stream.
 */
package com.priredex.documents.obfuscated;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils
{
    private static final int BUFFER_SIZE = 4096;

    private StreamUtils() {
    }

    /**
     * Reads everything from an {@link InputStream} and returns the
     * bytes.
     */

    public static final byte[] readAll(InputStream in) throws IOException
    {
    	ByteArrayOutputStream bos = new ByteArrayOutputStream(BUFFER_SIZE);
    	
    	int n = 0;
    	byte[] buffer = new byte[BUFFER_SIZE];

    	// For a nonzero length, read blocks until at least one byte is available or the stream
    	// ends, so the loop stops only when -1 comes back; an empty stream yields an empty array.
    	while( (n = in.read(buffer, 0, BUFFER_SIZE) ) > 0)
    		bos.write(buffer, 0, n);

    	return bos.toByteArray();    
    }
    
    @SuppressWarnings("unused")
    private static void copy(InputStream in, OutputStream out) throws IOException {

    	int n = 0;
    	byte[] buffer = new byte[BUFFER_SIZE];

    	while( (n = in.read(buffer, 0, BUFFER_SIZE) ) > 0)
    		out.write(buffer, 0, n);
    }

}
