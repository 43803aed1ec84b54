package com.jph.takephoto.compress;

/**
 * Stand-in for TakePhoto's CompressConfig: how a picked picture is to be compressed.
 */
public class CompressConfig {
    public static CompressConfig ofDefaultConfig() {
        return new CompressConfig();
    }
}
