/*
 * Purchasable variant with sku, whole-number price and shipping, title, servings and stock count,
 * plus helpers that format amounts as dollar strings and build an order item as JSON. Each display
 * method creates its own DecimalFormat fixed at two fraction digits and prefixes "$" to the int
 * value as is, so a price of 12 shows as "$12.00".
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Variant implements Serializable {

    private String sku;
    /**
     * Whole numbers; the display methods append .00 rather than dividing, so the unit is whatever
     * the response supplies.
     */
    private int price;
    private int shipping;
    private String variant_title;
    private int num_of_servings;
    private int inventory_quantity;

    /**
     * DecimalFormat follows the default locale's grouping and decimal separators, e.g. 1234
     * becomes "$1,234.00" in a US locale.
     */
    public String getDisplayPrice() {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        return "$" + df.format(getPrice());
    }

    public String getDisplayShippingPrice() {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        return "$" + df.format(getShipping());
    }

    public String getDisplayTotalPrice() {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        // Int addition happens before formatting: price 10 and shipping 5 give "$15.00".
        return "$" + df.format((getPrice() + getShipping()));
    }

    public int getInventoryQuantity() {
        return inventory_quantity;
    }

    public int getNumOfServings() {
        return num_of_servings;
    }

    public int getPrice() {
        return price;
    }

    /**
     * The float cast avoids integer division, so price 10 over 3 servings gives "$3.33"; zero
     * servings yields infinity, or NaN when price is also 0, which DecimalFormat prints as its own
     * symbol.
     */
    public String getPricePerServing() {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        return "$" + df.format((float) getPrice() / getNumOfServings());
    }

    /**
     * Builds a one-element JSON array with this sku and quantity 1, e.g.
     * [{"sku":"A1","quantity":1}]; a null sku leaves out the "sku" key, and a JSONException is
     * printed while the partly filled object is still returned.
     */
    public String getProductJson() {
        JSONObject item = new JSONObject();
        try {
            item.put("sku", sku);
            item.put("quantity", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JSONArray().put(item).toString();
    }

    public int getShipping() {
        return shipping;
    }

    public String getSku() {
        return sku;
    }

    /**
     * The sum is computed as an int and then widened to float; getDisplayTotalPrice gives the
     * formatted form.
     */
    public float getTotalPrice() {
        return getPrice() + getShipping();
    }

    public String getVariantTitle() {
        return variant_title;
    }

    public void setInventoryQuantity(int inventory_quantity) {
        this.inventory_quantity = inventory_quantity;
    }

    public void setNumOfServings(int num_of_servings) {
        this.num_of_servings = num_of_servings;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setShipping(int shipping) {
        this.shipping = shipping;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setVariantTitle(String variant_title) {
        this.variant_title = variant_title;
    }
}
