/*
 * Parses line-based license text into a LicenseData. A line starting with the settings' header
 * prefix holds either a creation date or header text. Every other line is split into a key and a
 * value on the settings' separator, and the value becomes a date, number, boolean, typed array or
 * string. One reader fills one LicenseData across all calls, so reading twice merges both inputs
 * into the same object.
 */
package com.priredex.documents.obfuscated;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class LicenseReader
{

    /**
     * Built once from the shared date pattern. SimpleDateFormat is not thread-safe, so one reader
     * should not parse on several threads at once.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Returned by readLicense itself, so a later read that repeats a key overwrites the earlier
     * value.
     */
    private LicenseData licenseData;

    private LicenseSettings settings;
    
    public LicenseReader ()
    {
        super ();

        this.dateFormat = new SimpleDateFormat (LicenseSettings.getInstance ()
                .getDateFormat ());

        this.licenseData = new LicenseData ();

        this.settings = LicenseSettings.getInstance ();
    }
    
    public final LicenseData readLicense (InputStream stream)
            throws IOException, LicenseFormatException
    {
        // The caller's stream is wrapped but never closed here, so closing it stays with the
        // caller.
        @SuppressWarnings ("resource")
        BufferedReader reader = new BufferedReader (new InputStreamReader (
                stream));
        
        String line = null;

        while ((line = reader.readLine ()) != null)
        {
            if (line.startsWith (settings.getHeaderPrefix ()))
                parseHeader (line);

            else
                parseLine (line);
        }

        return licenseData;
    }

    private void parseLine (String line)
            throws LicenseFormatException
    {
        // With the default separator "->", the line "Users->[1,2]" yields key "Users" and value
        // "[1,2]". String.split treats the separator as a regular expression.
        String[] company_and_product = line.split (settings
                .getKeyValueSeparator ());

        // A line with no separator, or with more than one, is rejected. So are an empty line and
        // "key->", because split drops trailing empty strings and leaves a single element.
        if (company_and_product.length != 2)
            throw new LicenseFormatException (
                    "License have bad format.");

        String key = company_and_product[0];
        String value = company_and_product[1];

        // The value counts as an array whenever it contains both brackets anywhere.
        if (value.contains ("[") && value.contains ("]"))
        {
            Object parsedArray = parseArray(value);

            this.licenseData.setValue (key, parsedArray);
        }

        else
        {
            Object parsedValue = parseValue (value);

            this.licenseData.setValue (key, parsedValue);
        }
    }


    private Object parseArray (String value)
    {
        // Removes every bracket and then splits on commas, so "[1,2]" gives the parts "1" and "2".
        String array_text = value.replace ("[", "").replace ("]", "");
        
        String[] array = array_text.split (",");
        
        Object[] objectArray = null;
        
        // The text is tested rather than the split result, because splitting an empty string still
        // yields one element. This way "[]" becomes an empty Object array.
        if(array_text.length () == 0)
            objectArray = new Object [0];
        
        else
        {
            // The first element's parsed type picks the array's component type, so every later
            // element must parse to that same type to be stored.
            Object valueObject =  parseValue (array [0]);
            
            if (valueObject instanceof Integer)
                objectArray = new Integer [array.length];
            else if (valueObject instanceof Long)
                objectArray = new Long [array.length];
            else if (valueObject instanceof Float)
                objectArray = new Float [array.length];
            else if (valueObject instanceof Double)
                objectArray = new Double [array.length];
            else if (valueObject instanceof Long)
                objectArray = new Long [array.length];
            else if (valueObject instanceof Date)
                objectArray = new Date [array.length];
            else if (valueObject instanceof Boolean)
                objectArray = new Boolean [array.length];
            else if (valueObject instanceof String)
                objectArray = new String [array.length];
            
            // Every element is parsed again, including the first, and stored in order.
            for (int i = 0; i < array.length; ++i)
            {
                objectArray [i] = parseValue (array[i]);
            }
        }
        
        return objectArray;
    }


    /**
     * Parses a value as date, integer, long, float, double or boolean,
     * falling back to the trimmed text.
     */
    private Object parseValue (String value)
    {
        Object returnedValue = null;

        try
        {
            // The date is tried first, so text matching the pattern never becomes a number.
            // DateFormat.parse also accepts a matching prefix, so "01.02.2020x" still yields a
            // date.
            Date date = dateFormat.parse (value);
            returnedValue = date;
        }
        catch (ParseException dateError)
        {
            try
            {
                // Integer is tried before Long, so small whole numbers stay Integer, while
                // "5000000000" overflows int and becomes a Long.
                int intValue = Integer.parseInt (value);
                returnedValue = intValue;
            }
            catch (NumberFormatException integerError)
            {

                try
                {
                    long longValue = Long.parseLong (value);
                    returnedValue = longValue;
                }
                catch (NumberFormatException longError)
                {
                    try
                    {
                        // A decimal such as "1.5" comes back as a Float.
                        float floatValue = Float.parseFloat (value);
                        returnedValue = floatValue;
                    }
                    catch (NumberFormatException floatError)
                    {

                        try
                        {
                            double doubleValue = Double.parseDouble (value);
                            returnedValue = doubleValue;
                        }
                        catch (NumberFormatException e)
                        {
                            // parseBoolean is true only for "true" in any case. Both "true" and
                            // "false" in any case therefore return a Boolean early, and any other
                            // text falls through to become the trimmed string.
                            boolean boolValue = Boolean.parseBoolean (value);
                            returnedValue = boolValue;

                            if (boolValue)
                                return boolValue;
                            else
                                if (value.equalsIgnoreCase ("false"))
                                    return boolValue;

                            returnedValue = value.trim ();
                        }
                    }
                }
            }
        }

        return returnedValue;
    }
    

    /**
     * Strips the header prefix and stores the rest under CreateDate if it parses as a date,
     * otherwise under Header. With prefix "# ", "# 01.02.2020" sets CreateDate and "# Demo" sets
     * Header.
     */
    private void parseHeader (String headerLine)
    {
        String headerText = headerLine
                .substring (settings.getHeaderPrefix ().length ());

        try
        {
            Date createDate = dateFormat.parse (headerText);

            this.licenseData.setValue ("CreateDate", createDate);
        }
        catch (ParseException dateError)
        {
            this.licenseData.setValue ("Header", headerText);
        }
    }


}
