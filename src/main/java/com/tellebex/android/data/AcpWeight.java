/*
 * Serializable value holding an integer weight, a lower and an upper bound, and a unit string,
 * each with a plain getter and setter. The no-argument constructor gives a distinct unset state:
 * weight -1, both bounds 0 and a null unit.
 */
package com.tellebex.android.data;

import java.io.Serializable;

public class AcpWeight implements Serializable {

    private double lowerConstraint;
    private double upperConstraint;
    private String unit;
    private int weight;

    /**
     * Argument order differs from field order: weight comes first, then the lower bound, the upper
     * bound and the unit.
     */
    public AcpWeight(int weight, double lowerConstraint, double upperConstraint, String unit) {
        this.weight = weight;
        this.lowerConstraint = lowerConstraint;
        this.upperConstraint = upperConstraint;
        this.unit = unit;
    }

    public AcpWeight() {
        this.weight = -1;
        this.lowerConstraint = 0;
        this.upperConstraint = 0;
        this.unit = null;
    }

    public double getLowerConstraint() {
        return lowerConstraint;
    }

    public String getUnit() {
        return unit;
    }

    public double getUpperConstraint() {
        return upperConstraint;
    }

    public int getWeight() {
        return weight;
    }

    public void setLowerConstraint(double lowerConstraint) {
        this.lowerConstraint = lowerConstraint;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUpperConstraint(double upperConstraint) {
        this.upperConstraint = upperConstraint;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

}
