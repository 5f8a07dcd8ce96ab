// Stand-in for PictureSelector 2.x's LocalMedia (com.luck.picture.lib.entity, not served): one
// chosen picture, a file on this device.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    /**
     * Only the path is kept. The library's LocalMedia also carries compress and crop paths.
     */
    private String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
