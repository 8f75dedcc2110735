package com.belravia.flm.broker.core.event;

/**
 * The tags of the app's events, with the type of value each carries.
 */
public class EventTarget {
    /** Boolean: a login or registration succeeded. */
    public static final String TARGET_LOGIN_SUCCESS = "TARGET_LOGIN_SUCCESS";
    /** Boolean: the user signed out. */
    public static final String TARGET_LOGIN_OUT = "TARGET_LOGIN_OUT";
    /** Integer: messages were read. */
    public static final String TARGET_MSG_READED = "TARGET_MSG_READED";
    /** Integer: the customer tab to show. */
    public static final String TARGET_CUSTOMER_PAGE = "TARGET_CUSTOMER_PAGE";
    /** Boolean: the pay password was set. */
    public static final String TARGET_PAY_PSWD = "TARGET_PAY_PSWD";
    /** Boolean: a withdrawal was applied for. */
    public static final String TARGET_WITHDRAWAL_APPLY_SUC = "TARGET_WITHDRAWAL_APPLY_SUC";
    /** Boolean: the profile needs a refresh. */
    public static final String TARGET_PROFILE_REFRESH = "TARGET_PROFILE_REFRESH";
    /** String: the new nickname. */
    public static final String TARGET_NICKNAME_REFRESH = "TARGET_NICKNAME_REFRESH";
    /** CityPO.CitiesBean: the chosen city. */
    public static final String TARGET_CITY = "TARGET_CITY";
    /** String: the search keyword to delete from the history. */
    public static final String TARGET_DELETE_SEARCH_HISTORY = "TARGET_DELETE_SEARCH_HISTORY";
}
