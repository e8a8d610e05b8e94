package ir.pritenia.app.model;

/**
 * Mutable product model with no Gson annotations.
 */
public class Product {
    String title;
    String subtitle;
    String description;
    /**
     * Prices are boxed Integers, so any of them may be null when unset. Nothing here derives
     * finalPrice from price and offPrice; it is only stored as set.
     */
    Integer price;
    Integer offPrice;
    Integer finalPrice;
    String imageUrl;
    /**
     * Primitive int, so quantity defaults to 0 when never set.
     */
    int quantity;

    public String getDescription() {
        return description;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setOffPrice(Integer offPrice) {
        this.offPrice = offPrice;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getOffPrice() {
        return offPrice;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setFinalPrice(Integer finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getQuantity() {
        return quantity;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getFinalPrice() {
        return finalPrice;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
