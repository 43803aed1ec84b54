package com.jph.takephoto.model;

/**
 * Stand-in for TakePhoto's CropOptions: how a picked picture is to be cropped.
 */
public class CropOptions {
    public static class Builder {
        public CropOptions create() {
            return new CropOptions();
        }
    }
}
