/*
 * Serializable holder of four strings that describe a quantity: a raw quantity and abbreviation,
 * plus a separate display form of each, read and written through plain getters and setters.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;

public class Amount implements Serializable{
	/**
	 * Every value, the quantity included, is a String, so no numeric check or conversion happens
	 * in this class.
	 */
	private String abbreviation;
	private String display_abbreviation;
	private String display_quantity;
	private String quantity;

	public String getAbbreviation() {
		return abbreviation;
	}

	public String getDisplayAbbreviation() {
		return display_abbreviation;
	}

	public String getDisplayQuantity(){
		return display_quantity;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}

	public void setDisplayAbbreviation(String display_abbreviation) {
		this.display_abbreviation = display_abbreviation;
	}

	public void setDisplayQuantity(String display_quantity){
		this.display_quantity = display_quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
}
