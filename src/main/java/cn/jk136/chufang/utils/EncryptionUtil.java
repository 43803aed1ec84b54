/*
 * Declares an empty public class with no fields or methods.
 */
package cn.jk136.chufang.utils;

public class EncryptionUtil {
}
