/*
 * Turns a Date, a Calendar or any other value into a DZFDateTime, as the commons-beanutils
 * Converter contract expects. Dates and Calendars are converted by their instant, and anything
 * else by its string form. Null input or a failed conversion falls back to defaultValue instead of
 * throwing, because both constructors set useDefault to true.
 */
package com.cylaria.pub.framework.uti;

import com.cylaria.pub.lang.DZFDateTime;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;

/**
 * DZFDateTime 转换器
 */
public class DZFDateTimeConvertor implements Converter {

    public DZFDateTimeConvertor() {
        defaultValue = null;
        useDefault = true;
    }

    /**
     * @param defaultValue
     */
    public DZFDateTimeConvertor(Object defaultValue) {
        this.defaultValue = defaultValue;
        useDefault = true;
    }

    /**
     * @see org.apache.commons.beanutils.Converter#convert(java.lang.Class, java.lang.Object)
     */
    public Object convert(Class type, Object value) {
        if (value == null) {
            if (useDefault) {
                return defaultValue;
            }
            else {
                throw new ConversionException("No value specified");
            }
        }
        try {
            if (value instanceof java.util.Date) {
                return new DZFDateTime((java.util.Date) value);
            }
            else if (value instanceof java.util.Calendar) {
                return new DZFDateTime(((java.util.Calendar) value).getTimeInMillis());
            }
            else {
                // The string form is interned and passed with false as the second DZFDateTime
                // constructor argument.
                return new DZFDateTime(value.toString().intern(), false);
            }
        }
        catch (Exception e) {
            if (useDefault) {
                return defaultValue;
            }
            else {
                throw new ConversionException(e);
            }
        }
    }

    /**
     * The value returned for null or unconvertible input; it is null when the no-argument
     * constructor was used.
     */
    private Object defaultValue = null;

    private boolean useDefault = true;

}
