/*
 * Carries a country's numeric id, short sort name, full name and phone code as a mutable bean,
 * with natural ordering by id.
 */
package com.caltazo.ssp.models.json;

public class Country implements Comparable<Country> {
    public int id;
    public String sortname;
    public String name;
    public int phoneCode;

    /**
     * Leaves the id and phone code at 0 and both names null until set.
     */
    public Country(){

    }
    public Country(int id, String sortname, String name, int phoneCode) {
        this.id = id;
        this.sortname = sortname;
        this.name = name;
        this.phoneCode = phoneCode;
    }

    @Override
    public int compareTo(final Country o) {
        // Orders by ascending id and never returns 0: equal ids give 1, so 4 against 7 gives -1
        // while 7 against 7 gives 1.
        return (id < o.getId()) ? -1: 1;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPhoneCode() {
        return phoneCode;
    }

    public String getSortname() {
        return sortname;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPhoneCode(final int phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setSortname(final String sortname) {
        this.sortname = sortname;
    }

    public String toString() {
        return "Country(id=" + this.getId() + ", sortname=" + this.getSortname() + ", name=" + this.getName() + ", phoneCode=" + this.getPhoneCode() + ")";
    }
}
