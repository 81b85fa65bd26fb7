/*
 * Wraps a shopped meal with its planning state: whether it is selected, whether it is picked for
 * date assignment, and its plan id, planned date and shopping list id. New instances start
 * selected, with both ids at 0 and no date until they are set. Serializing it also needs
 * ShoppedMeal to be serializable.
 */
package com.tellebex.android.data.plan;

import com.tellebex.android.network.responsedata.ShoppedMeal;

import java.io.Serializable;
import java.util.Date;

public class PlannedMeal implements Serializable {
    private ShoppedMeal meal;
    private boolean isSelected;
    private boolean selectedToAssignDate;
    private int planId;
    private Date plannedDate;
    private int shoppingListId;

    public PlannedMeal(ShoppedMeal meal) {
        this.meal = meal;
        // Selected from the start, while selectedToAssignDate stays false.
        isSelected = true;
    }

    public ShoppedMeal getMeal() {
        return meal;
    }

    public int getPlanId() {
        return planId;
    }

    public Date getPlannedDate() {
        return plannedDate;
    }

    public int getShoppingListId() {
        return shoppingListId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSelectedToAssignDate() {
        return selectedToAssignDate;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setPlannedDate(Date plannedDate) {
        // Keeps the caller's Date object itself, and getPlannedDate hands back that same object,
        // so changing it elsewhere changes this plan too.
        this.plannedDate = plannedDate;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSelectedToAssignDate(boolean unassignedAndSelected) {
        this.selectedToAssignDate = unassignedAndSelected;
    }

    public void setShoppingListId(int shoppingListId) {
        this.shoppingListId = shoppingListId;
    }
}
