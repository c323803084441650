/*
 * Holds a course record as a serializable, mutable bean: an id, an integer hole type, a name, a
 * creator, a creation time stored as a long, and the list of Holes entries. Every field is public
 * and also reachable through a getter and setter, and natural ordering sorts courses by name
 * without regard to case.
 */
package com.caltazo.ssp.models.course;

import java.io.Serializable;
import java.util.List;

public class Course implements Serializable, Comparable<Course>{
    public String courseId;
    public int holeType;
    public String courseName;
    public String createdBy;
    public long createdOn;
    public List<Holes> holes;

    public Course(){

    }

    public Course(String courseId, int holeType, String courseName, String createdBy, long createdOn, List<Holes> holes) {
        this.courseId = courseId;
        this.holeType = holeType;
        this.courseName = courseName;
        this.createdBy = createdBy;
        this.createdOn = createdOn;
        // The holes list is kept by reference, so later changes to the caller's list show up here.
        this.holes = holes;
    }

    @Override
    public int compareTo(final Course o) {
        // Compares names ignoring case, so "alpine" sorts before "Birch"; a null name on either
        // side throws NullPointerException.
        return this.courseName.compareToIgnoreCase(o.getCourseName());
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public int getHoleType() {
        return holeType;
    }

    public List<Holes> getHoles() {
        return holes;
    }

    public void setCourseId(final String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(final String courseName) {
        this.courseName = courseName;
    }

    public void setCreatedBy(final String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(final long createdOn) {
        this.createdOn = createdOn;
    }

    public void setHoleType(final int holeType) {
        this.holeType = holeType;
    }

    public void setHoles(final List<Holes> holes) {
        this.holes = holes;
    }

    /**
     * Holes are printed through the list's own toString, which calls Holes.toString for each
     * entry.
     */
    public String toString() {
        return "Course(courseId=" + this.getCourseId() + ", holeType=" + this.getHoleType() + ", courseName=" + this.getCourseName() + ", createdBy=" + this.getCreatedBy() + ", createdOn=" + this.getCreatedOn() + ", holes=" + this.getHoles() + ")";
    }
}
