// Stand-in for Acp's AcpListener (com.mylhyl.acp, not served).
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {

    void onGranted();

    void onDenied(List<String> permissions);
}
