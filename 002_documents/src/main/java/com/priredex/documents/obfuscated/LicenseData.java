/*
 * Holds license entries in a key-sorted map and turns them into bytes that a signature can be
 * checked against. Entries are set by key, and the signature is found through the shared settings'
 * signature key. toBytes writes every other entry in key order, followed by a fixed trailer, and
 * uses writeValue to encode each value by its runtime type.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.LicenseRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class LicenseData
{

    /**
     * A TreeMap keeps keys sorted, so the same contents always produce the same bytes whatever
     * order the keys were set in.
     */
    private Map<String, Object> data;

    LicenseData ()
    {
        data = new TreeMap<String, Object> ();
    }
    
    
    private LicenseData (String header, Date createDate)
    {
        this ();

        setValue ("Header", header);
        setValue ("CreateDate", createDate);
    }

    /**
     * Scans the keys for the one equal to the configured signature key and casts its value to
     * String. If no such key exists, it throws LicenseRuntimeException.
     */
    String getSignature ()
    {
        String signatureKey = LicenseSettings.getInstance ().getSignatureKey ();

        for (String key : getKeys ())
        {
            if (key.equals (signatureKey))
                return (String) getValue (key);
        }

        throw new LicenseRuntimeException ("Haven't signature.");
    }


    
    void setValue (String key, Object value)
    {
        data.put (key, value);
    }

    Set<String> getKeys ()
    {
        return data.keySet ();
    }
    
    

    public final Object getValue (String key)
    {
        return data.get (key);
    }

    byte[] toBytes ()
            throws IOException
    {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream ();
        ObjectOutputStream oos = new ObjectOutputStream (buffer);

        for (String key : getKeys ())
        {
            // The signature entry is left out so the bytes cover only the signed content and not
            // the signature itself.
            if (key
                    .equals (LicenseSettings.getInstance ().getSignatureKey ()))
                continue;

            // Each key is written with a KEY prefix as its own UTF record, ahead of its value.
            oos.writeUTF ("KEY".concat (key));

            Object data = this.getValue (key);

            writeValue (oos, data);
        }
        

        // The fixed trailer closes the stream after all entries, even when the map holds only the
        // signature or nothing at all.
        oos.writeUTF ("examplesoft license signature");

        // ObjectOutputStream buffers block data internally, so the flush is needed before the
        // buffer's bytes are read.
        oos.flush ();
        
        buffer.close ();
        
        return buffer.toByteArray ();
    }


    /**
     * Encodes one value by type: String as UTF, Date as UTF text in the settings' date pattern,
     * Boolean as a boolean, Integer and Long widened to a long, and Float and Double widened to a
     * double. Integer 5 and Long 5 therefore yield the same eight bytes. Other Number subtypes
     * write nothing, and other non-array types throw LicenseRuntimeException.
     */
    void writeValue (ObjectOutputStream oos, Object data)
            throws IOException
    {
        String dateFormat = LicenseSettings.getInstance ().dateFormat;

        SimpleDateFormat format = new SimpleDateFormat (dateFormat);

        if (data instanceof String)
        {
            oos.writeUTF (data.toString ());
        }

        else if (data instanceof Date)
        {
            oos.writeUTF (format.format (data));
        }

        else if (data instanceof Boolean)
        {
            oos.writeBoolean ((Boolean) data);
        }

        else if (data instanceof Number)
        {
            if (data instanceof Integer)
                oos.writeLong (((Integer) data).longValue ());

            else if (data instanceof Long)
                oos.writeLong (((Long) data).longValue ());

            else if (data instanceof Float)
                oos.writeDouble (((Float) data).doubleValue ());

            else if (data instanceof Double)
                oos.writeDouble (((Double) data).doubleValue ());
        }

        else if (data instanceof Object[])
        {
            // Array elements are written back to back with no count, so the array's length cannot
            // be recovered from the bytes.
            Object[] array = (Object[]) data;

            for (Object obj : array)
                writeValue (oos, obj);
        }

        else
            throw new LicenseRuntimeException ("Type of value not supported "
                    + data.getClass ().getCanonicalName ());
    }
}
