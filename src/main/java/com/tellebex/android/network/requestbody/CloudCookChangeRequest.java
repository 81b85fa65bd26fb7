/*
 * Describes a change to a running cook as a directive string plus optional values: a cook sequence
 * id, a net weight and extra seconds. Both constructors start the weight and the sequence id at
 * -1. addTime builds the addTime directive together with its seconds.
 */
package com.tellebex.android.network.requestbody;

public class CloudCookChangeRequest {

    private int cookSequenceId;

    public static final String ADD_TIME = "addTime";

    private String directive;

    private double netWeightGrams;

    public Integer addTimeSeconds;

    /**
     * netWeightGrams and cookSequenceId both start at -1 until a caller sets another value.
     */
    public CloudCookChangeRequest(String directive) {
        this.directive = directive;
        this.netWeightGrams = -1d;
        this.cookSequenceId = -1;
    }

    /**
     * Delegates to the one-argument constructor for the defaults, then overwrites only the
     * sequence id.
     */
    public CloudCookChangeRequest(String directive, int sequenceId) {
        this(directive);
        this.cookSequenceId = sequenceId;
    }

    /**
     * The sequence id stays -1 here. addTime(30) gives directive addTime with addTimeSeconds 30.
     */
    public static CloudCookChangeRequest addTime(int seconds) {
        CloudCookChangeRequest request = new CloudCookChangeRequest(ADD_TIME);
        request.setAddTimeSeconds(seconds);
        return request;
    }

    public Integer getAddTimeSeconds() {
        return addTimeSeconds;
    }

    public int getCookSequenceId() {
        return cookSequenceId;
    }

    public String getDirective() {
        return directive;
    }
    public double getNetWeightGrams() {
        return netWeightGrams;
    }

    public void setAddTimeSeconds(Integer addTimeSeconds) {
        this.addTimeSeconds = addTimeSeconds;
    }

    public void setCookSequenceId(int cookSequenceId) {
        this.cookSequenceId = cookSequenceId;
    }

    public void setDirective(String directive) {
        this.directive = directive;
    }

    public void setNetWeightGrams(double netWeightGrams) {
        this.netWeightGrams = netWeightGrams;
    }
}
