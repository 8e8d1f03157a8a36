package net.cytatia.RamyMohammed.model;

/**
 * Reply model of IActivities.getAvtivities (GET /apps). No caller reads it.
 */
public class ActivityModel {

}
