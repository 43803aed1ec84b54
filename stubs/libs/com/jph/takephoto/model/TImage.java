package com.jph.takephoto.model;

/**
 * Stand-in for TakePhoto's TImage: the path of a taken image, as compressed.
 */
public class TImage {
    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
