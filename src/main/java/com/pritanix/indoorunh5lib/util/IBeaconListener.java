/*
 * Receives each updated list of IBeacon readings in one call.
 */
package com.pritanix.indoorunh5lib.util;

import com.pritanix.indoorunh5lib.bean.IBeacon;

import java.util.List;

public interface IBeaconListener {
    void onIBeaconUpdate(List<IBeacon> list);
}
