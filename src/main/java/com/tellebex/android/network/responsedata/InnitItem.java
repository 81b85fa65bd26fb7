package com.tellebex.android.network.responsedata;

/**
 * isSelected and purchaseId start at false and 0 and change only through their setters.
 */
public class InnitItem implements BaseItem {
    private ItemAmount amount;
    private String image;
    private boolean isSelected = false;
    private String name;
    private int purchaseId = 0;
    private String type;
    private String type_uri;
    private String uri;

    public ItemAmount getAmount() {
        return this.amount;
    }

    public String getImage() {
        return this.image;
    }

    /**
     * Part of the BaseItem contract that Ingredient also implements.
     */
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

    public void setImage(String str) {
        this.image = str;
    }

    @Override // com.tellebex.android.network.responsedata.BaseItem
    public void setName(String str) {
        this.name = str;
    }

    /**
     * Despite its name, this writes purchaseId, the value getPurchaseId returns.
     */
    public void setPurchasedId(int i) {
        this.purchaseId = i;
    }

    public void setSelected(boolean z) {
        this.isSelected = z;
    }

    public void setType(String str) {
        this.type = str;
    }

    public void setTypeUri(String str) {
        this.type_uri = str;
    }

    public void setUri(String str) {
        this.uri = str;
    }
}
