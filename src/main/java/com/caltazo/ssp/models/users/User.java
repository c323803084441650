/*
 * Carries one user's profile and account data as public fields, set through a 48-argument
 * constructor or per-field setters and read through getters. Nine text fields each have an int
 * companion ending in Privacy, which is stored as given with no range check. compareTo orders
 * users by name ignoring case, and getTitle hands the same name to the search dialog's Searchable
 * interface, so both sorting and search depend on name being set. toString prints every field in
 * declaration order through the getters.
 */
package com.caltazo.ssp.models.users;

import ir.mirrajabi.searchdialog.core.Searchable;

import java.io.Serializable;
import java.util.List;

/**
 * Comparable looks at name only, so two distinct users whose names differ only in case compare as
 * 0, and a TreeSet or TreeMap using this ordering keeps just one of them. Meanwhile equals and
 * hashCode are not overridden here and stay identity-based.
 */
public class User implements Serializable, Searchable, Comparable<User> {
    /**
     * Neither compareTo nor any equality check uses this id, so two User objects with the same
     * userId are still separate objects.
     */
    public String userId;
    public String name;
    public String email;
    /**
     * Each int ending in Privacy belongs to the text field declared just before it and defaults to
     * 0 after the no-argument constructor. This class only stores and returns the value and does
     * not act on it.
     */
    public int emailPrivacy;
    public String contactNo;
    public int contactNoPrivacy;
    /**
     * Held as a plain String like the other fields, and toString includes it in its output.
     */
    public String password;
    public String address;
    public int addressPrivacy;
    /**
     * Kept as a String, so no date format is parsed or checked here.
     */
    public String dateOfBirth;
    public int dateOfBirthPrivacy;
    /**
     * Unlike most personal fields, gender, name, country, state and city have no privacy
     * companion.
     */
    public String gender;
    public String profilePic;
    public int profilePicPrivacy;
    public String aboutMe;
    public int aboutMePrivacy;
    public String quotation;
    public int quotationPrivacy;
    public String website;
    public int websitePrivacy;
    public String interests;
    public int interestsPrivacy;
    public String country;
    public String state;
    public String city;
    /**
     * Boolean flags start as false after the no-argument constructor and change only through a
     * setter or a direct field write.
     */
    public boolean mobileVerified;
    public boolean profileSet;
    /**
     * Stored and returned unchanged, with no bounds enforced.
     */
    public int profileScreen;
    public boolean favSportSet;
    /**
     * Both are longs whose unit is not fixed by this class, and both default to 0 unless the full
     * constructor or a setter fills them.
     */
    public long createdOn;
    public long modifiedOn;
    public boolean active;
    /**
     * Height and weight are free-text Strings, so no numeric parsing or unit conversion happens
     * here.
     */
    public String height;
    public String weight;
    public String deviceId;
    /**
     * Coordinates default to 0.0 after the no-argument constructor. From these fields alone, that
     * cannot be told apart from a real position at 0.0, 0.0.
     */
    public double latitude;
    public double longitude;
    /**
     * userType and type are separate fields, each set and read on its own. UsersType declares
     * string constants such as USER_TYPE_CLUB, but nothing here ties either field to them.
     */
    public String userType;
    public String ownerName;
    public String status;
    /**
     * Kept as a String, not as a long like createdOn and modifiedOn.
     */
    public String lastSeen;
    public String countryCode;
    /**
     * Stored by reference: the constructor and setSportIds keep the caller's list, and getSportIds
     * returns that same list, so a change made through any of them is shared. The field stays null
     * until it is set.
     */
    public List<String> sportIds;
    public String type;
    public boolean selected;
    public boolean owner;
    public String qrCode;
    public String platformType;

    /**
     * Leaves every field at its Java default (null references, 0 numbers, false flags), so
     * compareTo and getTitle then see a null name.
     */
    public User(){ }

    /**
     * Takes every field in declaration order. Several neighbouring parameters share a type, such
     * as country, state and city as three Strings or latitude and longitude as two doubles, so a
     * swapped argument still compiles and lands in the wrong field. Check positions against the
     * field list when editing calls.
     */
    public User(String userId, String name, String email, int emailPrivacy, String contactNo,
                int contactNoPrivacy, String password, String address, int addressPrivacy,
                String dateOfBirth, int dateOfBirthPrivacy, String gender, String profilePic,
                int profilePicPrivacy, String aboutMe, int aboutMePrivacy, String quotation,
                int quotationPrivacy, String website, int websitePrivacy, String interests,
                int interestsPrivacy, String country, String state, String city,
                boolean mobileVerified, boolean profileSet, int profileScreen, boolean favSportSet,
                long createdOn, long modifiedOn, boolean active, String height, String weight,
                String deviceId, double latitude, double longitude, String userType, String ownerName,
                String status, String lastSeen, String countryCode, List<String> sportIds, String type,
                boolean selected, boolean owner, String qrCode, String platformType) {
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.emailPrivacy = emailPrivacy;
        this.contactNo = contactNo;
        this.contactNoPrivacy = contactNoPrivacy;
        this.password = password;
        this.address = address;
        this.addressPrivacy = addressPrivacy;
        this.dateOfBirth = dateOfBirth;
        this.dateOfBirthPrivacy = dateOfBirthPrivacy;
        this.gender = gender;
        this.profilePic = profilePic;
        this.profilePicPrivacy = profilePicPrivacy;
        this.aboutMe = aboutMe;
        this.aboutMePrivacy = aboutMePrivacy;
        this.quotation = quotation;
        this.quotationPrivacy = quotationPrivacy;
        this.website = website;
        this.websitePrivacy = websitePrivacy;
        this.interests = interests;
        this.interestsPrivacy = interestsPrivacy;
        this.country = country;
        this.state = state;
        this.city = city;
        this.mobileVerified = mobileVerified;
        this.profileSet = profileSet;
        this.profileScreen = profileScreen;
        this.favSportSet = favSportSet;
        this.createdOn = createdOn;
        this.modifiedOn = modifiedOn;
        this.active = active;
        this.height = height;
        this.weight = weight;
        this.deviceId = deviceId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.userType = userType;
        this.ownerName = ownerName;
        this.status = status;
        this.lastSeen = lastSeen;
        this.countryCode = countryCode;
        this.sportIds = sportIds;
        this.type = type;
        this.selected = selected;
        this.owner = owner;
        this.qrCode = qrCode;
        this.platformType = platformType;
    }

    /**
     * Delegates to String.compareToIgnoreCase on the two names. For example, "alice" against "Bob"
     * gives a negative result, so alice sorts first, while "Ann" against "ann" gives 0. A null
     * name on either side throws NullPointerException, either from the call on name or inside
     * compareToIgnoreCase.
     */
    @Override
    public int compareTo(User o) {
        return name.compareToIgnoreCase(o.getName());
    }


    /**
     * Getters return the stored field unchanged, including null for unset Strings and the shared
     * sportIds list itself.
     */
    public String getAboutMe() {
        return aboutMe;
    }

    public int getAboutMePrivacy() {
        return aboutMePrivacy;
    }

    public String getAddress() {
        return address;
    }

    public int getAddressPrivacy() {
        return addressPrivacy;
    }

    public String getCity() {
        return city;
    }

    public String getContactNo() {
        return contactNo;
    }

    public int getContactNoPrivacy() {
        return contactNoPrivacy;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public int getDateOfBirthPrivacy() {
        return dateOfBirthPrivacy;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEmail() {
        return email;
    }

    public int getEmailPrivacy() {
        return emailPrivacy;
    }

    public String getGender() {
        return gender;
    }

    public String getHeight() {
        return height;
    }

    public String getInterests() {
        return interests;
    }

    public int getInterestsPrivacy() {
        return interestsPrivacy;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getModifiedOn() {
        return modifiedOn;
    }

    public String getName() {
        return name;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPassword() {
        return password;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public int getProfilePicPrivacy() {
        return profilePicPrivacy;
    }

    public int getProfileScreen() {
        return profileScreen;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getQuotation() {
        return quotation;
    }

    public int getQuotationPrivacy() {
        return quotationPrivacy;
    }

    public List<String> getSportIds() {
        return sportIds;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Satisfies Searchable by returning name, so the search dialog receives the same text that
     * compareTo sorts on. A null name yields a null title.
     */
    @Override
    public String getTitle() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getWebsite() {
        return website;
    }

    public int getWebsitePrivacy() {
        return websitePrivacy;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Boolean fields use is-prefixed getters and set-prefixed setters, such as isActive and
     * setActive, while the fields themselves carry no prefix.
     */
    public boolean isActive() {
        return active;
    }

    public boolean isFavSportSet() {
        return favSportSet;
    }

    public boolean isMobileVerified() {
        return mobileVerified;
    }

    public boolean isOwner() {
        return owner;
    }

    public boolean isProfileSet() {
        return profileSet;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Setters assign directly with no validation or null checks. The public fields can also be
     * written without them, so callers must keep any invariant themselves.
     */
    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public void setAboutMePrivacy(int aboutMePrivacy) {
        this.aboutMePrivacy = aboutMePrivacy;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressPrivacy(int addressPrivacy) {
        this.addressPrivacy = addressPrivacy;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setContactNoPrivacy(int contactNoPrivacy) {
        this.contactNoPrivacy = contactNoPrivacy;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDateOfBirthPrivacy(int dateOfBirthPrivacy) {
        this.dateOfBirthPrivacy = dateOfBirthPrivacy;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailPrivacy(int emailPrivacy) {
        this.emailPrivacy = emailPrivacy;
    }

    public void setFavSportSet(boolean favSportSet) {
        this.favSportSet = favSportSet;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    public void setInterestsPrivacy(int interestsPrivacy) {
        this.interestsPrivacy = interestsPrivacy;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMobileVerified(boolean mobileVerified) {
        this.mobileVerified = mobileVerified;
    }

    public void setModifiedOn(long modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setProfilePicPrivacy(int profilePicPrivacy) {
        this.profilePicPrivacy = profilePicPrivacy;
    }

    public void setProfileScreen(int profileScreen) {
        this.profileScreen = profileScreen;
    }

    public void setProfileSet(boolean profileSet) {
        this.profileSet = profileSet;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setQuotation(String quotation) {
        this.quotation = quotation;
    }

    public void setQuotationPrivacy(int quotationPrivacy) {
        this.quotationPrivacy = quotationPrivacy;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Replaces the reference; the previous list is neither cleared nor copied into.
     */
    public void setSportIds(List<String> sportIds) {
        this.sportIds = sportIds;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setWebsitePrivacy(int websitePrivacy) {
        this.websitePrivacy = websitePrivacy;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Concatenates each field name with its getter value. Null Strings print as "null", and
     * sportIds prints through the list's own toString.
     */
    @Override
    public String toString() {
        return "User(" + "userId=" + getUserId() + ", name=" + getName() +
                ", email=" + getEmail() + ", emailPrivacy=" + getEmailPrivacy() +
                ", contactNo=" + getContactNo() + ", contactNoPrivacy=" + getContactNoPrivacy()
                + ", password=" + getPassword() + ", address=" + getAddress() +
                ", addressPrivacy=" + getAddressPrivacy() + ", dateOfBirth=" + getDateOfBirth() +
                ", dateOfBirthPrivacy=" + getDateOfBirthPrivacy() + ", gender=" + getGender() +
                ", profilePic=" + getProfilePic() + ", profilePicPrivacy=" + getProfilePicPrivacy() +
                ", aboutMe=" + getAboutMe() + ", aboutMePrivacy=" + getAboutMePrivacy() +
                ", quotation=" + getQuotation() + ", quotationPrivacy=" + getQuotationPrivacy() +
                ", website=" + getWebsite() + ", websitePrivacy=" + getWebsitePrivacy() +
                ", interests=" + getInterests() + ", interestsPrivacy=" + getInterestsPrivacy() +
                ", country=" + getCountry() + ", state=" + getState() + ", city=" + getCity() +
                ", mobileVerified=" + isMobileVerified() + ", profileSet=" + isProfileSet() +
                ", profileScreen=" + getProfileScreen() + ", favSportSet=" + isFavSportSet() +
                ", createdOn=" + getCreatedOn() + ", modifiedOn=" + getModifiedOn() +
                ", active=" + isActive() + ", height=" + getHeight() + ", weight=" + getWeight() +
                ", deviceId=" + getDeviceId() + ", latitude=" + getLatitude() +
                ", longitude=" + getLongitude() + ", userType=" + getUserType() +
                ", ownerName=" + getOwnerName() + ", status=" + getStatus() + ", lastSeen=" + getLastSeen() +
                ", countryCode=" + getCountryCode() + ", sportIds=" + getSportIds() +
                ", type=" + getType() + ", selected=" + isSelected() + ", owner=" + isOwner() +
                ", qrCode=" + getQrCode() + ", platformType=" + getPlatformType() + ")";
    }
}
