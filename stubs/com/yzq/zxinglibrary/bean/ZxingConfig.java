// Stand-in for the yzq zxinglibrary's ZxingConfig (com.yzq.zxinglibrary.bean, not served): the
// scanner's settings, of which decode/ reads whether bar codes are decoded too.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    /**
     * This stub has no setter, so bar codes are always decoded.
     */
    private boolean decodeBarCode = true;

    public boolean isDecodeBarCode() {
        return decodeBarCode;
    }
}
