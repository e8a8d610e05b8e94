package ir.pritenia.app.model;

/**
 * Mutable record of contact details and physical dimensions.
 */
public class ItemDetails {
    String name;
    String email;
    String address;
    String phone;
    /**
     * Dimensions and weight are primitive ints that default to 0. No units are defined here.
     */
    int width, height, depth, weight;

    public String getPhone() {
        return phone;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getWeight() {
        return weight;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWidth() {
        return width;
    }

    public void setColor(int color) {
        // Value is not stored.
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDescription(String description) {
        // Value is not stored.
    }

    public int getDepth() {
        return depth;
    }

    public String getEmail() {
        return email;
    }

    public int getHeight() {
        return height;
    }

}
