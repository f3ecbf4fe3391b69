package com.branovik.base.core.utils;

import java.time.LocalDateTime;

/**
 * Stand-in for the base framework's date helper, which can't be had.
 */
public class DateUtil {
    public static LocalDateTime getCurrentDate() {
        return LocalDateTime.now();
    }
}
