/*
 * Holds shared string constants in three groups: warranty state codes stored as numeric strings,
 * service status labels, and short keys that name screens or actions. STATUS_MANAGE and
 * STATUS_SCHEDULE carry the same value "schedule", so a comparison cannot tell them apart.
 */
package com.dalnerex.original.utils;

public class ConstantKeys {

    /**
     * Warranty codes are strings, not ints, and the claim state uses "-1", outside the 0 to 2 run.
     */
    public static final String WARRANTY_STATUS_PENDING = "0";
    public static final String WARRANTY_STATUS_VERFIED = "1";
    public static final String WARRANTY_STATUS_REJECTED = "2";
    public static final String WARRANTY_STATUS_CLAIM = "-1";

    public static final String STATUS_PROCESSED = "Processed";
    public static final String STATUS_SCHEDULED = "Scheduled";
    public static final String STATUS_COMPLETED = "Completed";
    public static final String STATUS_EXPIRED = "Expired";
    public static final String STATUS_PENDING = "Pending";

    public static final String STATUS_MANAGE = "schedule";
    public static final String STATUS_SUPPORT = "support";
    public static final String STATUS_DETAILS = "details";
    public static final String STATUS_SERVICE_FEEDBACK = "serviceFeedback";
    public static final String STATUS_WARRANTY = "warranty";
    public static final String STATUS_SCHEDULE = "schedule";
}
