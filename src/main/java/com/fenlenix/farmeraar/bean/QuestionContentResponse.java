/*
 * Holds a question and its paged replies in public fields, with every id, count, time and page
 * value typed as String. The nested types are inner classes, not static ones. Each Question, Pic,
 * Replys or Result instance therefore needs an enclosing QuestionContentResponse, for example
 * outer.new Question(). Only Question and Result override toString.
 */
package com.fenlenix.farmeraar.bean;

import java.util.List;

public class QuestionContentResponse {

    public Question question;
    public Replys replys;

    public class Question{

        public String accountName;
        public String content;
        public String id;
        /**
         * likeCount and replyCount are Strings, so any arithmetic on them needs parsing first.
         */
        public String likeCount;
        public String replyCount;
        public String time;
        public String type;
        public String address;
        public String accountPic;

        public List<Pic> pics;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("Question{");
            sb.append("accountName='").append(accountName).append('\'');
            sb.append(", accountPic='").append(accountPic).append('\'');
            sb.append(", address='").append(address).append('\'');
            sb.append(", content='").append(content).append('\'');
            sb.append(", id='").append(id).append('\'');
            sb.append(", likeCount='").append(likeCount).append('\'');
            sb.append(", replyCount='").append(replyCount).append('\'');
            sb.append(", time='").append(time).append('\'');
            sb.append(", type='").append(type).append('\'');
            // Appends the list through its own toString. Pic declares no toString, so each picture
            // shows as Object's default class-and-hash text rather than its path.
            sb.append(", pics=").append(pics);
            sb.append('}');
            return sb.toString();
        }
    }

    public class Pic{

        public String path;
    }

    public class Replys{

        public List<Result> result;
        /**
         * isLastPage and pageNo are Strings, so callers compare or parse text. For example,
         * Integer.parseInt(pageNo) on "2" gives 2.
         */
        public String isLastPage;
        public String pageNo;

    }

    public class Result{

        public String accountName;
        public String address;
        public String content;
        public String id;
        public String likeCount;
        public String replyCount;
        public String time;
        public String unlikeCount;
        public String href;
        public String questionid;
        public String accountPic;

        /**
         * Prints content, the ids, href, the counts and time, but leaves out accountName, address
         * and accountPic.
         */
        @Override
        public String toString() {
            return "Result{" +
                    "content='" + content + '\'' +
                    ", id='" + id + '\'' +
                    ", href='" + href + '\'' +
                    ", questionid='" + questionid + '\'' +
                    ", replyCount='" + replyCount + '\'' +
                    ", likeCount='" + likeCount + '\'' +
                    ", time='" + time + '\'' +
                    ", unlikeCount='" + unlikeCount + '\'' +
                    '}';
        }
    }
}
