package com.velvefen.area.model;

/**
 * The signed-in merchant or customer, as returned by getInfo and inside LoginBean. It is kept
 * in GlobalVariables and cached in the "user" preference as fastjson text, so the nested Team
 * is a public static class with a no-arg constructor.
 */
public class User {
    /** Login phone number, shown masked as the first three and last four digits. */
    private String tel;
    private String merchant_name;
    /** Default pickup contact phone, shown with merchant_name. */
    private String contact_tel;
    /** "1" for a customer account, "0" for a merchant. */
    private String is_customer;
    /** 1 when the "find someone to pay" function is open. */
    private int open_help_pay_func;
    /** Route mode for the order map: 0 and 3 walk, 1 drive, any other value ride. */
    private int distance_type;
    /** "1" when the merchant may send photo orders. */
    private String open_photo_order;
    /** Pickup location as "longitude,latitude". */
    private String tag;
    /** Pickup address text that goes with tag. */
    private String address;
    /** Avatar URL. */
    private String photo;
    /** The delivery team the account belongs to. */
    private Team team;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getContact_tel() {
        return contact_tel;
    }

    public void setContact_tel(String contact_tel) {
        this.contact_tel = contact_tel;
    }

    public String getIs_customer() {
        return is_customer;
    }

    public void setIs_customer(String is_customer) {
        this.is_customer = is_customer;
    }

    public int getOpen_help_pay_func() {
        return open_help_pay_func;
    }

    public void setOpen_help_pay_func(int open_help_pay_func) {
        this.open_help_pay_func = open_help_pay_func;
    }

    public int getDistance_type() {
        return distance_type;
    }

    public void setDistance_type(int distance_type) {
        this.distance_type = distance_type;
    }

    public String getOpen_photo_order() {
        return open_photo_order;
    }

    public void setOpen_photo_order(String open_photo_order) {
        this.open_photo_order = open_photo_order;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * Delivery team: its name, id and service phone.
     */
    public static class Team {
        private String team_id;
        private String team_name;
        private String team_tel;
        /** "1" when the receiver's detail address is required. */
        private String must_fill_address;

        public String getTeam_id() {
            return team_id;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }

        public String getTeam_name() {
            return team_name;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public String getTeam_tel() {
            return team_tel;
        }

        public void setTeam_tel(String team_tel) {
            this.team_tel = team_tel;
        }

        public String getMust_fill_address() {
            return must_fill_address;
        }

        public void setMust_fill_address(String must_fill_address) {
            this.must_fill_address = must_fill_address;
        }
    }
}
