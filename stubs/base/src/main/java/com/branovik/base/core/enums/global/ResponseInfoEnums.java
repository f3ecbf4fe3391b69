package com.branovik.base.core.enums.global;

/**
 * Stand-in for the base framework's reply codes, which can't be had.
 */
public enum ResponseInfoEnums {
    SUCCESS, FAIL
}
