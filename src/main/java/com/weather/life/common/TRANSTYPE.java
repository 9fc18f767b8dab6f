/*
 * Three plain constants with no fields, constructors or methods.
 */
package com.weather.life.common;

public enum TRANSTYPE {
    HOME,
    GROUP,
    USER
}
