/*
 * Describes one football competition as a flat data holder. It keeps an id and a name, start and
 * end given both as strings and as long timestamps, year, category, the ioc and ioc_id strings, a
 * numeric status with a text form, and a logo string. Match and MatchScore each keep one in their
 * competition field, and their toString output embeds this class's toString. Fields are public and
 * mirrored by getters and setters, so a value can be changed either way with the same effect.
 */
package com.caltazo.ssp.models.livescore.football;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * renaming a field changes it, and previously serialized Competition bytes then fail to read with
 * InvalidClassException.
 */
public class Competition implements Serializable{
    public long cid;
    public String cname;
    public String startdate;
    public String enddate;
    /**
     * The timestamps are stored independently of the startdate and enddate strings. Nothing here
     * keeps a string and its timestamp in step, so updating one leaves the other as it was.
     */
    public long startdatetimestamp;
    public long endtdatetimestamp;
    public String year;
    public String category;
    public String ioc_id;
    public String ioc;
    /**
     * status and status_str are two separate fields with no mapping between them in this class, so
     * setting one does not change the other.
     */
    public int status;
    public String status_str;
    public String logo;

    public Competition(){

    }
    public Competition(long cid, String cname, String startdate, String enddate, long startdatetimestamp, long endtdatetimestamp, String year, String category, String ioc_id, String ioc, int status, String status_str, String logo) {
        this.cid = cid;
        this.cname = cname;
        this.startdate = startdate;
        this.enddate = enddate;
        this.startdatetimestamp = startdatetimestamp;
        this.endtdatetimestamp = endtdatetimestamp;
        this.year = year;
        this.category = category;
        this.ioc_id = ioc_id;
        this.ioc = ioc;
        this.status = status;
        this.status_str = status_str;
        this.logo = logo;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public long getStartdatetimestamp() {
        return startdatetimestamp;
    }

    public void setStartdatetimestamp(long startdatetimestamp) {
        this.startdatetimestamp = startdatetimestamp;
    }

    public long getEndtdatetimestamp() {
        return endtdatetimestamp;
    }

    public void setEndtdatetimestamp(long endtdatetimestamp) {
        this.endtdatetimestamp = endtdatetimestamp;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIoc_id() {
        return ioc_id;
    }

    public void setIoc_id(String ioc_id) {
        this.ioc_id = ioc_id;
    }

    public String getIoc() {
        return ioc;
    }

    public void setIoc(String ioc) {
        this.ioc = ioc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public String toString() {
        return "Competition(cid=" + this.getCid() + ", cname=" + this.getCname() + ", startdate=" + this.getStartdate() + ", enddate=" + this.getEnddate() + ", startdatetimestamp=" + this.getStartdatetimestamp() + ", endtdatetimestamp=" + this.getEndtdatetimestamp() + ", year=" + this.getYear() + ", category=" + this.getCategory() + ", ioc_id=" + this.getIoc_id() + ", ioc=" + this.getIoc() + ", status=" + this.getStatus() + ", status_str=" + this.getStatus_str() + ", logo=" + this.getLogo() + ")";
    }
}
