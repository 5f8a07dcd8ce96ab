/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): a driving route: its ends, length in metres, time in seconds and steps.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DrivingRouteLine {
    PlanNode starting;
    PlanNode terminal;
    int distance;
    int duration;
    List<DrivingStep> steps;

    public PlanNode getStarting() {
        return starting;
    }

    public PlanNode getTerminal() {
        return terminal;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public static class DrivingStep {
        String instructions;
        List<LatLng> wayPoints;
        int distance;

        public String getInstructions() {
            return instructions;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }

        public int getDistance() {
            return distance;
        }
    }
}
