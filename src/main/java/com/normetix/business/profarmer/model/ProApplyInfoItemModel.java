package com.normetix.business.profarmer.model;

/**
 * One row of the declaration detail form: its row type (itemType), title, tag naming the field,
 * content (text, "1"/"0" for a check row, an image path for the photo row), unit, hint and the
 * keyboard it asks for (1 text, 2 numbers). Made through the Builder.
 */
public class ProApplyInfoItemModel {
    private int itemType;
    private String title;
    private String tag;
    private String content;
    private String unit;
    private String hint;
    private int keyBoardType;

    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUnit() {
        return unit;
    }

    public String getHint() {
        return hint;
    }

    public int getKeyBoardType() {
        return keyBoardType;
    }

    public static class Builder {
        private int itemType;
        private String title;
        private String tag;
        private String content;
        private String unit;
        private String hint;
        private int keyBoardType;

        public Builder itemType(int itemType) {
            this.itemType = itemType;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder unit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder hint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder keyBoardType(int keyBoardType) {
            this.keyBoardType = keyBoardType;
            return this;
        }

        /** A new row from the values set so far; a hint is used by one row only. */
        public ProApplyInfoItemModel build() {
            ProApplyInfoItemModel model = new ProApplyInfoItemModel();
            model.itemType = itemType;
            model.title = title;
            model.tag = tag;
            model.content = content;
            model.unit = unit;
            model.hint = hint;
            model.keyBoardType = keyBoardType;
            hint = null;
            return model;
        }
    }
}
