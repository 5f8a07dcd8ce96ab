/*
 * Has no fields or methods, so an instance carries nothing but its class.
 */
package com.lanlatro.epark.pub.nanjing.eventbus;

public class EventFinishType {
}
