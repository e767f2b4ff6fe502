/*
 * Models a response as a code, a message and a DataBean that nests a Classroom with an id and a
 * huanxinChatroomId. Callers reach those through getData().getClassroom(), and each step may be
 * null.
 */
package com.ralnora.farmcourses.trainingclass.model;

public class NGClassThiridRespModel {
    /**
     * Primitive int: it reads 0 when no code was ever set.
     */
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nesting lets a DataBean and its Classroom be created without an enclosing response
     * instance.
     */
    public static class DataBean {
        private Classroom classroom;

        public Classroom getClassroom() {
            return classroom;
        }

        public void setClassroom(Classroom classroom) {
            this.classroom = classroom;
        }

        public static class Classroom {
            private String huanxinChatroomId;
            private String id;

            public String getHuanxinChatroomId() {
                return huanxinChatroomId;
            }

            public void setHuanxinChatroomId(String huanxinChatroomId) {
                this.huanxinChatroomId = huanxinChatroomId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
