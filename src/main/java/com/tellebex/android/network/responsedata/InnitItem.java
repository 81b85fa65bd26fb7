/*
 * Item with name, image, type, type URI, URI and ItemAmount, exposed through BaseItem for its
 * name. It also carries a selection flag and a purchase id that are kept through setters.
 */
package com.tellebex.android.network.responsedata;

public class InnitItem implements BaseItem {
    private ItemAmount amount;
    private String image;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean isSelected = false;
    private String name;
    /**
     * Stays 0 until set; it is written through setPurchasedId, whose name differs from the
     * getPurchaseId getter.
     */
    private int purchaseId = 0;
    private String type;
    /**
     * Exposed through getTypeUri and setTypeUri, while the field keeps its snake_case name.
     */
    private String type_uri;
    private String uri;

    public ItemAmount getAmount() {
        return this.amount;
    }

    public String getImage() {
        return this.image;
    }

    @Override // com.tellebex.android.network.responsedata.BaseItem
    public String getName() {
        return this.name;
    }

    public int getPurchaseId() {
        return this.purchaseId;
    }

    public String getType() {
        return this.type;
    }

    public String getTypeUri() {
        return this.type_uri;
    }

    public String getUri() {
        return this.uri;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setAmount(ItemAmount itemAmount) {
        this.amount = itemAmount;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override // com.tellebex.android.network.responsedata.BaseItem
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Writes purchaseId, the field getPurchaseId reads.
     */
    public void setPurchasedId(int purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeUri(String type_uri) {
        this.type_uri = type_uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
