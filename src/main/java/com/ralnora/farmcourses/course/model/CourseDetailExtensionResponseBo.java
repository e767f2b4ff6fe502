/*
 * Describes the extra sections of a course detail response as a read-only tree. The outer response
 * holds one data object, which groups lists of product bases, recommended courses, news and
 * question ids with two nested sections that each carry a count, a url and an item list. Every
 * type here exposes only getters, and nothing in these classes assigns a field. All nested types
 * are inner classes, not static ones, so creating one with new needs an instance of the enclosing
 * response.
 */
package com.ralnora.farmcourses.course.model;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;

import java.util.List;

public class CourseDetailExtensionResponseBo extends BaseResponBo {

    /**
     * Single payload of the response. It stays null until something outside this class sets it,
     * and the getter returns it without a check.
     */
    private CourseDetailExtensionBo data;

    public CourseDetailExtensionBo getData() {
        return data;
    }

    /**
     * Groups all extension sections. Each getter hands back the stored reference as is, so callers
     * see null for any section that was never filled, and changing a returned list changes this
     * object.
     */
    public class CourseDetailExtensionBo {

        private List<ProductBaseBo> productBases;

        private List<RecommendCourseBo> courses;

        /**
         * Book section: a count string, a url and a list of BookBo entries.
         */
        private CourseBookBo jiaocheng;

        private List<String> questionIds;

        private CourseNongZiBo nongzi;

        private List<CourseNewsBo> news;

        /**
         * productBaseURL and productBaseCount sit beside the productBases list. productBaseCount
         * is an int that defaults to 0, and nothing here checks it against the list size.
         */
        private String productBaseURL;
        private int productBaseCount;

        public List<CourseNewsBo> getNews() {
            return news;
        }

        public CourseNongZiBo getNongzi() {
            return nongzi;
        }

        public int getProductBaseCount() {
            return productBaseCount;
        }

        public List<RecommendCourseBo> getCourses() {
            return courses;
        }

        public List<ProductBaseBo> getProductBases() {
            return productBases;
        }

        public CourseBookBo getJiaocheng() {
            return jiaocheng;
        }

        public List<String> getQuestionIds() {
            return questionIds;
        }

        public String getProductBaseURL() {
            return productBaseURL;
        }

    }

    /**
     * One product base entry. image is a list of strings, so an entry can carry several images or
     * none.
     */
    public class ProductBaseBo {
        private String title;
        private String about;
        private List<String> image;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getAbout() {
            return about;
        }

        public List<String> getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

    }

    public class RecommendCourseBo {
        private String title;
        private String middlePicture;
        private String lessonNum;
        private String studentNum;
        private String id;

        public String getTitle() {
            return title;
        }

        public String getMiddlePicture() {
            return middlePicture;
        }

        public String getLessonNum() {
            return lessonNum;
        }

        public String getStudentNum() {
            return studentNum;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * materialCount is held as a string, so a caller that needs a number must parse it. Nothing
     * ties it to the size of materials.
     */
    public class CourseBookBo {
        private String materialCount;
        private String url;
        private List<BookBo> materials;

        public String getUrl() {
            return url;
        }

        public String getMaterialCount() {
            return materialCount;
        }

        public List<BookBo> getMaterials() {
            return materials;
        }
    }

    /**
     * Book item with the same fields as NongZiBo plus chiefEditor. The price stays a string,
     * paired with a separate currency string.
     */
    public class BookBo {
        private String thumbUrl;
        private String productTitle;
        private String sku;
        private String offerPrice;
        private String currency;
        private String productId;
        private String url;
        private String chiefEditor;

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public String getSku() {
            return sku;
        }

        public String getOfferPrice() {
            return offerPrice;
        }

        public String getCurrency() {
            return currency;
        }

        public String getProductId() {
            return productId;
        }

        public String getUrl() {
            return url;
        }

        public String getChiefEditor() {
            return chiefEditor;
        }
    }

    /**
     * Same shape as CourseBookBo: a string count, a url and a list of NongZiBo items.
     */
    public class CourseNongZiBo {
        private String farmInputsCount;
        private String url;
        private List<NongZiBo> farmInputs;

        public String getUrl() {
            return url;
        }

        public String getFarmInputsCount() {
            return farmInputsCount;
        }

        public List<NongZiBo> getFarmInputs() {
            return farmInputs;
        }
    }

    public class NongZiBo {
        private String thumbUrl;
        private String productTitle;
        private String sku;
        private String offerPrice;
        private String currency;
        private String productId;
        private String url;

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public String getSku() {
            return sku;
        }

        public String getOfferPrice() {
            return offerPrice;
        }

        public String getCurrency() {
            return currency;
        }

        public String getProductId() {
            return productId;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * pubDate is kept as an unparsed string, and articleId is a string rather than a number.
     */
    public class CourseNewsBo {
        private String articleTitle;
        private String pubDate;
        private String originalUrl;
        private String img;
        private String articleId;

        public String getArticleTitle() {
            return articleTitle;
        }

        public String getPubDate() {
            return pubDate;
        }

        public String getOriginalUrl() {
            return originalUrl;
        }

        public String getImg() {
            return img;
        }

        public String getArticleId() {
            return articleId;
        }
    }

}
