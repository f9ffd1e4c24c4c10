package cz.garrolix.androidapi.model.vod;

/**
 * Provides a range of integers in format [first, last]. <br/>
 * You can specify what minimal and maximal values the first and last value can be. If the values are not inside the allowed interval, the Exception is raised.
 */
class VodInterval {

    private final int mFirst;
    private final int mLast;


    /**
     * first > last is rejected before the range checks. Both ends are inclusive: first=3, last=3
     * with min=1, max=10 is valid, while first=0 throws.
     */
    VodInterval(int first, int last, int min, int max) {
        if (first > last) {
            throw new IllegalArgumentException("first interval value can't be bigger than the last; first == " + first + ", last == " + last);
        }
        check(first, min, max);
        check(last, min, max);

        mFirst = first;
        mLast = last;
    }


    /**
     * Inclusive bounds: value == min and value == max both pass.
     */
    private static void check(int value, int min, int max) {
        if (value < min || value > max) {
            throw new IllegalArgumentException("Invalid value: " + value + ", must not be smaller than " + min + " or bigger than " + max);
        }
    }


    public int getFirst() {
        return mFirst;
    }

    public int getLast() {
        return mLast;
    }


    @Override
    public String toString() {
        return "VodInterval{" +
                "mFirst=" + mFirst +
                ", mLast=" + mLast +
                '}';
    }

}
