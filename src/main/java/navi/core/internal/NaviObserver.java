/*
 * Turns navigation-engine callbacks into UI messages and keeps the latest guidance, location and
 * route state. Each engine callback only posts its data under a "what" code to ObserverHandler,
 * which runs on a dedicated HandlerThread and hands the message to a static handler method. Those
 * methods update the shared fields (naviInfo, innerNaviInfo, location, paths, selectPath,
 * routeIds, routeRequestResult), then forward results to uiHandler and, for route calculations, to
 * a stats upload. Route requests the engine asks for run as a RouteTask on a thread pool, which
 * performs the HTTP call, records a service result code and posts the response back as a what-1
 * message so it reaches the core on the worker thread. After release() the handler is null and
 * postMessage drops everything.
 */
package navi.core.internal;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.guide.model.CalcRouteInfo;
import com.autonavi.ae.guide.model.NaviInfoEvent;
import com.autonavi.ae.guide.model.SoundInfo;
import com.autonavi.ae.pos.LocInfo;
import com.autonavi.ae.pos.LocMatchInfo;
import com.autonavi.ae.route.model.POIInfo;
import com.autonavi.ae.route.route.TravelRoute;
import com.autonavi.ae.route.route.TravelRouteLink;
import com.autonavi.ae.route.route.TravelRouteSegment;
import com.autonavi.amap.navicore.AMapNaviCoreTravelObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class NaviObserver implements AMapNaviCoreTravelObserver {
   /**
    * Set by handleNaviInfo and cleared by resetState, so resendLastState uses it to tell whether
    * any guidance update has arrived since the last reset.
    */
   public NaviInfoEvent lastEvent;
   public NaviPath selectPath;
   public NaviInfo naviInfo;
   public InnerNaviInfo innerNaviInfo;
   /**
    * Keyed by route id (route index + 12), not by index; rebuilt by initNaviPaths and emptied by
    * release.
    */
   public Map<Integer, NaviPath> paths = new HashMap();
   public HandlerThread workerThread;
   public ObserverHandler observerHandler;
   public AMapNaviLocation location;
   public NaviCore core;
   public NaviEventHandler uiHandler;
   public Context context;
   /**
    * Replaced with a new array on each initNaviPaths that finds at least one route; the same array
    * instance is handed to the UI and to AMapCalcRouteResult.
    */
   public int[] routeIds;
   /**
    * Reset to 2 at the start of each RouteTask and then set to the parser result, or 1 when that
    * is negative; handleRouteError substitutes it for engine error 13.
    */
   public int routeRequestResult = 2;

   /**
    * Starts the worker thread at once, so every instance needs a matching release() to stop it;
    * all handler methods then run on that single thread in posting order.
    */
   public NaviObserver(NaviCore naviCore) {
      this.core = naviCore;
      this.context = naviCore.getContext();
      this.uiHandler = naviCore.getEventHandler();
      this.naviInfo = new NaviInfo();
      this.innerNaviInfo = new InnerNaviInfo();
      this.workerThread = new HandlerThread("AMapNaviCoreObserverImpl Thread");
      this.workerThread.start();
      // HandlerThread.getLooper waits until the started thread has prepared its looper, so the
      // handler is bound to a live looper here.
      this.observerHandler = new ObserverHandler(this.workerThread.getLooper());
   }

   public final NaviInfo getNaviInfo() {
      return this.naviInfo;
   }

   public final AMapNaviLocation getLocation() {
      return this.location;
   }

   /**
    * Runs on the caller's thread and sends nothing without a uiHandler; the location and the
    * guidance pair are checked separately, so a location can be replayed before any guidance event
    * exists.
    */
   public final void resendLastState() {
      if(this.uiHandler != null) {
         if(this.location != null) {
            this.uiHandler.obtainMessage(22, this.location).sendToTarget();
         }

         if(this.lastEvent != null) {
            this.uiHandler.obtainMessage(1, this.naviInfo).sendToTarget();
            this.uiHandler.obtainMessage(27, this.innerNaviInfo).sendToTarget();
         }

      }
   }

   /**
    * Swaps in new info objects instead of clearing them, so instances already sent in UI messages
    * are not written by later guidance updates; paths, selectPath and routeIds are left as they
    * are.
    */
   public final void resetState() {
      this.location = null;
      this.lastEvent = null;
      this.naviInfo = new NaviInfo();
      this.innerNaviInfo = new InnerNaviInfo();
   }

   @Override
   public final boolean isPlaying() {
      // Reads a static flag directly on the engine's calling thread rather than going through the
      // worker handler.
      return NaviUtils.ttsPlaying;
   }

   @Override
   public final void onLocInfoUpdate(LocInfo locInfo) {
      // Like the other engine callbacks below, only queues the data under a what code; the work
      // happens later on the worker thread.
      this.postMessage(3, locInfo);
   }

   @Override
   public final void onNaviStop(int reason) {
      this.postMessage(7, Integer.valueOf(reason));
   }

   @Override
   public final void onNewRouteError(CalcRouteInfo calcRouteInfo) {
      this.postMessage(4, calcRouteInfo);
   }

   @Override
   public final void onPlayTTS(SoundInfo soundInfo) {
      this.postMessage(5, soundInfo);
   }

   @Override
   public final void onReroute(int reason) {
   }

   @Override
   public final void onRequestSend(boolean needSend, int travelType, int requestId, byte[] data, String address, String path, String params) {
      // Only when the engine asks for a send does this start a request; the URL is address and
      // path concatenated, and the HTTP work runs on the shared pool so the engine thread is not
      // blocked.
      if(needSend) {
         NaviThreadPool.getExecutor().execute(new NaviObserver.RouteTask(travelType, requestId, params, address + path));
      }

   }

   @Override
   public final void onUpdateCurrentRoute(int routeIndex, boolean auto) {
      // Message.obj carries a single object, so the index and flag travel together in an
      // inner-class holder.
      this.postMessage(9, this.new CurrentSelectRouteParams(routeIndex, auto));
   }

   @Override
   public final void onUpdateGPSSignalStrength(int strength) {
      this.postMessage(10, Integer.valueOf(strength));
   }

   @Override
   public final void onUpdateRouteData(int requestId, int calcType, int pathIndex) {
      // The three ints are bundled for the same reason; handleMessage unpacks them in case 8.
      this.postMessage(8, this.new RouteDataParams(requestId, calcType, pathIndex));
   }

   @Override
   public final void onUpdateTravelNaviInfo(NaviInfoEvent event) {
      this.postMessage(6, event);
   }

   public final NaviPath getSelectedPath() {
      return this.selectPath;
   }

   public final int[] getRouteIds() {
      return this.routeIds;
   }

   /**
    * Synchronized with release, so a post either reaches the handler before release nulls it or
    * finds it null and is silently dropped.
    */
   public final synchronized void postMessage(int what, Object obj) {
      if(this.observerHandler != null) {
         this.observerHandler.obtainMessage(what, obj).sendToTarget();
      }

   }

   /**
    * Removes pending messages and nulls the handler before stopping the thread, so later callbacks
    * are dropped rather than queued on a dead looper; quitSafely exists only from API 18, hence
    * the fallback to quit. Failures are printed, not rethrown.
    */
   public final synchronized void release() {
      try {
         this.paths.clear();
         this.selectPath = null;
         if(this.observerHandler != null) {
            this.observerHandler.removeCallbacksAndMessages(null);
            this.observerHandler = null;
         }

         if(this.workerThread != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
               this.workerThread.quitSafely();
            } else {
               this.workerThread.quit();
            }
         }
      } catch (Throwable t) {
         t.printStackTrace();
      }

   }

   /**
    * Rebuilds every NaviPath for a request from the engine's route objects, then selects
    * selectedIndex (zero-based). A count of zero or less returns early and keeps the previous
    * paths and routeIds.
    */
   public final synchronized void initNaviPaths(int requestId, int selectedIndex) {
      if(this.core != null) {
         try {
            int routeCount = this.core.getRouteCount(requestId);
            if(routeCount <= 0) {
               return;
            }

            this.paths.clear();
            // Sized before the loop, so if a later call throws, the remaining entries stay 0 and
            // selectRoute is not reached.
            this.routeIds = new int[routeCount];
            int routeIndex = 0;

            while(true) {
               if(routeIndex >= routeCount) {
                  this.selectRoute(selectedIndex);
                  break;
               }

               // A null route still yields an empty NaviPath stored under its id, so ids and paths
               // stay aligned with the engine's route count.
               TravelRoute route = this.core.getRoute(requestId, routeIndex);
               NaviPath path = new NaviPath();
               if(route != null) {
                  try {
                     POIInfo startInfo = route.getStartInfo();
                     path.setStartPoint(new NaviLatLng(startInfo.latitude, startInfo.longitude));
                     POIInfo endInfo = route.getEndInfo();
                     path.setEndPoint(new NaviLatLng(endInfo.latitude, endInfo.longitude));
                     path.setPathId(route.getPathID());
                     path.setId(route.getRouteId());
                     path.setAllLength(route.getLength());
                     path.setAllTime(route.getTravelTime());
                     path.setStepsCount(route.getSegmentCount());
                     path.setTollCost(route.getTollCost());
                     path.setLabels(route.getPathText());
                     path.setTrafficIncident(route.getRouteIncident(false));
                     // steps, lights and coords collect across all segments; pointIndex also runs
                     // across the whole route, so each step's start and end indices point into the
                     // path's full coords list.
                     ArrayList steps = new ArrayList();
                     ArrayList lights = new ArrayList();
                     ArrayList coords = new ArrayList();
                     int segmentCount = route.getSegmentCount();
                     double maxLat = Double.MIN_VALUE;
                     double minLat = Double.MAX_VALUE;
                     double minLon = Double.MAX_VALUE;
                     double maxLon = Double.MIN_VALUE;
                     int segmentIndex = 0;
                     int pointIndex = 0;

                     while(segmentIndex < segmentCount) {
                        TravelRouteSegment segment = route.getSegment(segmentIndex);
                        AMapNaviStep step = new AMapNaviStep();
                        step.setTime(segment.getTravelTime());
                        step.setIconType(segment.getManeuverIconID());
                        step.setLength(segment.getLength());
                        // Example: a first segment of 6 doubles gives 3 points at indices 0 to 2,
                        // so the next segment starts at 3.
                        step.setStartIndex(pointIndex);
                        // points are stored as longitude, latitude pairs
                        double[] segmentPoints = segment.getPoints();
                        ArrayList stepCoords = new ArrayList();
                        if(segmentPoints != null) {
                           int i = 0;

                           while(true) {
                              // Stops before the last element so a trailing unpaired value is
                              // ignored; 5 doubles give 2 points.
                              if(i >= segmentPoints.length - 1) {
                                 break;
                              }

                              // Index i+1 is the latitude and index i the longitude, matching the
                              // NaviLatLng(lat, lon) order.
                              stepCoords.add(new NaviLatLng(segmentPoints[i + 1], segmentPoints[i]));
                              ++pointIndex;
                              i += 2;
                           }
                        }

                        // With null or empty points this gives startIndex - 1, marking a step with
                        // no coordinates.
                        step.setEndIndex(pointIndex - 1);
                        step.setCoords(stepCoords);
                        coords.addAll(stepCoords);
                        ArrayList links = new ArrayList();
                        int linkIndex = 0;

                        while(true) {
                           if(linkIndex >= segment.getLinkCount()) {
                              step.setLinks(links);
                              step.setTrafficLightCount(step.getTrafficLightNumber());
                              steps.add(step);
                              ++segmentIndex;
                              break;
                           }

                           TravelRouteLink routeLink = segment.getLink(linkIndex);
                           AMapNaviLink naviLink = new AMapNaviLink();
                           naviLink.setTime(routeLink.getTravelTime());
                           naviLink.setRoadClass(routeLink.getRoadClass());
                           naviLink.setRoadName(routeLink.getRoadName());
                           naviLink.setOwnership(routeLink.getOwnership());
                           naviLink.setRoadType(routeLink.getFormway());
                           naviLink.setTrafficLights(routeLink.hasTrafficLight());
                           naviLink.setLength(routeLink.getLength());
                           double[] linkPoints = routeLink.getPoints();
                           // The light is placed at the link's last coordinate pair: latitude from
                           // the final element, longitude from the one before; a link with fewer
                           // than two values adds no light.
                           if(routeLink.hasTrafficLight() && linkPoints.length > 1) {
                              lights.add(new NaviLatLng(linkPoints[linkPoints.length - 1], linkPoints[linkPoints.length - 2]));
                           }

                           ArrayList linkCoords = new ArrayList();

                           // The bounds are taken from link points only; segment points feed
                           // coords but never the min/max values.
                           for(int i = 0; i < linkPoints.length - 1; i += 2) {
                              double lat = linkPoints[i + 1];
                              double lon = linkPoints[i];
                              linkCoords.add(new NaviLatLng(lat, lon));
                              if(maxLat < lat) {
                                 maxLat = lat;
                              }

                              if(maxLon < lon) {
                                 maxLon = lon;
                              }

                              if(minLat > lat) {
                                 minLat = lat;
                              }

                              if(minLon > lon) {
                                 minLon = lon;
                              }
                           }

                           naviLink.setCoords(linkCoords);
                           links.add(naviLink);
                           ++linkIndex;
                        }
                     }

                     path.setLightList(lights);
                     path.setListStep(steps);
                     path.setList(coords);
                     // Writes the extremes into the coordinate objects the path returns, then
                     // derives the center and LatLngBounds from those same objects, so they must
                     // be set before the two lines that follow.
                     NaviLatLng maxCoord = path.getMaxCoordForPath();
                     NaviLatLng minCoord = path.getMinCoordForPath();
                     maxCoord.setLatitude(maxLat);
                     maxCoord.setLongitude(maxLon);
                     minCoord.setLatitude(minLat);
                     minCoord.setLongitude(minLon);
                     path.setCenter(NaviUtils.calculateCenter(minCoord.getLatitude(), minCoord.getLongitude(), maxCoord.getLatitude(), maxCoord.getLongitude()));
                     // South-west is the minimum corner and north-east the maximum, the argument
                     // order LatLngBounds expects.
                     LatLng southWest = new LatLng(minCoord.getLatitude(), minCoord.getLongitude());
                     LatLng northEast = new LatLng(maxCoord.getLatitude(), maxCoord.getLongitude());
                     path.setBounds(new LatLngBounds(southWest, northEast));
                  } catch (Throwable t) {
                     t.printStackTrace();
                     ErrorReporter.report(t, "rObserver", "initNaviPath1");
                  }
               }

               // route.destroy() only runs when getRoute returned a route; a missing route still
               // gets an id and an empty path.
               if(route != null) {
                  // Called only after every value has been copied into plain path objects; the
                  // engine route is not touched afterwards.
                  route.destroy();
               }
               // route ids start at 12
               this.routeIds[routeIndex] = routeIndex + 12;
               this.paths.put(Integer.valueOf(routeIndex + 12), path);
               ++routeIndex;
            }
         } catch (Throwable t) {
            // Failures in getRouteCount or getRoute end the whole rebuild; paths and routeIds may
            // then be partly filled.
            ErrorReporter.report(t, "MyRouteObserver", "initNaviPath");
            t.printStackTrace();
         }

      }
   }

   /**
    * Maps a zero-based index to its key (index + 12). An index at or past the path count leaves
    * the selection unchanged; a negative one passes the size check, finds no key and sets
    * selectPath to null.
    */
   public final void selectRoute(int routeIndex) {
      if(this.paths != null && this.paths.size() > routeIndex) {
         this.selectPath = this.paths.get(Integer.valueOf(routeIndex + 12));
      }

   }

   /**
    * Reads only the first match entry. Coordinates arrive as integers divided by 3,600,000, so
    * 421200000 becomes 117.0; accuracy and altitude are narrowed to float, bearing and speed
    * truncated to int.
    */
   public static void updateLocation(NaviObserver observer, LocInfo locInfo) {
      try {
         LocMatchInfo matchInfo = locInfo.MatchInfos[0];
         double lat = (double)matchInfo.stPos.lat / 3600000.0D;
         double lon = (double)matchInfo.stPos.lon / 3600000.0D;
         float accuracy = (float)locInfo.posAcc;
         float altitude = (float)locInfo.alt;
         int bearing = (int)matchInfo.course;
         int speed = (int)locInfo.speed;
         byte onGuideRoad = matchInfo.isOnGuideRoad;
         AMapNaviLocation naviLocation = new AMapNaviLocation();
         naviLocation.setAccuracy(accuracy);
         naviLocation.setAltitude(altitude);
         naviLocation.setBearing(bearing);
         naviLocation.setSpeed(speed);
         naviLocation.setCurStepIndex(matchInfo.segmCur);
         naviLocation.setCurLinkIndex(matchInfo.linkCur);
         naviLocation.setCurPointIndex(matchInfo.posCur);
         int locationType;
         // The location type is 1 only for engine type 2 and 2 for every other type.
         if(2 == observer.core.getEngineType()) {
            locationType = 1;
         } else {
            locationType = 2;
         }

         naviLocation.setType(locationType);
         int matchStatus;
         // Only onGuideRoad values 1 and 2 count as matched to the route; any other value gives 0.
         if(onGuideRoad == 1 || onGuideRoad == 2) {
            matchStatus = 1;
         } else {
            matchStatus = 0;
         }

         naviLocation.setMatchStatus(matchStatus);
         naviLocation.setCoord(new NaviLatLng(lat, lon));
         // The timestamp is the device clock when this message is handled, not the time of the
         // fix.
         naviLocation.setTime(System.currentTimeMillis());
         naviLocation.setLocationType(locInfo.sourType);
         // The speed is also written into naviInfo so the next guidance message carries it.
         observer.naviInfo.setCurrentSpeed(speed);
         observer.location = naviLocation;
         // The location is recorded for every engine type, but only a non-zero engine type sends
         // it to the UI here; resendLastState sends it regardless.
         LocationRecorder.record(observer.location);
         if(observer.core.getEngineType() != 0 && observer.uiHandler != null) {
            observer.uiHandler.obtainMessage(22, naviLocation).sendToTarget();
         }
      } catch (Throwable t) {
         ErrorReporter.report(t, "gObserver", "updateNaviInfo");
         t.printStackTrace();
      }

   }

   /**
    * Translates engine error codes before reporting: 13 becomes routeRequestResult (or 19 if that
    * is negative), 16 becomes 2, 19 becomes 20, 23 becomes 27, others pass through. Example: after
    * a RouteTask parses 5, engine code 13 reports 5; if no parse finished, the reset value 2 is
    * reported.
    */
   public static void handleRouteError(NaviObserver observer, CalcRouteInfo calcRouteInfo) {
      try {
         int errorCode = calcRouteInfo.errorCode;
         if(calcRouteInfo.errorCode == 13) {
            if(observer.routeRequestResult >= 0) {
               errorCode = observer.routeRequestResult;
            } else {
               errorCode = 19;
            }
         } else if(calcRouteInfo.errorCode == 16) {
            errorCode = 2;
         } else if(calcRouteInfo.errorCode == 19) {
            errorCode = 20;
         } else if(calcRouteInfo.errorCode == 23) {
            errorCode = 27;
         }

         int calcType;
         // Type 1 maps to 0, 2 to 1, 5 to 2, others unchanged; every case ends with break or is
         // last, so default sitting before case 5 changes nothing.
         switch(calcRouteInfo.type) {
         case 1:
            calcType = 0;
            break;
         case 2:
            calcType = 1;
            break;
         default:
            calcType = calcRouteInfo.type;
            break;
         case 5:
            calcType = 2;
         }

         AMapCalcRouteResult result = new AMapCalcRouteResult();
         result.setCalcRouteType(calcType);
         result.setErrorCode(errorCode);
         // The detail text holds the raw type, the raw engine code and routeRequestResult, not the
         // mapped values.
         result.setErrorDetail("算路类型为：" + calcRouteInfo.type + "算路错误码为：" + calcRouteInfo.errorCode + "服务错误码" + observer.routeRequestResult);
         if(observer.uiHandler != null) {
            // The full result goes out on 41 and the mapped code alone on 29.
            observer.uiHandler.obtainMessage(41, result).sendToTarget();
            observer.uiHandler.obtainMessage(29, Integer.valueOf(errorCode)).sendToTarget();
         }

         String failType;
         // Fail type "1" only for mapped codes 19 and 2, "2" for everything else.
         if(19 != errorCode && 2 != errorCode) {
            failType = "2";
         } else {
            failType = "1";
         }

         JSONObject stats = new JSONObject();
         stats.put("amap_navi_calculation", "0");
         stats.put("amap_navi_calculation_fail_type", failType);
         stats.put("amap_navi_calculation_fail_code", String.valueOf(errorCode));
         String naviType;
         // The stats navi type comes from the calculation mode here: mode 2 gives "1", any other
         // mode "2".
         if(calcRouteInfo.mode == 2) {
            naviType = "1";
         } else {
            naviType = "2";
         }

         stats.put("amap_navi_type", naviType);
         // Uploaded even when there is no uiHandler; JSONObject.put's checked JSONException lands
         // in the catch below and skips the upload.
         StatsRecord record = new StatsRecord(observer.context, "navi", "7.4.0", "O006");
         record.setContent(stats.toString());
         StatsUploader.upload(record, observer.context);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void handlePlayTts(NaviObserver observer, SoundInfo soundInfo) {
      try {
         int soundType;
         // Sound type -200 is sent as 4 and every other type as 1, in arg1 with arg2 0 and the
         // text as obj.
         if(soundInfo.type == -200) {
            soundType = 4;
         } else {
            soundType = 1;
         }

         if(observer.uiHandler != null) {
            observer.uiHandler.obtainMessage(17, soundType, 0, soundInfo.text).sendToTarget();
         }
      } catch (Throwable t) {
         ErrorReporter.report(t, "gObserver", "onPlayTTS");
         t.printStackTrace();
      }

   }

   /**
    * A null event is ignored. Every event rewrites the same naviInfo instance and sends that
    * instance again, so the UI holds a reference this thread keeps updating until resetState swaps
    * it.
    */
   public static void handleNaviInfo(NaviObserver observer, NaviInfoEvent event) {
      if(event != null) {
         try {
            observer.lastEvent = event;
            observer.naviInfo.pathID = event.pathID;
            // The engine type is shifted by one, so engine type 0 is reported as 1.
            observer.naviInfo.setNaviType(event.type + 1);
            observer.naviInfo.setCurrentRoadName(event.curRoadName);
            observer.naviInfo.setNextRoadName(event.nextRoadName);
            observer.naviInfo.setPathRetainDistance(event.routeRemainDist);
            observer.naviInfo.setPathRetainTime(event.routeRemainTime);
            observer.naviInfo.setCurStepRetainDistance(event.segmentRemainDist);
            observer.naviInfo.setCurStepRetainTime(event.segmentRemainTime);
            observer.naviInfo.setCurStep(event.curSegIdx);
            observer.naviInfo.setCurLink(event.curLinkIdx);
            observer.naviInfo.setCurPoint(event.curPointIdx);
            observer.naviInfo.m_Split = event.split;
            observer.naviInfo.setIconType(event.maneuverID);
            // Must follow all the naviInfo setters, since the inner copy is taken from naviInfo as
            // it stands.
            observer.innerNaviInfo.setInnerNaviInfo(observer.naviInfo);
            if(observer.uiHandler != null) {
               observer.uiHandler.obtainMessage(1, observer.naviInfo).sendToTarget();
               observer.uiHandler.obtainMessage(27, observer.innerNaviInfo).sendToTarget();
            }
         } catch (Throwable t) {
            ErrorReporter.report(t, "MyGuideObserver", "onUpdateNaviInfo");
            t.printStackTrace();
         }
      }

   }

   public static void handleNaviStop(NaviObserver observer, int reason) {
      try {
         if(observer.core != null) {
            // The core is told first so its state has changed before the UI sees the stop; the UI
            // gets reason + 1.
            observer.core.onNaviStopped();
         }

         if(observer.uiHandler != null) {
            observer.uiHandler.obtainMessage(9, Integer.valueOf(reason + 1)).sendToTarget();
         }
      } catch (Throwable t) {
         ErrorReporter.report(t, "gObserver", "onNaviStop");
         t.printStackTrace();
      }

   }

   /**
    * Builds the paths first so routeIds is current when sent; if initNaviPaths returns early, the
    * previous array is sent again. calcType is mapped 1 to 0, 2 to 1, 5 to 2, and other values
    * pass unchanged since there is no default.
    */
   public static void handleRouteSuccess(NaviObserver observer, int requestId, int calcType, int pathIndex) {
      try {
         observer.initNaviPaths(requestId, pathIndex);
         AMapCalcRouteResult result = new AMapCalcRouteResult();
         switch(calcType) {
         case 1:
            calcType = 0;
            break;
         case 2:
            calcType = 1;
            break;
         case 5:
            calcType = 2;
         }

         result.setCalcRouteType(calcType);
         result.setRouteid(observer.routeIds);
         if(observer.uiHandler != null) {
            observer.uiHandler.obtainMessage(28, observer.routeIds).sendToTarget();
            observer.uiHandler.obtainMessage(40, result).sendToTarget();
         }

         StatsRecord record = new StatsRecord(observer.context, "navi", "7.4.0", "O006");
         JSONObject stats = new JSONObject();
         stats.put("amap_navi_calculation", "1");
         String naviType;
         // Unlike handleRouteError, the stats navi type here is keyed on requestId: 3 gives "1",
         // anything else "2".
         if(requestId == 3) {
            naviType = "1";
         } else {
            naviType = "2";
         }

         stats.put("amap_navi_type", naviType);
         record.setContent(stats.toString());
         StatsUploader.upload(record, observer.context);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void handleRouteSelected(NaviObserver observer, int routeIndex, boolean auto) {
      try {
         // Updates selectPath before the UI hears of the change, so the UI can read the new path;
         // 61 follows only for automatic changes.
         observer.selectRoute(routeIndex);
         if(observer.uiHandler != null) {
            observer.uiHandler.obtainMessage(43, Integer.valueOf(routeIndex)).sendToTarget();
            if(auto) {
               observer.uiHandler.obtainMessage(61).sendToTarget();
            }
         }
      } catch (Throwable t) {
         ErrorReporter.report(t, "MyRouteObserver", "onSelectRouteId");
         t.printStackTrace();
      }

   }

   /**
    * Strength 1 tells the core the signal is good and strength 2 tells the UI it is weak; any
    * other value sends false to both. Exceptions here reach the catch in handleMessage.
    */
   public static void applyGpsSignalStrength(NaviObserver observer, int strength) {
      if(observer.core != null) {
         boolean signalState;
         if(strength == 1) {
            signalState = true;
         } else {
            signalState = false;
         }

         observer.core.updateGpsSignal(signalState);
      }

      if(observer.uiHandler != null) {
         NaviEventHandler handler = observer.uiHandler;
         boolean weak;
         if(strength == 2) {
            weak = true;
         } else {
            weak = false;
         }

         handler.obtainMessage(36, Boolean.valueOf(weak)).sendToTarget();
      }

   }

   public static void postNaviUpdate(NaviObserver observer, Object obj) {
      // Uses what 1, which ObserverHandler treats as a route response rather than a guidance
      // update.
      observer.postMessage(1, obj);
   }

   public static int setRouteRequestResult(NaviObserver observer, int result) {
      // Written from the pool thread in RouteTask and read on the worker thread in
      // handleRouteError.
      observer.routeRequestResult = result;
      return result;
   }

   public static Context getContext(NaviObserver observer) {
      return observer.context;
   }

   public static NaviCore getCore(NaviObserver observer) {
      return observer.core;
   }

   private final class CurrentSelectRouteParams {
      public int routeIndex;
      public boolean auto;

      public CurrentSelectRouteParams(int routeIndex, boolean auto) {
         this.routeIndex = routeIndex;
         this.auto = auto;
      }
   }

   private final class RouteDataParams {
      public int requestId;
      public int calcType;
      public int pathIndex;

      public RouteDataParams(int requestId, int calcType, int pathIndex) {
         this.requestId = requestId;
         this.calcType = calcType;
         this.pathIndex = pathIndex;
      }
   }

   /**
    * Runs on the worker looper, so the handler methods it calls never overlap each other.
    */
   final class ObserverHandler extends Handler {
      public ObserverHandler(Looper looper) {
         super(looper);
      }

      @Override
      public final void handleMessage(Message message) {
         try {
            // Codes 1 and 2 break out of the switch into the route-response code below; every
            // other code returns. A wrong obj type throws ClassCastException, which the catch
            // prints.
            switch(message.what) {
            case 1:
            case 2:
               break;
            case 3:
               NaviObserver.updateLocation(NaviObserver.this, (LocInfo)message.obj);
               return;
            case 4:
               NaviObserver.handleRouteError(NaviObserver.this, (CalcRouteInfo)message.obj);
               return;
            case 5:
               NaviObserver.handlePlayTts(NaviObserver.this, (SoundInfo)message.obj);
               return;
            case 6:
               NaviObserver.handleNaviInfo(NaviObserver.this, (NaviInfoEvent)message.obj);
               return;
            case 7:
               NaviObserver.handleNaviStop(NaviObserver.this, ((Integer)message.obj).intValue());
               return;
            case 8:
               RouteDataParams routeData = (RouteDataParams)message.obj;
               NaviObserver.handleRouteSuccess(NaviObserver.this, routeData.requestId, routeData.calcType, routeData.pathIndex);
               return;
            case 9:
               CurrentSelectRouteParams selectParams = (CurrentSelectRouteParams)message.obj;
               NaviObserver.handleRouteSelected(NaviObserver.this, selectParams.routeIndex, selectParams.auto);
               return;
            case 10:
               NaviObserver.applyGpsSignalStrength(NaviObserver.this, ((Integer)message.obj).intValue());
               return;
            default:
               return;
            }
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }

         // route response from the RouteTask
         try {
            RouteData response = (RouteData)message.obj;
            // 100 means data arrived and 6 means none, whether the request failed, returned
            // nothing or threw.
            int resultCode = 6;
            if(response.data != null) {
               resultCode = 100;
            }

            NaviObserver.getCore(NaviObserver.this).onRouteResponse(response.requestId, resultCode, response.data);
         } catch (Throwable t) {
            t.printStackTrace();
         }

      }
   }

   final class RouteTask implements Runnable {
      public int travelType;
      public int requestId;
      public String requestParams;
      public String requestUrl;

      public RouteTask(int travelType, int requestId, String requestParams, String requestUrl) {
         this.travelType = travelType;
         this.requestId = requestId;
         this.requestParams = requestParams;
         this.requestUrl = requestUrl;
      }

      @Override
      public final void run() {
         try {
            // Reset first so a previous request's code is not reported; if the request throws
            // before parsing, it stays 2.
            NaviObserver.setRouteRequestResult(NaviObserver.this, 2);
            RouteHttpResponse response = RouteRequester.request(NaviObserver.getContext(NaviObserver.this), this.requestUrl, this.requestParams);
            int result;
            byte[] data;
            // Travel type 2 uses the bicycling parser and every other type the walking one; a
            // negative parse result is recorded as 1.
            if(this.travelType == 2) {
               result = RouteResultParser.parseBicyclingResult("http://restapi.amap.com/v4/direction/bicycling", response);
               if(result >= 0) {
                  NaviObserver.setRouteRequestResult(NaviObserver.this, result);
               } else {
                  NaviObserver.setRouteRequestResult(NaviObserver.this, 1);
               }
            } else {
               result = RouteResultParser.parseWalkingResult("http://restapi.amap.com/v3/direction/walking", response);
               if(result >= 0) {
                  NaviObserver.setRouteRequestResult(NaviObserver.this, result);
               } else {
                  NaviObserver.setRouteRequestResult(NaviObserver.this, 1);
               }
            }

            // A null response is allowed here and leads to resultCode 6 in the handler.
            if(response != null) {
               data = response.data;
            } else {
               data = null;
            }

            RouteData routeData = new RouteData(this.requestId, data);
            NaviObserver.postNaviUpdate(NaviObserver.this, routeData);
            return;
         } catch (Throwable t) {
            t.printStackTrace();
            ErrorReporter.report(t, "rObserver", "RouteTask run");
            // Even on failure a RouteData with null data is posted, so the core still gets a
            // response for this request id unless the observer has been released.
            NaviObserver.postNaviUpdate(NaviObserver.this, new RouteData(this.requestId, (byte[])null));
         }
      }
   }
}
