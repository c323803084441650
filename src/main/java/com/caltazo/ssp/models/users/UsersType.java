/*
 * Declares user-type strings as constants and pairs four of them with a _VIEW string of the same
 * suffix. For example, USER_TYPE_INDIVIDUAL pairs with USER_TYPE_INDIVIDUAL_VIEW, and CLUB,
 * CORPORATE and EDUCATIONAL follow the same pattern, while USER_ANONYMOUS has no _VIEW
 * counterpart. An instance simply wraps a list of type strings.
 */
package com.caltazo.ssp.models.users;

import java.io.Serializable;
import java.util.List;

public class UsersType implements Serializable {
    public static final String USER_ANONYMOUS = "Anonymous";
    public static final String USER_TYPE_INDIVIDUAL = "Individual";
    public static final String USER_TYPE_CLUB = "Club";
    public static final String USER_TYPE_CORPORATE = "Corporate";
    public static final String USER_TYPE_EDUCATIONAL = "Educational";

    public static final String USER_TYPE_INDIVIDUAL_VIEW = "Player";
    public static final String USER_TYPE_CLUB_VIEW = "Sports Club";
    public static final String USER_TYPE_CORPORATE_VIEW = "Corporate Organization";
    public static final String USER_TYPE_EDUCATIONAL_VIEW = "Educational Institutes";

    /**
     * Kept as the caller's list without copying; this class never checks its entries against the
     * constants above.
     */
    public List<String> userType;

    public UsersType(){ }

    public UsersType(List<String> userType) {
        this.userType = userType;
    }

    public List<String> getUserType() {
        return userType;
    }

    public void setUserType(List<String> userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        return "UsersType(" + "userType=" + getUserType() + ")";
    }
}
