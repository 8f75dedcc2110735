// Stand-in for TakePhoto 4.x's TImage (com.jph.takephoto, not served): the picked image's file.
package com.jph.takephoto.model;

public class TImage {
    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
