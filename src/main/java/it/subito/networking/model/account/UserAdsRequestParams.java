package it.subito.networking.model.account;

import org.parceler.Parcel;

/**
 * The parameter objects chain for requesting user's ads.
 * <p>
 * The pin specify the first page of ads you want getting. It's null if you want the first page.
 * The limit specify the maximum number of ads of which you want getting.
 * The start specify the index of the first ad to get (starts from 0; equivalent of limit*page)
 * </p>
 *
 */
@Parcel
public class UserAdsRequestParams {
    /**
     * Shared by every request and -1 until setPageSize is called. firstPage and nextPage read
     * whatever value it holds at the moment they are called.
     */
    public static int pageSize = -1;
    private final int mLimit;
    private final String mPin;
    private final int mStart;

    public UserAdsRequestParams(int start, int pageCount, String pin) {
        mStart = start;
        mLimit = pageCount;
        mPin = pin;
    }

    public static UserAdsRequestParams firstPage() {
        return new UserAdsRequestParams(0, pageSize, null);
    }

    /**
     * Setting a new pageSize will affect {@link #firstPage()}.
     */
    public static void setPageSize(int pageSize) {
        UserAdsRequestParams.pageSize = pageSize;
    }

    /**
     * Builds the next request from the start and pin reported in userAds, not from this object's
     * own fields. Returns null when the reported start equals the total count, so callers must
     * check for null.
     */
    public UserAdsRequestParams nextPage(UserAds userAds) {
        if (userAds.getStart() == userAds.getTotalCount()) {
            return null;
        }

        return new UserAdsRequestParams(userAds.getStart(), pageSize, userAds.getPin());
    }

    public int getStart() {
        return mStart;
    }

    public String getPin() {
        return mPin;
    }

    public int getLimit() {
        return mLimit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof UserAdsRequestParams) {
            UserAdsRequestParams that = (UserAdsRequestParams) o;

            // Two null pins count as equal. hashCode combines the same three fields, which keeps
            // the two methods consistent.
            return mLimit == that.mLimit
                    && mStart == that.mStart
                    && !(mPin != null
                    ? !mPin.equals(that.mPin)
                    : that.mPin != null);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = mLimit;
        hash = 31 * hash + (mPin != null ? mPin.hashCode() : 0);
        hash = 31 * hash + mStart;
        return hash;
    }

    @Override
    public String toString() {
        return "UserAdsRequestParams{" +
                "mLimit=" + mLimit +
                ", mPin='" + mPin + '\'' +
                ", mStart=" + mStart +
                '}';
    }

}
