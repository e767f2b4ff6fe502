/*
 * Holds quotation entries: each names a market and product, an image, the newest price and a
 * series of price points. newestPrice is a String while each series point has a float price and a
 * String week, so comparing the latest price with the series needs newestPrice parsed first.
 */
package com.ralnora.farmcourses.entity.response;

import java.util.List;

public class QuotationListResponseEntity {
    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public static class ContentEntity {
        /**
         * seriesPrice may be null until set; its order is as received, with no sorting here.
         */
        private List<SeriesPriceEntity> seriesPrice;
        private String marketName;
        private String productName;
        private String newestPrice;
        private String productImage;

        public List<SeriesPriceEntity> getSeriesPrice() {
            return seriesPrice;
        }

        public void setSeriesPrice(List<SeriesPriceEntity> seriesPrice) {
            this.seriesPrice = seriesPrice;
        }

        public String getMarketName() {
            return marketName;
        }

        public void setMarketName(String marketName) {
            this.marketName = marketName;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getNewestPrice() {
            return newestPrice;
        }

        public void setNewestPrice(String newestPrice) {
            this.newestPrice = newestPrice;
        }

        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public static class SeriesPriceEntity {
            /**
             * price is a float, 0 until set, so an unset point cannot be told from a zero price.
             */
            private float price;
            /**
             * week is a String label kept as given, not parsed into a date.
             */
            private String week;

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }
        }
    }
}
