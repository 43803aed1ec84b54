/*
 * Casts an int code to the char with that same UTF-16 value.
 */
package cn.jk136.chufang.utils;

/**
 * 进制操作
 */
public class HexString {

    public static char backChar(int backNum) {
        return (char) backNum;
    }
}
