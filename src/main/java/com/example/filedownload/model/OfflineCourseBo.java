/*
 * Holds a course and its lesson list in a Serializable form. divisionChapter groups the lessons
 * into chapter holders, and transfrom2DownloadCourseBo copies the course fields into the
 * DownloadCourseBo entity stored by the database layer, deriving its id from the course id and
 * name.
 */
package com.example.filedownload.model;

import com.example.filedownload.db.DownloadCourseBo;
import com.example.filedownload.db.DownloadLessionBo;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfflineCourseBo implements Serializable {
    private String id;
    private String courseName;
    private int courseID;
    private String courseImage;
    /**
     * Stays null until setLessionBos is called; divisionChapter iterates it directly and throws
     * NullPointerException if it was never set.
     */
    private List<DownloadLessionBo> lessionBos;
    //课时总数
    private int lessionCount;
    private String extend_1;
    private String extend_2;

    public String getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseID() {
        return courseID;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public int getLessionCount() {
        return lessionCount;
    }

    public String getExtend_1() {
        return extend_1;
    }

    public String getExtend_2() {
        return extend_2;
    }

    public List<DownloadLessionBo> getLessionBos() {
        return this.lessionBos;
    }

    /**
     * Groups the lessons into chapter holders and returns one holder per "chapter" item, in list
     * order. The holders are new objects, not the chapter items themselves; each holds the
     * lessons whose parent id is its chapter item's id.
     */
    public List divisionChapter() {
        // The first pass only checks whether any item is a chapter. Every item must have a
        // non-null item type, because equals is called on it in all three passes.
        Boolean hasChapter = false;
        List<DownloadLessionBo> lessions = new ArrayList<DownloadLessionBo>();
        List<DownloadLessionBo> chapterItems = new ArrayList<DownloadLessionBo>();
        for (DownloadLessionBo lession : getLessionBos()) {
            if (lession.getItemType().equals("chapter")) {
                hasChapter = true;
                break;
            }
        }
        if (hasChapter) {
            // For each chapter item an empty holder is appended to lessions and the item itself to
            // chapterItems, so index i in both lists refers to the same chapter.
            for (DownloadLessionBo lession : getLessionBos()) {
                if (lession.getItemType().equals("chapter")) {
                    DownloadLessionBo chapter = new DownloadLessionBo();
                    chapter.setLessionBos(new ArrayList<DownloadLessionBo>());
                    lessions.add(chapter);
                    chapterItems.add(lession);
                }
            }
            // Each non-chapter item is added to every holder whose chapter id equals its parent
            // id; an item that matches no chapter is dropped. Example: [chapter "a", lesson with
            // parent "a", chapter "b", lesson with parent "x"] gives two holders, [first lesson]
            // and [].
            for (DownloadLessionBo lession : getLessionBos()) {
                if (!lession.getItemType().equals("chapter")) {
                    for (int i = 0; i < lessions.size(); i++) {
                        if (chapterItems.get(i).getId().equals(lession.getParentId())) {
                            lessions.get(i).getLessionBos().add(lession);
                        }
                    }
                }
            }
        } else {
            // When there are no chapters, a single holder receives every item in its original
            // order.
            DownloadLessionBo chapter = new DownloadLessionBo();
            chapter.setLessionBos(new ArrayList<DownloadLessionBo>());
            for (DownloadLessionBo lession : getLessionBos()) {
                chapter.getLessionBos().add(lession);
            }
            lessions.add(chapter);
        }

        return lessions;
    }

    public void setLessionBos(List<DownloadLessionBo> lessionBos) {
        this.lessionBos = lessionBos;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public void setLessionCount(int lessionCount) {
        this.lessionCount = lessionCount;
    }

    public void setExtend_1(String extend_1) {
        this.extend_1 = extend_1;
    }

    public void setExtend_2(String extend_2) {
        this.extend_2 = extend_2;
    }

    public DownloadCourseBo transfrom2DownloadCourseBo(){
        DownloadCourseBo courseBo=new DownloadCourseBo();
        courseBo.setCourseImage(courseImage);
        courseBo.setCourseID(courseID);
        courseBo.setCourseName(courseName);
        // The id is the decimal text of the int that FileDownloadUtils.generateId returns for the
        // course id text and the course name, so saving the same course again targets the same
        // primary key. The extend fields are not copied and stay null.
        courseBo.setId(""+ FileDownloadUtils.generateId(""+courseID,courseName));
        courseBo.setLessionCount(lessionCount);
        return courseBo;
    }

}
