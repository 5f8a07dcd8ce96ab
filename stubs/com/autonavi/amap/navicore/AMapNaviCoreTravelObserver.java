// Stand-in for the AMap navigation engine's internal AMapNaviCoreTravelObserver
// (com.autonavi.amap.navicore, not served, native): what the walking/cycling engine reports to its
// observer (navi/core/internal/NaviObserver in the tree).
package com.autonavi.amap.navicore;

import com.autonavi.ae.guide.model.CalcRouteInfo;
import com.autonavi.ae.guide.model.NaviInfoEvent;
import com.autonavi.ae.guide.model.SoundInfo;
import com.autonavi.ae.pos.LocInfo;

public interface AMapNaviCoreTravelObserver {
    boolean isPlaying();

    void onLocInfoUpdate(LocInfo locInfo);

    void onNaviStop(int reason);

    void onNewRouteError(CalcRouteInfo calcRouteInfo);

    void onPlayTTS(SoundInfo soundInfo);

    void onReroute(int reason);

    void onRequestSend(boolean needSend, int travelType, int requestId, byte[] data, String address, String path, String params);

    void onUpdateCurrentRoute(int routeIndex, boolean auto);

    void onUpdateGPSSignalStrength(int strength);

    void onUpdateRouteData(int requestId, int calcType, int pathIndex);

    void onUpdateTravelNaviInfo(NaviInfoEvent event);
}
