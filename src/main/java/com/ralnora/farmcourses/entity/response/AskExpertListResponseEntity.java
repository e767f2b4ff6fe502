/*
 * Models an expert list reply: a top-level code, message and command, plus a list of ContentEntity
 * expert records. Unlike the sibling response classes, it extends no base class and carries those
 * status fields itself. Each ContentEntity, together with its nested description and performance
 * maps and its UserInfo, is written with Parcel calls, so an expert record can be flattened into a
 * Parcel and rebuilt through the matching CREATOR. The outer wrapper does not implement
 * Parcelable; only individual records travel that way.
 */
package com.ralnora.farmcourses.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralnora.farmcourses.entity.entity.UserInfo;

import java.util.List;

public class AskExpertListResponseEntity {

    /**
     * Status fields are kept on the wrapper itself; code is an int and defaults to 0 when absent.
     */
    private int code;
    private String message;
    private String command;

    /**
     * Null until setContent is called; the list reference is stored as given.
     */
    private List<ContentEntity> content;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getCommand() {
        return command;
    }

    public List<ContentEntity> getContent() {
        return content;
    }

    /**
     * Static nested class, so records can be created and unparceled without an outer instance.
     * writeToParcel and the Parcel constructor must keep the same field order.
     */
    public static class ContentEntity implements Parcelable {
        private String expertStatus;
        private String expertDesc;
        private ExpertDescriptionMapEntity expertDescriptionMap;
        private ExpertPerformanceMapEntity expertPerformanceMap;
        private int expertId;
        private int userId;
        private String expertName;
        private int status;
        /**
         * subjectCodes and subjectNames are separate lists, and nothing here ties their lengths or
         * positions together.
         */
        private List<String> subjectCodes;
        private List<String> subjectNames;
        private UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public void setExpertStatus(String expertStatus) {
            this.expertStatus = expertStatus;
        }

        public void setExpertId(int expertId) {
            this.expertId = expertId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSubjectCodes(List<String> subjectCodes) {
            this.subjectCodes = subjectCodes;
        }

        public void setSubjectNames(List<String> subjectNames) {
            this.subjectNames = subjectNames;
        }


        public void setExpertDesc(String expertDesc) {
            this.expertDesc = expertDesc;
        }

        public String getExpertDesc() {
            return expertDesc;
        }

        public ExpertPerformanceMapEntity getExpertPerformanceMap() {
            return expertPerformanceMap;
        }

        public void setExpertPerformanceMap(ExpertPerformanceMapEntity expertPerformanceMap) {
            this.expertPerformanceMap = expertPerformanceMap;
        }

        public void setExpertDescriptionMap(ExpertDescriptionMapEntity expertDescriptionMap) {
            this.expertDescriptionMap = expertDescriptionMap;
        }

        public ExpertDescriptionMapEntity getExpertDescriptionMap() {
            return expertDescriptionMap;
        }

        public String getExpertStatus() {
            return expertStatus;
        }

        public int getExpertId() {
            return expertId;
        }

        public int getUserId() {
            return userId;
        }

        public String getExpertName() {
            return expertName;
        }

        public int getStatus() {
            return status;
        }

        public List<String> getSubjectCodes() {
            return subjectCodes;
        }

        public List<String> getSubjectNames() {
            return subjectNames;
        }

        /**
         * Holds two text fields, INTRODUCE and BACKGROUND, and parcels them as two strings.
         */
        public static class ExpertDescriptionMapEntity implements Parcelable {
            /**
             * Required by Parcelable: createFromParcel delegates to the protected Parcel
             * constructor, and newArray sizes typed arrays.
             */
            public static final Creator<ExpertDescriptionMapEntity> CREATOR = new Creator<ExpertDescriptionMapEntity>() {
                @Override
                public ExpertDescriptionMapEntity createFromParcel(Parcel in) {
                    return new ExpertDescriptionMapEntity(in);
                }

                @Override
                public ExpertDescriptionMapEntity[] newArray(int size) {
                    return new ExpertDescriptionMapEntity[size];
                }
            };
            private String INTRODUCE;
            private String BACKGROUND;

            public void setINTRODUCE(String INTRODUCE) {
                this.INTRODUCE = INTRODUCE;
            }

            public void setBACKGROUND(String BACKGROUND) {
                this.BACKGROUND = BACKGROUND;
            }

            public String getINTRODUCE() {
                return INTRODUCE;
            }

            public String getBACKGROUND() {
                return BACKGROUND;
            }

            @Override
            public int describeContents() {
                // Returning 0 declares no special contents such as file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // BACKGROUND is written before INTRODUCE, the reverse of the order the fields are
                // declared in. The Parcel constructor reads in this same order, and changing
                // either side alone would swap the two values.
                dest.writeString(this.BACKGROUND);
                dest.writeString(this.INTRODUCE);
            }

            /**
             * No-arg constructor for building an empty instance to fill through the setters.
             */
            public ExpertDescriptionMapEntity() {
            }

            protected ExpertDescriptionMapEntity(Parcel in) {
                // Reads must mirror writeToParcel exactly, because a Parcel is read by position
                // and carries no field names.
                this.BACKGROUND = in.readString();
                this.INTRODUCE = in.readString();
            }
        }

        /**
         * Same pattern as the description map, applied to the two performance strings.
         */
        public static class ExpertPerformanceMapEntity implements Parcelable {
            public static final Creator<ExpertPerformanceMapEntity> CREATOR = new Creator<ExpertPerformanceMapEntity>() {
                @Override
                public ExpertPerformanceMapEntity createFromParcel(Parcel in) {
                    return new ExpertPerformanceMapEntity(in);
                }

                @Override
                public ExpertPerformanceMapEntity[] newArray(int size) {
                    return new ExpertPerformanceMapEntity[size];
                }
            };
            private String QUESTION_QUANTITY;
            /**
             * Rating and question count are kept as strings, so no numeric parsing happens here.
             */
            private String EXPERT_RATING;

            public void setQUESTION_QUANTITY(String QUESTION_QUANTITY) {
                this.QUESTION_QUANTITY = QUESTION_QUANTITY;
            }

            public String getQUESTION_QUANTITY() {
                return QUESTION_QUANTITY;
            }

            public String getEXPERT_RATING() {
                return EXPERT_RATING;
            }

            public void setEXPERT_RATING(String EXPERT_RATING) {
                this.EXPERT_RATING = EXPERT_RATING;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // QUESTION_QUANTITY is written before EXPERT_RATING. Here the write order matches
                // both the declaration order and the read order below.
                dest.writeString(this.QUESTION_QUANTITY);
                dest.writeString(this.EXPERT_RATING);
            }

            public ExpertPerformanceMapEntity() {
            }

            protected ExpertPerformanceMapEntity(Parcel in) {
                this.QUESTION_QUANTITY = in.readString();
                this.EXPERT_RATING = in.readString();
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes eleven values in a fixed order: expertId, expertName, userId, expertDesc, the
            // two maps, expertStatus, status, the two string lists, then userInfo. The constructor
            // below must read them in exactly this order. For example, reading userId before
            // expertName would pull an int from the string's slot and misalign every later read.
            dest.writeInt(this.expertId);
            dest.writeString(this.expertName);
            dest.writeInt(this.userId);
            dest.writeString(this.expertDesc);
            // writeParcelable also records the object's class name. A null map is written as a
            // null marker, so it reads back as null.
            dest.writeParcelable(this.expertDescriptionMap, flags);
            dest.writeParcelable(this.expertPerformanceMap, flags);
            dest.writeString(this.expertStatus);
            dest.writeInt(this.status);
            // writeStringList stores a length prefix and then each string; a null list is written
            // as length -1.
            dest.writeStringList(this.subjectCodes);
            dest.writeStringList(this.subjectNames);
            dest.writeParcelable(this.userInfo, flags);
        }

        public ContentEntity() {
        }

        protected ContentEntity(Parcel in) {
            this.expertId = in.readInt();
            this.expertName = in.readString();
            this.userId = in.readInt();
            this.expertDesc = in.readString();
            // Each nested type's class loader is passed so that readParcelable can locate its
            // CREATOR when it rebuilds the map.
            this.expertDescriptionMap = in.readParcelable(ExpertDescriptionMapEntity.class.getClassLoader());
            this.expertPerformanceMap = in.readParcelable(ExpertPerformanceMapEntity.class.getClassLoader());
            this.expertStatus = in.readString();
            this.status = in.readInt();
            // createStringArrayList returns a new ArrayList, or null when the list was written as
            // null.
            this.subjectCodes = in.createStringArrayList();
            this.subjectNames = in.createStringArrayList();
            // Read last because userInfo was written last.
            this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        }

        /**
         * Android rebuilds ContentEntity through this static CREATOR; createFromParcel hands the
         * Parcel to the protected constructor.
         */
        public static final Creator<ContentEntity> CREATOR = new Creator<ContentEntity>() {
            @Override
            public ContentEntity createFromParcel(Parcel in) {
                return new ContentEntity(in);
            }

            @Override
            public ContentEntity[] newArray(int size) {
                return new ContentEntity[size];
            }
        };
    }
}
