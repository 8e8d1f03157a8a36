package net.cytatia.RamyMohammed.model;

/**
 * Reply model of IActivities.getActivities (GET /apps). No caller reads it.
 */
public class ActivityModel {

}
