/*
 * Read-only model of a product-list response, holding a status (code and reason) and a result
 * (counts and product items). Fields are private with snake_case names and only getters, so
 * instances are filled from outside rather than built by this code. All three inner classes are
 * non-static, so by Java rules each instance belongs to an outer WDProductListResponseBo.
 */
package com.ralnora.farmcourses.shop.model;

import java.util.ArrayList;

public class WDProductListResponseBo {

    /**
     * May be null; ShopIndexFragment checks it before reading counts or items.
     */
    private WDProductData result;

    public WDProductData getResult() {
        return result;
    }

    /**
     * ShopIndexFragment treats status_code 0 as success and shows status_reason to the user
     * otherwise.
     */
    private WDStatus status;

    public WDStatus getStatus() {
        return status;
    }

    public class WDStatus {
        private String status_reason;

        public String getStatus_reason() {
            return status_reason;
        }

        public int getStatus_code() {
            return status_code;
        }

        private int status_code;
    }

    /**
     * total_num is the server-side total, which ShopIndexFragment compares against page × 8 to
     * decide whether more pages exist; items holds the current page only.
     */
    public class WDProductData {
        private int item_num;

        public int getItem_num() {
            return item_num;
        }

        public int getTotal_num() {
            return total_num;
        }

        public ArrayList<WDProductItemModel> getItems() {
            return items;
        }

        private int total_num;
        private ArrayList<WDProductItemModel> items;

    }

    /**
     * One product as handed to WDProductItem.setData by the list adapter. price and sold are
     * stored as strings, while stock and istop are ints.
     */
    public class WDProductItemModel {
        private String detail_url;
        private int istop;
        private String seller_id;
        private ArrayList<String> imgs;
        private String item_desc;
        private String itemid;
        private String merchant_code;
        private int stock;
        private String price;
        private String update_time;
        private String item_name;
        private String fx_fee_rate;
        private String status;

        public ArrayList<String> getThumb_imgs() {
            return thumb_imgs;
        }

        private ArrayList<String> thumb_imgs;

        public String getDetail_url() {
            return detail_url;
        }

        public int getIstop() {
            return istop;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public ArrayList<String> getImgs() {
            return imgs;
        }

        public String getItem_desc() {
            return item_desc;
        }

        public String getItemid() {
            return itemid;
        }

        public String getMerchant_code() {
            return merchant_code;
        }

        public int getStock() {
            return stock;
        }

        public String getPrice() {
            return price;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getFx_fee_rate() {
            return fx_fee_rate;
        }

        public String getStatus() {
            return status;
        }

        public String getSold() {
            return sold;
        }

        private String sold;
    }
}
