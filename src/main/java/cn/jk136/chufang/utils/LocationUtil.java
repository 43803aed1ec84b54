/*
 * Declares an empty class with no fields or methods.
 */
package cn.jk136.chufang.utils;

public class LocationUtil {
}
